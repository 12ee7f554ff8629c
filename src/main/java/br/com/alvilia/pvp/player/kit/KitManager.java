/*
 * Finds, registers and hands out the kits, and builds the standard PvP loadout. onEnable scans the
 * plugin file for classes in the kit.list package, creates each Kit subclass, registers it as an
 * event listener and adds it to the kit list. getKit and resetPlayer then work only over that
 * list. This class does not add the no-kit object to the list. The item helpers write straight
 * into a player's inventory slots and then push the change to the client.
 */
package br.com.alvilia.pvp.player.kit;

import br.com.alvilia.commons.Weaven;
import br.com.alvilia.commons.bukkit.account.BukkitPlayer;
import br.com.alvilia.commons.bukkit.api.item.ItemBuilder;
import br.com.alvilia.commons.util.getter.Getter;
import br.com.alvilia.pvp.PvP;
import br.com.alvilia.pvp.PvPManagement;

import java.util.LinkedList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class KitManager extends PvPManagement {
    
    public static enum Sword {
        STONE, STONE_SHARP, DIAMOND_SHARP;
    }
    
    private List<Kit> kits = new LinkedList<>();
    private final Kit none = new Nenhum();
    
    public KitManager(PvP plugin) {
        super(plugin);
    }
    
    @Override
    public void onDisable() {
    }

    /**
     * Linear, case-insensitive search by name that returns null when nothing matches. For example,
     * "ajnin" finds the Ajnin kit, whose default name is its class's simple name.
     */
    public Kit getKit(String name) {
        for (Kit kit : getKits()) {
            if (kit.getName().equalsIgnoreCase(name)) {
                return kit;
            }
        }
        return null;
    }
    
    public boolean hasKit(Player p, Kit kit) {
        final BukkitPlayer bp = (BukkitPlayer) Weaven.getAccountCommon().getWeavenPlayer(p.getUniqueId());
        // Either the permission kit.<lowercase name> or the kit name in the account's owned PvP
        // kits grants access. The method returns false only when both are missing.
        if (!p.hasPermission("kit." + kit.getName().toLowerCase()) && (!bp.getPvpStatus().getKits().contains(kit.getName()))) {
            return false;
        }
        return true;
    }
    
    /**
     * Only slot 0, the first hotbar slot, is written. A null or unmatched sword value leaves that
     * slot as it was, but the inventory update still runs.
     */
    public void giveSword(Player p, Sword sword) {
        if (sword == Sword.STONE) {
            p.getInventory().setItem(0, new ItemStack(Material.STONE_SWORD));
        } else if (sword == Sword.STONE_SHARP) {
            p.getInventory().setItem(0, new ItemBuilder()
            .type(Material.STONE_SWORD)
            .enchant(Enchantment.DAMAGE_ALL,1)
            .build());
        } else if (sword == Sword.DIAMOND_SHARP) {
            p.getInventory().setItem(0, new ItemBuilder()
            .type(Material.DIAMOND_SWORD)
            .enchant(Enchantment.DAMAGE_ALL,1)
            .build());
        }
        p.updateInventory();
    }
    
    public void giveIronArmor(Player p) {
        p.getInventory().setHelmet(new ItemStack(Material.IRON_HELMET));
        p.getInventory().setChestplate(new ItemStack(Material.IRON_CHESTPLATE));
        p.getInventory().setLeggings(new ItemStack(Material.IRON_LEGGINGS));
        p.getInventory().setBoots(new ItemStack(Material.IRON_BOOTS));
    }

    public void giveDefaultItens(Player p, boolean compass) {
        final ItemStack bowls = new ItemBuilder().type(Material.BOWL).amount(64).build();
        final ItemStack redMushrooms = new ItemBuilder().type(Material.RED_MUSHROOM).amount(64).build();
        final ItemStack brownMushrooms = new ItemBuilder().type(Material.BROWN_MUSHROOM).amount(64).build();
        final ItemStack compassItem = new ItemBuilder().name("§eBussola").type(Material.COMPASS).amount(1).build();
        
        // Adds 35 soups through addItem, which fills free slots in order. If slot 0 already holds
        // the sword, the soups fill slots 1 to 35, and the setItem calls below then overwrite some
        // of them.
        for (int i = 1; i < 36; i++) {
            p.getInventory().addItem(new ItemStack(Material.MUSHROOM_SOUP)); 
        }
        
        // Slots 13 to 15 become the refill stacks of 64 bowls, red mushrooms and brown mushrooms,
        // replacing the soups addItem put there.
        p.getInventory().setItem(13, bowls);
        p.getInventory().setItem(14, redMushrooms);
        p.getInventory().setItem(15, brownMushrooms);
        
        // The compass replaces the soup in slot 8, the last hotbar slot.
        if (compass) {
            p.getInventory().setItem(8, compassItem);
        }
        p.updateInventory();
    }
    
    /**
     * Cooldowns are cleared for every kit in the list, then each kit's own reset runs. Per-kit
     * state, such as Ajnin's stored target, is therefore dropped for this player whatever kit they
     * had.
     */
    public void resetPlayer(Player p) {
        getKits().forEach(kit -> kit.removeCooldown(p));
        getKits().forEach(kit -> kit.reset(p));
    }
    
    public Kit getNone() {
        return none;
    }
    
    public List<Kit> getKits() {
        return kits;
    }
    
    @Override
    public void onEnable() {
        // Only subclasses of Kit are kept; the base class itself is skipped. newInstance needs an
        // accessible no-argument constructor. Any failure there or in listener registration is
        // printed, that kit is left out of the list, and the scan goes on.
        for (Class<?> classe : Getter.getClasses(PvP.getPlugin().getFile(), "br.com.alvilia.pvp.player.kit.list")) {
            if (Kit.class.isAssignableFrom(classe) && classe != Kit.class) {
                try {
                    Kit kit = (Kit) classe.newInstance(); 
                    registerListener(kit);
                    kits.add(kit);
                } catch (Exception ex) { ex.printStackTrace(); }
            }
        }
    }
    
}
