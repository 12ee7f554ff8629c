// Stand-in of the Minecraft server (Bukkit 1.7.10 API): only what the plug-in calls.
// HumanEntity's and LivingEntity's members stand here directly.
package org.bukkit.entity;

import java.util.Collection;
import java.util.HashSet;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Unlike Bukkit, where Player extends HumanEntity, OfflinePlayer and so LivingEntity, this type
 * extends none of them, so code that needs those types cannot be handed a Player here.
 */
public interface Player extends Damageable, CommandSender, InventoryHolder {

    Player getPlayer();

    boolean isOnline();

    boolean performCommand(String command);

    PlayerInventory getInventory();

    ItemStack getItemInHand();

    void setItemInHand(ItemStack item);

    void openInventory(Inventory inventory);

    void closeInventory();

    void updateInventory();

    GameMode getGameMode();

    void setGameMode(GameMode mode);

    boolean addPotionEffect(PotionEffect effect);

    void removePotionEffect(PotionEffectType type);

    Collection<PotionEffect> getActivePotionEffects();

    Location getEyeLocation();

    Block getTargetBlock(HashSet<Byte> transparent, int maxDistance);

    void hidePlayer(Player player);

    void showPlayer(Player player);

    boolean canSee(Player player);

    Scoreboard getScoreboard();

    void setScoreboard(Scoreboard scoreboard);

    void setCompassTarget(Location location);

    boolean isSneaking();

    void setFoodLevel(int level);

    Player getKiller();
}
