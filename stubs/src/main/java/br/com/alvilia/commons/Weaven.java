// Replacement of the commons library: a small working version of what the plug-in calls.
package br.com.alvilia.commons;

import org.bukkit.Bukkit;
import org.bukkit.Server;

import br.com.alvilia.commons.core.account.AccountCommon;

public class Weaven {

    private static AccountCommon accountCommon;
    private static Server server;

    /** The accounts of the running server, kept for its life. */
    public static AccountCommon getAccountCommon() {
        if (server != Bukkit.getServer()) {
            server = Bukkit.getServer();
            accountCommon = new AccountCommon(new java.io.File(server.getFolder(), "accounts"));
        }
        return accountCommon;
    }
}
