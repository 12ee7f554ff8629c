// Stand-in of the Minecraft server (CraftBukkit v1_7_R4): only what the plug-in calls.
// A player: messages print as "[NAME] text"; damage fires its event and, if it stands, lowers
// health, knocks back and at 0 kills (PlayerDeathEvent), then respawns at once (PlayerRespawnEvent).
package org.bukkit.craftbukkit.v1_7_R4.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.v1_7_R4.EntityPlayer;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_7_R4.CraftWorld;
import org.bukkit.craftbukkit.v1_7_R4.inventory.CraftInventoryPlayer;
import org.bukkit.craftbukkit.v1_7_R4.scoreboard.CraftScoreboard;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.util.Vector;

public class CraftPlayer extends CraftEntity implements Player {

    private final Server server;
    private final CraftInventoryPlayer inventory = new CraftInventoryPlayer();
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    private final Set<UUID> hidden = new HashSet<>();
    private final Set<String> permissions = new HashSet<>();
    private GameMode gameMode = GameMode.SURVIVAL;
    private double health = 20;
    private int foodLevel = 20;
    private boolean online = true, op, sneaking;
    private Scoreboard scoreboard = new CraftScoreboard();
    private Location compassTarget;
    private Inventory open;
    private Player killer;
    private String tabHeader, tabFooter;

    public CraftPlayer(Server server, EntityPlayer handle) {
        super(handle);
        this.server = server;
        handle.setBukkitEntity(this);
    }

    @Override
    public EntityPlayer getHandle() { return (EntityPlayer) handle; }

    public String getName() { return getHandle().getName(); }

    public Player getPlayer() { return this; }

    public boolean isOnline() { return online; }

    public void setOnline(boolean online) { this.online = online; }

    /**
     * Prints to the server output instead of sending a chat packet to the client.
     */
    public void sendMessage(String message) { server.print("[" + getName() + "] " + message); }

    public boolean isOp() { return op; }

    public void setOp(boolean op) { this.op = op; }

    public void addPermission(String permission) { permissions.add(permission.toLowerCase()); }

    public Set<String> getPermissions() { return permissions; }

    /**
     * Ops pass every check here, while in Bukkit a permission registered with default false is
     * denied to ops too.
     */
    public boolean hasPermission(String permission) { return op || permissions.contains(permission.toLowerCase()); }

    public boolean performCommand(String command) { return server.dispatchCommand(this, command); }

    public CraftInventoryPlayer getInventory() { return inventory; }

    public ItemStack getItemInHand() { return inventory.getItemInHand(); }

    public void setItemInHand(ItemStack item) { inventory.setItemInHand(item); }

    public Inventory getOpenInventory() { return open; }

    /**
     * No InventoryOpenEvent fires here, so nothing can cancel the opening as it can in
     * CraftBukkit.
     */
    public void openInventory(Inventory inventory) {
        closeInventory();
        open = inventory;
    }

    public void closeInventory() {
        if (open != null) {
            server.getPluginManager().callEvent(new InventoryCloseEvent(this, open));
            open = null;
        }
    }

    public void updateInventory() {}

    public GameMode getGameMode() { return gameMode; }

    public void setGameMode(GameMode mode) { this.gameMode = mode; }

    public boolean addPotionEffect(PotionEffect effect) {
        // Replaces any effect of the same type and returns true; Bukkit's unforced call returns
        // false and keeps the old effect when that type is active.
        effects.put(effect.getType(), effect);
        return true;
    }

    public void removePotionEffect(PotionEffectType type) { effects.remove(type); }

    public Collection<PotionEffect> getActivePotionEffects() { return new ArrayList<>(effects.values()); }

    public Location getEyeLocation() { return getLocation().add(0, 1.62, 0); }

    /** The first block that is not air along the look, or the block at maxDistance. */
    public Block getTargetBlock(HashSet<Byte> transparent, int maxDistance) {
        // The transparent set is ignored and only AIR is passed through, while Bukkit passes
        // through every block id in the set, or only air when it is null.
        Location eye = getEyeLocation();
        Vector direction = eye.getDirection();
        Block block = eye.getBlock();
        for (double travelled = 0; travelled <= maxDistance && block.getType() == Material.AIR; travelled += 0.1) {
            block = eye.clone().add(direction.getX() * travelled, direction.getY() * travelled, direction.getZ() * travelled).getBlock();
        }
        return block;
    }

