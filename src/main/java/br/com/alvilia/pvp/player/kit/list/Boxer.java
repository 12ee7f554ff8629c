/*
 * Kit that shifts player-versus-player damage by half a point: a Boxer takes 0.5 less and deals
 * 0.5 more.
 */
package br.com.alvilia.pvp.player.kit.list;

import br.com.alvilia.commons.bukkit.api.item.ItemBuilder;
import br.com.alvilia.pvp.player.BattlePlayer;
import br.com.alvilia.pvp.player.kit.Kit;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class Boxer extends Kit {

    public Boxer() {
        setPrice(9000);
        setCooldown(0L);
        setIcon(new ItemBuilder()
        .name("§aBoxer")
        .type(Material.IRON_SWORD)
        .lore(new String[] {"§7De 0.50 a mais de dano e receba 0.50 a menos."})
        .build());
    }

    @Override
    public void reset(Player p) {}

    @Override
    public boolean hasItem() {
        return false;
    }

    @EventHandler
    public void damage(EntityDamageByEntityEvent event) {
        if ((event.getEntity() instanceof Player) && (event.getDamager() instanceof Player)) {
            final Player entity = (Player) event.getEntity();
            final Player damager = (Player) event.getDamager();
            final BattlePlayer entityBattlePlayer = player(entity.getUniqueId());
            final BattlePlayer damagerBattlePlayer = player(damager.getUniqueId());

            // The two checks run independently and each reads the event's current damage, so the
            // changes stack. For example, a 6.0 hit from one Boxer onto another is lowered to 5.5
            // and then raised back to 6.0.
            if (entityBattlePlayer.getKit() == this) {
                event.setDamage(event.getDamage() - 0.5D);
            }

            // The attacker's bonus is applied after the victim's reduction, on the already changed
            // value.
            if (damagerBattlePlayer.getKit() == this) {
                event.setDamage(event.getDamage() + 0.5D);
            }
        }
    }

}
