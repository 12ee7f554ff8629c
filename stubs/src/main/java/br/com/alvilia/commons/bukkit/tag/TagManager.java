// Replacement of the commons library: a small working version of what the plug-in calls.
package br.com.alvilia.commons.bukkit.tag;

import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class TagManager {

    /** The highest tag whose commons.tag.NAME permission the player has; MEMBRO otherwise. */
    public Tag getTag(Player player) {
        for (Tag tag : Tag.values()) {
            if (tag != Tag.MEMBRO && player.hasPermission("commons.tag." + tag.name().toLowerCase())) {
                return tag;
            }
        }
        return Tag.MEMBRO;
    }

    /** Shows the tag's prefix before the player's name on the player's current scoreboard. */
    public void setPlayerTag(Player player, Tag tag) {
        Scoreboard scoreboard = player.getScoreboard();
        String name = tag.ordinal() + tag.name();
        Team team = scoreboard.getTeam(name);
        if (team == null) {
            team = scoreboard.registerNewTeam(name);
            team.setPrefix(tag.getPrefix());
        }
        team.addEntry(player.getName());
    }
}
