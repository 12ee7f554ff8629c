/*
 * A grappling-hook kit for the leash. Left-click fires a hook entity along the look direction, and
 * right-click pulls the player toward that hook once it has attached. Hooks are kept per player
 * UUID in the hook map, and the old one is removed on a new shot or on any change of held slot.
 * Being hit by a player starts the cooldown, and fall damage for kit holders is capped at 10.
 */
package br.com.alvilia.pvp.player.kit.list;

import br.com.alvilia.commons.bukkit.api.item.ItemBuilder;
import br.com.alvilia.pvp.player.BattlePlayer;
import br.com.alvilia.pvp.player.kit.Kit;
import br.com.alvilia.pvp.util.GrapplerHook;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.util.Vector;

public class Grappler extends Kit {

	/**
	 * One live hook per player UUID; an entry is overwritten on each new shot and deleted when the
	 * player changes held slot.
	 */
	private HashMap<UUID, GrapplerHook> hook;

	public Grappler() {
		hook = new HashMap<UUID, GrapplerHook>();
		this.setPrice(9000);
		this.setCooldown(6.0);
		this.setIcon(new ItemBuilder().name("§aGrappler").type(Material.LEASH).lore(new String[] {"§7Escale qualquer lugar com sua corda."}).build());
	}

	@Override
	public void reset(Player p) {
		return;
	}

	@Override
	public boolean hasItem() {
		return true;
	}

	@EventHandler
	private void inPlayerItemHeldGrappler(PlayerItemHeldEvent event) {
		// Only the map is checked, not the kit, so any player who switches slot loses a stored
		// hook.
		if (this.hook.containsKey(event.getPlayer().getUniqueId())) {
			this.hook.get(event.getPlayer().getUniqueId()).remove();
			this.hook.remove(event.getPlayer().getUniqueId());
		}
	}

	@SuppressWarnings("deprecation")
	@EventHandler
	private void onInteractGrappler(PlayerInteractEvent event) {
		final Player p = event.getPlayer();
		BattlePlayer bp = this.player(p.getUniqueId());
		if(p.getItemInHand().getType() == this.getIcon().getType()) {
			if(bp.getKit() == this) {
				// Cancelled before the cooldown check, so the leash does nothing even when the use
				// is refused.
				event.setCancelled(true);
				if(this.inCooldown(p)) {
					this.sendCooldown(p);
					return;
				}
				Location location = p.getLocation();
				if(event.getAction() == Action.LEFT_CLICK_AIR || event.getAction() == Action.LEFT_CLICK_BLOCK) {
					// The previous hook entity is removed from the world before its map entry is
					// overwritten by the new one below.
					if(this.hook.containsKey(p.getUniqueId())) {
						(this.hook.get(p.getUniqueId())).remove();
					}
					Vector direction = location.getDirection();
					GrapplerHook ghook = new GrapplerHook(p.getWorld(), ((CraftPlayer)p).getHandle());
					// The hook spawns one unit-vector step ahead of the eyes and is launched with
					// five times the look vector as motion.
					ghook.spawn(p.getEyeLocation().add(direction.getX(), direction.getY(), direction.getZ()));
					ghook.move(5.0 * direction.getX(), 5.0 * direction.getY(), 5.0 * direction.getZ());
					this.hook.put(p.getUniqueId(), ghook);
				} else if(this.hook.containsKey(p.getUniqueId()) && (this.hook.get(p.getUniqueId())).isHooked()) {
					Location hookLocation = (this.hook.get(p.getUniqueId())).getBukkitEntity().getLocation();
					double distance = hookLocation.distance(location);
					// Each axis is the offset divided by distance (a unit direction) times 1 +
					// 0.07·distance, or 0.03 for Y. Example: hook 10 blocks ahead on level ground
					// gives X = 1.7·10/10 = 1.7, Y = 0.
					double velocityX = (1.0 + 0.07 * distance) * (hookLocation.getX() - location.getX()) / distance;
					double velocityY = (1.0 + 0.03 * distance) * (hookLocation.getY() - location.getY()) / distance;
					double velocityZ = (1.0 + 0.07 * distance) * (hookLocation.getZ() - location.getZ()) / distance;
					p.setVelocity(new Vector(velocityX, velocityY, velocityZ));
				}
			}
		}
	}

	@EventHandler
	public void onGrapplerCombat(EntityDamageByEntityEvent event) {
		if(!(event.getEntity() instanceof Player)) return;
		
		Player p = (Player) event.getEntity();
		BattlePlayer bp = this.player(p.getUniqueId());

		if(bp.getKit() != this) return;

		if(event.isCancelled()) return;

		if(!(event.getDamager() instanceof Player)) return;
		
		// Any uncancelled hit from a player puts the grappler on cooldown, which blocks shots and
		// pulls during combat.
		this.addCooldown(p);
	}


	@EventHandler
	public void onGrapplerFallDamage(EntityDamageEvent event) {
		if(event.getEntity() instanceof Player) {
			Player p = (Player) event.getEntity();
			BattlePlayer bp = this.player(p.getUniqueId());
			if(bp.getKit() == this) {
				if(event.getCause() == EntityDamageEvent.DamageCause.FALL) {
					// Falls dealing more than 10 damage (five hearts) are cut to 10; smaller
					// amounts pass unchanged.
					if(event.getDamage() > 10.0) {
						event.setDamage(10.0);
					}
				}
			}
		}
	}

}
