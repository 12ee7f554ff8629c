// Stand-in of the Minecraft server (Bukkit 1.7.10 API): only what the plug-in calls.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class PlayerFishEvent extends PlayerEvent {

    public enum State { CAUGHT_ENTITY }

    private final Entity caught, hook;
    private final State state;

    public PlayerFishEvent(Player player, Entity caught, Entity hook, State state) {
        super(player);
        this.caught = caught;
        this.hook = hook;
        this.state = state;
    }

    public Entity getCaught() { return caught; }

    public Entity getHook() { return hook; }

    public State getState() { return state; }
}
