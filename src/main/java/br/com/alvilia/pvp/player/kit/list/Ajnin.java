/*
 * Kit that lets its holder pull the last player they hit to their own position by starting to
 * sneak. The hit handler records the UUID of the most recent player each Ajnin user damaged. The
 * sneak handler reads that entry and checks that the target is online, in the same world within 70
 * blocks and not protected at spawn. It then starts the kit cooldown and teleports the target.
 * reset drops the player's stored target.
 */
package br.com.alvilia.pvp.player.kit.list;

import br.com.alvilia.commons.bukkit.api.item.ItemBuilder;
import br.com.alvilia.pvp.player.BattlePlayer;
import br.com.alvilia.pvp.player.kit.Kit;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;

public class Ajnin extends Kit {

    /**
     * Maps an Ajnin user's UUID to the UUID of the last player they hit. Each new hit overwrites
     * the entry.
     */
    private HashMap<UUID, UUID> ajnin = new HashMap<>();
    
    public Ajnin() {
        setPrice(7000);
        setCooldown(10L);
        setIcon(new ItemBuilder()
        .name("§aAjnin")
        .type(Material.NETHER_STAR)
        .lore(new String[] {
            "§7Hite alguém e ao agachar teleporte-o",
            "§7para sua localização."
        }).build());
    }
    
    @Override
    public void reset(Player p) {
        ajnin.remove(p.getUniqueId());
    }
    
    @Override
    public boolean hasItem() {
        return false;
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void hit(EntityDamageByEntityEvent event) {
        // Runs at HIGH priority and ignores hits another listener has already cancelled, so
        // blocked damage never marks a target.
        if (event.isCancelled()) {
            return;
        }
        if ((event.getEntity() instanceof Player) && (event.getDamager() instanceof Player)) {
            final Player damager = (Player) event.getDamager();
            final Player entity = (Player) event.getEntity();
            final BattlePlayer bp = player(damager.getUniqueId());
            // Only hits by a player whose selected kit is this one are recorded.
            if (bp.getKit() != this) {
                return;
            }
            ajnin.put(damager.getUniqueId(), entity.getUniqueId()); 
        }
    }

    @EventHandler(priority = EventPriority.LOWEST)
    public void teleport(PlayerToggleSneakEvent event) {
        // Only the press into sneaking triggers the pull; releasing sneak does nothing.
        if (event.isSneaking()) {
            final Player p = event.getPlayer();
            final BattlePlayer battlePlayer = player(p.getUniqueId());

            if (battlePlayer.getKit() != this) {
                return;
            }

            if (!ajnin.containsKey(p.getUniqueId())) {
                p.sendMessage("§4§lAJNIN§f Você não hitou ninguém!");
                return;
            }

            if (ajnin.get(p.getUniqueId()) == null) {
                p.sendMessage("§4§lAJNIN§f Este jogador não está §c§lONLINE!");
                return;
            }

            // The stored UUID may belong to a player who has since logged off, in which case
            // Bukkit.getPlayer returns null.
            if (Bukkit.getPlayer(ajnin.get(p.getUniqueId())) == null) {
                p.sendMessage("§4§lAJNIN§f Este jogador não está §c§lONLINE!");
                return;
            }

            final Player target = Bukkit.getPlayer(ajnin.get(p.getUniqueId()));
            final BattlePlayer targetBattlePlayer = player(target.getUniqueId());

            // The target must be in the user's world and within 70 blocks of the user.
            if (target.getWorld() != p.getWorld() || target.getLocation().distance(p.getLocation()) > 70) {
                p.sendMessage("§4§lAJNIN§f O player está §c§lMUITO LONGE!");
                return;
            }

            // Spawn protection is checked only while the target's current warp is the spawn warp.
            if (targetBattlePlayer.getWarp().isSpawn()) {
                if (targetBattlePlayer.getWarp().isProtected(target)) {
                    p.sendMessage("§4§lAJNIN§f O player está com proteção de spawn.");
                    return;
                }
            }

            // The cooldown is checked after all target checks, so an attempt that fails (no
            // target, too far, protected) does not start the 10-second cooldown.
            if (inCooldown(p)) {
                sendCooldown(p);
                return;
            }

            addCooldown(p);
            // The target is moved to the user, not the other way round. The stored entry is kept,
            // so the same target can be pulled again once the cooldown ends.
            target.teleport(p);
            p.sendMessage("§4§lAJNIN§f Jogador teleportado!");
        }
    }

}
