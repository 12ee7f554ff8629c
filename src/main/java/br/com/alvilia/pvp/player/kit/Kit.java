package br.com.alvilia.pvp.player.kit;

import br.com.alvilia.pvp.PvP;
import br.com.alvilia.pvp.player.BattlePlayer;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;

/**
 * Base class for every kit. Each instance is registered as a listener, so its handlers fire for
 * all players and must check the player's kit themselves.
 */
public abstract class Kit implements Listener {
    
    /**
     * Player UUID mapped to cooldown expiry in epoch milliseconds.
     */
    private ConcurrentHashMap<UUID, Long> cooldownmap = new ConcurrentHashMap<>();
    /**
     * The default name is the subclass's simple name, e.g. "Ajnin". KitManager matches it
     * case-insensitively and builds the permission "kit.<lowercased name>" from it.
     */
    private String name = this.getClass().getSimpleName();
    private int price;
    private ItemStack icon;
    private double cooldown;

    /**
     * {@link PvP#getPlugin()}
     * @return
     */
    public PvP getPlugin() {
        return PvP.getPlugin();
    }

    /**
     * {@link BattlePlayerManager#getBattlePlayer(UUID)}
     * @param uuid
     * @return
     */
    public BattlePlayer player(UUID uuid) {
        return PvP.getPlugin().getPlayerManager().getBattlePlayer(uuid);
    }

    /**
     * Reseta o jogador.
     * @param p
     */
    public abstract void reset(Player p);
    /**
     * O Kit tem items?
     * @return
     */
    public abstract boolean hasItem();

    /**
     * {@link ItemMeta#getLore()}
     * @return
     */
    public List<String> getLore() {
        // Requires an icon with meta; Nenhum sets its icon to null.
        return icon.getItemMeta().getLore();
    }

    /**
     * Retornar o cooldown do player.
     * @param p
     * @return
     */
    public double getCooldown(Player p) {
        // Remaining time in hundredths of a second: 0 with no entry, negative once expired. Long
        // division happens before widening to double, so 2345 ms left gives 234.
        return !cooldownmap.containsKey(p.getUniqueId()) ? 0L : (cooldownmap.get(p.getUniqueId()) - System.currentTimeMillis()) / 10L;
    }

    /**
     * Retorna o valor definido do cooldown.
     * @return
     */
    public double getCooldown() {
        return cooldown;
    }

    /**
     * Adiciona cooldown em um player.
     * @param p
     */
    public void addCooldown(Player p) {
        addCooldown(p, cooldown);
    }

    /**
     * Adiciona cooldown em um player.
     * @param p
     * @param segundos
     */
    public void addCooldown(Player p, double segundos) {
        // Stores an absolute expiry. For example, 10 seconds at time T stores T + 10000, and
        // fractional seconds are kept to the millisecond.
        cooldownmap.put(p.getUniqueId(), (long) (System.currentTimeMillis() + (segundos * 1000)));
    }

    /**
     * Remove cooldown de um player.
     * @param p
     */
    public void removeCooldown(Player p) {
        cooldownmap.remove(p.getUniqueId());
    }

    /**
     * Envia uma mensagem para o player do cooldown restante.
     * @param p
     */
    public void sendCooldown(Player p) {
        // getCooldown(p) is in hundredths, so dividing by 100 gives seconds, e.g. 234 becomes
        // 2.34.
        double cooldown = getCooldown(p) / 100D;
        p.sendMessage("§e§lCOOLDOWN §fAguarde mais §e§l" + cooldown + "§f segundos para usar novamente!");
    }
    
    /**
     * O player está no cooldown?
     * @param p
     * @return
     */
    public boolean inCooldown(Player p) {
        // A remaining time of exactly 0 still counts as in cooldown. Expired entries stay in the
        // map until removeCooldown.
        return (!cooldownmap.containsKey(p.getUniqueId())) ? false : (((getCooldown(p) / 100D) >= 0));
    }

    /**
     * Retorna o mapa de todos jogadores com cooldown.
     * @return
     */
    public ConcurrentHashMap<UUID, Long> getCooldownmap() {
        return cooldownmap;
    }

    /**
     * Retornar o nome do kit.
     * @return
     */
    public String getName() {
        return name;
    }

    /**
     * Retorna o preço do kit.
     * @return
     */
    public int getPrice() {
        return price;
    }

    /**
     * Retorna o icone do kit, igual na loja.
     * @return
     */
    public ItemStack getIcon() {
        return icon;
    }

    /**
     * Define o hashmap de jogadores em cooldown.
     * @param cooldownmap
     */
    public void setCooldownmap(ConcurrentHashMap<UUID, Long> cooldownmap) {
        // Replaces the whole map; later cooldown calls use the new instance.
        this.cooldownmap = cooldownmap;
    }

    /**
     * Define o nome do kit.
     * @param name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Define o preço do kit.
     * @param price
     */
    public void setPrice(int price) {
        this.price = price;
    }

    /**
     * Define o icone do kit.
     * @param icon
     */
    public void setIcon(ItemStack icon) {
        this.icon = icon;
    }

    /**
     * Define o cooldown do kit.
     * @param cooldown
     */
    public void setCooldown(double cooldown) {
        this.cooldown = cooldown;
    }
    

}