    public void hidePlayer(Player player) { hidden.add(player.getUniqueId()); }

    public void showPlayer(Player player) { hidden.remove(player.getUniqueId()); }

    public boolean canSee(Player player) { return !hidden.contains(player.getUniqueId()); }

    public Scoreboard getScoreboard() { return scoreboard; }

    public void setScoreboard(Scoreboard scoreboard) { this.scoreboard = scoreboard; }

    public Location getCompassTarget() { return compassTarget; }

    public void setCompassTarget(Location location) { this.compassTarget = location; }

    public boolean isSneaking() { return sneaking; }

    public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }

    public void setFoodLevel(int level) { this.foodLevel = level; }

    public double getHealth() { return health; }

    /**
     * Takes any value; Bukkit throws IllegalArgumentException for health below 0 or above the
     * maximum.
     */
    public void setHealth(double health) { this.health = health; }

    public Player getKiller() { return killer; }

    /** What the commons library's tab list packet would show. */
    public void setTabHeaderFooter(String header, String footer) {
        this.tabHeader = header;
        this.tabFooter = footer;
    }

    public void damage(double amount) { hurt(new EntityDamageEvent(this, DamageCause.CUSTOM, amount)); }

    public void damage(double amount, Entity source) {
        hurt(new EntityDamageByEntityEvent(source, this, DamageCause.ENTITY_ATTACK, amount));
    }

    /** Fires the event; if it stands, the damage lands. */
    public void hurt(EntityDamageEvent event) {
        server.getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            return;
        }
        health -= Math.max(0, event.getDamage());
        killer = null;
        if (event instanceof EntityDamageByEntityEvent) {
            Entity damager = ((EntityDamageByEntityEvent) event).getDamager();
            killer = damager instanceof Player ? (Player) damager : null;
            double dx = handle.locX - damager.getLocation().getX(), dz = handle.locZ - damager.getLocation().getZ();
            double length = Math.sqrt(dx * dx + dz * dz);
            if (length > 0) {
                setVelocity(new Vector(0.4 * dx / length, 0, 0.4 * dz / length));
            }
        }
        if (health <= 0) {
            die();
        }
    }

    private void die() {
        health = 0;
        PlayerDeathEvent death = new PlayerDeathEvent(this, getName() + " died");
        server.getPluginManager().callEvent(death);
        if (death.getDeathMessage() != null) {
            server.broadcastMessage(death.getDeathMessage());
        }
        closeInventory();
        // Items are deleted rather than dropped into the world from the event's drop list.
        inventory.clear();
        inventory.setArmorContents(null);
        effects.clear();
        killer = null;
        handle.fireTicks = 0;
        handle.fallDistance = 0;
        setVelocity(new Vector(0, 0, 0));
        // Respawns at once, whereas a real player stays on the death screen until the client asks
        // to respawn.
        PlayerRespawnEvent respawn = new PlayerRespawnEvent(this, ((CraftWorld) getWorld()).getSpawnLocation());
        server.getPluginManager().callEvent(respawn);
        health = 20;
        foodLevel = 20;
        teleport(respawn.getRespawnLocation());
    }

    /** Everything the console's show verb prints of this player. */
    public List<String> describe() {
        List<String> lines = new ArrayList<>();
        Location at = getLocation();
        lines.add("at " + at + " yaw " + at.getYaw() + " pitch " + at.getPitch() + " health " + health + " food "
                + foodLevel + " mode " + gameMode + " slot " + inventory.getHeldItemSlot());
        lines.add("inventory " + inventory.describe());
        lines.add("effects " + effects.values() + " velocity " + getVelocity() + " compass " + compassTarget
                + " invisible " + handle.isInvisible() + " sneaking " + sneaking);
        List<String> cannotSee = new ArrayList<>();
        for (Player other : server.getOnlinePlayers()) {
            if (!other.canSee(this)) {
                cannotSee.add(other.getName());
            }
        }
        lines.add("hidden from " + cannotSee);
        if (open != null) {
            lines.add("open \"" + open.getName() + "\" " + ((org.bukkit.craftbukkit.v1_7_R4.inventory.CraftInventory) open).describe());
        }
        for (String line : ((CraftScoreboard) scoreboard).describeSidebar()) {
            lines.add("sidebar " + line);
        }
        lines.add(("tab " + tabHeader + " | " + tabFooter).replace("\n", "\\n"));
        return lines;
    }
}
