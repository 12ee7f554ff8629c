// Replacement of the commons library: a small working version of what the plug-in calls.
package br.com.alvilia.commons.core.account;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import br.com.alvilia.commons.bukkit.account.BukkitPlayer;

public class AccountCommon {

    private final File folder;
    private final Map<UUID, BukkitPlayer> accounts = new HashMap<>();

    public AccountCommon(File folder) {
        this.folder = folder;
    }

    /** The account, read from its file (or new) the first time it is asked for. */
    public BukkitPlayer getWeavenPlayer(UUID id) {
        return accounts.computeIfAbsent(id, key -> new BukkitPlayer(new File(folder, key + ".properties")));
    }
}
