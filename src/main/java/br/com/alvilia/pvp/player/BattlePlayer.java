/*
 * Holds the battle state of one player next to their BukkitPlayer account: the selected kit, the
 * current warp, a sidebar reference, the scoreboard and build flags, and a combat tag. The kit and
 * warp fields are filled from the plugin's kit and warp managers when the object is built, so both
 * managers must be reachable through PvP.getPlugin() before any instance is created. Combat is
 * stored as an absolute expiry time in milliseconds: addCombat sets it, inCombat compares it with
 * the clock and removeCombat clears it.
 */
package br.com.alvilia.pvp.player;

import br.com.alvilia.commons.bukkit.account.BukkitPlayer;
import br.com.alvilia.commons.bukkit.scoreboard.objective.ObjectiveSidebar;
import br.com.alvilia.pvp.PvP;
import br.com.alvilia.pvp.player.kit.Kit;
import br.com.alvilia.pvp.warp.Warp;

import java.util.UUID;

public class BattlePlayer {

    private BukkitPlayer bukkitPlayer;
    
    /**
     * Starts as the shared no-kit object held by KitManager, so the kit listeners' getKit() ==
     * this checks compare against a real object and not null.
     */
    private Kit kit = PvP.getPlugin().getKitManager().getNone();
    private Warp warp = PvP.getPlugin().getWarpManager().getWarp("spawn");
    private ObjectiveSidebar sidebar = null;
    
    private boolean scoreboard = true;
    private boolean buildEnabled = false;

    /**
     * Expiry time in epoch milliseconds. A value of 0 means no tag, because any current clock
     * value is larger.
     */
    private long combat = 0L;
    private UUID combatId = null;
    
    public BattlePlayer(BukkitPlayer bukkitPlayer) {
        this.bukkitPlayer = bukkitPlayer;
    }
    
    public void removeCombat() {
        combat = 0L;
    }
    
    public boolean inCombat() {
        // The player counts as in combat up to and including the expiry millisecond.
        if (combat >= System.currentTimeMillis()) {
            return true;
        }
        return false;
    }
    
    public void addCombat(int combat, UUID hiter) {
        // Seconds are turned into milliseconds before the clock is added. For example, combat = 10
        // at clock 1,000,000 gives 1,010,000. The long literal makes the multiply run in long
        // arithmetic. The hitter id is overwritten on each call and is not cleared by
        // removeCombat.
        this.combat = (combat * 1000L) + System.currentTimeMillis();
        this.combatId = hiter;
    }
    
    public void setKit(Kit kit) {
        this.kit = kit;
    }

    public void setWarp(Warp warp) {
        this.warp = warp;
    }
    
    public void setSidebar(ObjectiveSidebar sidebar) {
        this.sidebar = sidebar;
    }

    public void setScoreboard(boolean scoreboard) {
        this.scoreboard = scoreboard;
    }
    
    public void setBuildEnabled(boolean buildEnabled) {
        this.buildEnabled = buildEnabled;
    }

    public BukkitPlayer getBukkitPlayer() {
        return bukkitPlayer;
    }
    
    public Kit getKit() {
        return kit;
    }

    public Warp getWarp() {
        return warp;
    }
    
    public ObjectiveSidebar getSidebar() {
        return sidebar;
    }
    
    public boolean isScoreboard() {
        return scoreboard;
    }
    
    public boolean isBuildEnabled() {
        return buildEnabled;
    }
    
    public long getCombat() {
        return combat;
    }
    
    public UUID getCombatId() {
        return combatId;
    }
    
}
