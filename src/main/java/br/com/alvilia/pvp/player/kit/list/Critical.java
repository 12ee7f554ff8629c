/*
 * Kit that gives its holder a chance of a critical hit against another player. The hit gains 2.5
 * extra damage, a redstone block effect plays at the attacker, and both players get a message.
 */
package br.com.alvilia.pvp.player.kit.list;

import br.com.alvilia.commons.bukkit.api.item.ItemBuilder;
import br.com.alvilia.pvp.player.BattlePlayer;
import br.com.alvilia.pvp.player.kit.Kit;

import java.util.Random;

import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class Critical extends Kit {

    public Critical() {
        setPrice(11000);
        setCooldown(0L);
        setIcon(new ItemBuilder()
        .name("§aCritical")
        .type(Material.REDSTONE)
        .lore(new String[] {"§7A cada hit tenha 30% de um golpe", "§7critico."})
        .build());
    }
    
    @Override
    public void reset(Player p) { }
    
    @Override
    public boolean hasItem() {
        return false;
    }
    
    @EventHandler
    public void critical(EntityDamageByEntityEvent event) {
        if ((event.getEntity() instanceof Player) && (event.getDamager() instanceof Player)) {
            final Player damaged = (Player)event.getEntity();
            final Player damager = (Player)event.getDamager();
            // Only the attacker's kit is checked; the victim's kit plays no part.
            final BattlePlayer damagerBattlePlayer = getPlugin().getPlayerManager().getBattlePlayer(damager.getUniqueId());
            if (damagerBattlePlayer.getKit() == this) {
                final int chance = new Random().nextInt(100);
                // nextInt(100) returns 0 to 99, and this test accepts 1 to 30. That is 30 of the
                // 100 values, a 30% chance; a roll of 0 or of 31 and above gives a normal hit.
                if ((chance > 0) && (chance < 31)) {
                    // STEP_SOUND with REDSTONE_BLOCK as data plays that block's break particles
                    // and sound. The last argument is the radius in blocks within which players
                    // see it.
                    damager.getWorld().playEffect(damager.getLocation(), Effect.STEP_SOUND, Material.REDSTONE_BLOCK, 10);
                    event.setDamage(event.getDamage() + 2.5D);
                    damaged.sendMessage("§4§lCRITICAL §fVocê recebeu um golpe §c§lCRITICO§f do player " + damager.getName());
                    damager.sendMessage("§4§lCRITICAL §fVocê deu um golpe §c§lCRITICO§f no player " + damaged.getName());
                }
            }
        }
    }

}
