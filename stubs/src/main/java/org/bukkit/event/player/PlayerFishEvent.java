// Stand-in of the Minecraft server (Bukkit 1.7.10 API): only what the plug-in calls.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class PlayerFishEvent extends PlayerEvent {

    private final Entity caught, hook;

    public PlayerFishEvent(Player player, Entity caught, Entity hook) {
        super(player);
        this.caught = caught;
        this.hook = hook;
    }

    public Entity getCaught() { return caught; }

    public Entity getHook() { return hook; }
}
