package br.com.alvilia.pvp.player.kit;

import org.bukkit.entity.Player;

/**
 * Placeholder kit with no icon, zero price and cooldown, no items and an empty reset, used as
 * every player's default selection.
 */
public class Nenhum extends Kit {
    
    public Nenhum() {
        setIcon(null);
        setPrice(0);
        setCooldown(0L);
    }
    
    @Override
    public boolean hasItem() {
        return false;
    }
    
    @Override
    public void reset(Player p) {}
    
}
