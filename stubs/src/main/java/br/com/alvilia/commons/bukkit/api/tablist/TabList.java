// Replacement of the commons library: a small working version of what the plug-in calls.
package br.com.alvilia.commons.bukkit.api.tablist;

import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class TabList {

    /** What the header and footer packet carries, handed to the player. */
    public static void setHeaderAndFooter(Player player, String header, String footer) {
        ((CraftPlayer) player).setTabHeaderFooter(header, footer);
    }
}
