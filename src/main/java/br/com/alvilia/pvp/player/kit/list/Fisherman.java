/*
 * Kit that pulls whatever entity its holder hooks with a fishing rod straight to the holder's
 * location.
 */
package br.com.alvilia.pvp.player.kit.list;

import br.com.alvilia.commons.bukkit.api.item.ItemBuilder;
import br.com.alvilia.pvp.player.BattlePlayer;
import br.com.alvilia.pvp.player.kit.Kit;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.player.PlayerFishEvent;

public class Fisherman extends Kit {
    
    public Fisherman() {
        setPrice(3000);
        setCooldown(0L);
        setIcon(new ItemBuilder()
        .name("§aFisherman")
        .type(Material.FISHING_ROD)
        .lore(new String[] {"§7Fisgue seu oponente e traga-o ate você."})
        .build());
    }
    
    @Override
    public void reset(Player p) {}
    
    @Override
    public boolean hasItem() {
        return true;
    }

    @EventHandler (priority = EventPriority.LOWEST)
    public void onPlayerFish(PlayerFishEvent event) {
        Player p = event.getPlayer();
        Entity caught = event.getCaught();
        Block hookBlock = event.getHook().getLocation().getBlock();
        BattlePlayer bp = player(p.getUniqueId());
        // Returns early when the hook holds no entity, for example a cast or a reel-in with
        // nothing hooked.
        if ((caught == null) || (caught == hookBlock)) {
            return;
        }
        // Only players whose selected kit is this one pull what they catch; anyone else fishes
        // normally.
        if (bp.getKit() == this) {
            // Uses a teleport rather than a velocity push, so the caught entity lands exactly on
            // the holder's position.
            caught.teleport(p.getPlayer().getLocation());
        }
    }

}
