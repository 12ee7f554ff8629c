// Stand-in of the Minecraft server (Bukkit 1.7.10 API): only what the plug-in calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.CancellableEvent;

public class EntityDamageEvent extends CancellableEvent {

    /**
     * Six causes only; Bukkit's DamageCause has many more, such as VOID.
     */
    public enum DamageCause { ENTITY_ATTACK, FALL, FIRE, FIRE_TICK, LAVA, CUSTOM }

    private final Entity entity;
    private final DamageCause cause;
    private double damage;

    public EntityDamageEvent(Entity entity, DamageCause cause, double damage) {
        this.entity = entity;
        this.cause = cause;
        this.damage = damage;
    }

    public Entity getEntity() { return entity; }

    public DamageCause getCause() { return cause; }

    public double getDamage() { return damage; }

    public void setDamage(double damage) { this.damage = damage; }
}
