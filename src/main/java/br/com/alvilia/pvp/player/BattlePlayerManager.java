/*
 * Keeps the server's BattlePlayer objects in a map keyed by player UUID, with register, look-up,
 * removal and a live view of all values. The map is only created in onEnable, so any other method
 * throws a NullPointerException if it is called before the manager is enabled.
 */
package br.com.alvilia.pvp.player;

import br.com.alvilia.pvp.PvP;
import br.com.alvilia.pvp.PvPManagement;

import java.util.Collection;
import java.util.HashMap;
import java.util.UUID;

public class BattlePlayerManager extends PvPManagement {
    
    private HashMap<UUID, BattlePlayer> battleplayers;
    
    public BattlePlayerManager(PvP plugin) {
        super(plugin);
    }
    
    @Override
    public void onDisable() {
    }

    /**
     * Replaces any entry already held for that UUID and returns the object passed in.
     */
    public BattlePlayer craftBattlePlayer(UUID uuid, BattlePlayer battle) {
        battleplayers.put(uuid, battle);
        return battle;
    }
    
    public BattlePlayer getBattlePlayer(UUID uuid) {
        return battleplayers.get(uuid);
    }
    
    public void removeBattlePlayer(UUID uuid) {
        battleplayers.remove(uuid);
    }
    
    public Collection<BattlePlayer> getPlayers() {
        return battleplayers.values();
    }

    @Override
    public void onEnable() {
        battleplayers = new HashMap<>();
    }
    
}
