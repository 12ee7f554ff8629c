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

/**
 * Gives the attacker a 30% chance of +2.5 damage per hit, with a redstone-block effect and a
 * message to both players.
 */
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
            final Player localDamaged = (Player)event.getEntity();
            final Player localDamager = (Player)event.getDamager();
            final BattlePlayer localGamer = getPlugin().getPlayerManager().getBattlePlayer(localDamager.getUniqueId());
            // Only the attacker's kit matters; the victim's kit is not checked.
            if (localGamer.getKit() == this) {
                // nextInt(100) yields 0 to 99. Only 1 to 30 trigger, which is 30 of 100 values, so
                // 30%.
                final int integerOfChance = new Random().nextInt(100);
                if ((integerOfChance > 0) && (integerOfChance < 31)) {
                    localDamager.getWorld().playEffect(localDamager.getLocation(), Effect.STEP_SOUND, Material.REDSTONE_BLOCK, 10);
                    event.setDamage(event.getDamage() + 2.5D);
                    localDamaged.sendMessage("§4§lCRITICAL §fVocê recebeu um golpe §c§lCRITICO§f do player " + localDamager.getName());
                    localDamager.sendMessage("§4§lCRITICAL §fVocê deu um golpe §c§lCRITICO§f no player " + localDamaged.getName());
                }
            }
        }
    }

}
