/*
 * Kit that removes knockback from player-versus-player hits in which either side has this kit
 * selected. Both players' velocity is set to zero at once, and a task scheduled one tick later
 * zeroes it again. The delayed reset also clears velocity set after the handler has run, such as
 * the hit's own knockback. The handler does not look at whether the event was cancelled.
 */
package br.com.alvilia.pvp.player.kit.list;

import br.com.alvilia.commons.bukkit.api.item.ItemBuilder;
import br.com.alvilia.pvp.player.BattlePlayer;
import br.com.alvilia.pvp.player.kit.Kit;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.util.Vector;

public class Anchor extends Kit {
    
    public Anchor() {
        setPrice(8000);
        setCooldown(0L);
        setIcon(new ItemBuilder()
        .name("§aAnchor")
        .type(Material.ANVIL)
        .lore(new String[] {"§7Não dê e nem receba knockback."})
        .build());
    }
    
    @Override
    public void reset(Player p) {}
    
    @Override
    public boolean hasItem() {
        return false;
    }

    @EventHandler
    public void onDamage(EntityDamageByEntityEvent event) {
        if ((event.getEntity() instanceof Player) && (event.getDamager() instanceof Player)) {
            final Player entity = (Player) event.getEntity();
            final Player damager = (Player) event.getDamager();
            final BattlePlayer entityBattlePlayer = getPlugin().getPlayerManager().getBattlePlayer(entity.getUniqueId());
            final BattlePlayer damagerBattlePlayer = getPlugin().getPlayerManager().getBattlePlayer(damager.getUniqueId());
            
            // The victim's kit and the attacker's kit are checked separately. If both players use
            // Anchor, both blocks run and two identical delayed resets are scheduled, which has
            // the same effect as one.
            if (entityBattlePlayer.getKit() == this) {
                entity.setVelocity(new Vector(0,0,0));
                damager.setVelocity(new Vector(0,0,0));
                // The delay of 1 is measured in server ticks. The lambda captures both Player
                // objects, so it acts on them even if they move in the meantime.
                Bukkit.getScheduler().runTaskLater(getPlugin(), () -> {
                    entity.setVelocity(new Vector(0,0,0));
                    damager.setVelocity(new Vector(0,0,0));
                }, 1L);
            }
            if (damagerBattlePlayer.getKit() == this) {
                damager.setVelocity(new Vector(0,0,0));
                entity.setVelocity(new Vector(0,0,0));
                Bukkit.getScheduler().runTaskLater(getPlugin(), () -> {
                    entity.setVelocity(new Vector(0,0,0));
                    damager.setVelocity(new Vector(0,0,0));
                }, 1L);
            }
        }
    }

}
