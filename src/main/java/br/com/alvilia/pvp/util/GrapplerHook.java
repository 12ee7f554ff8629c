package br.com.alvilia.pvp.util;

import net.minecraft.server.v1_7_R4.EntityFishingHook;
import net.minecraft.server.v1_7_R4.EntityPlayer;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_7_R4.CraftWorld;

/**
 * The Grappler's hook: flies by its motion each tick until it enters a block that is not air,
 * where it holds.
 */
public class GrapplerHook extends EntityFishingHook {

	private boolean hooked = false;

	public GrapplerHook(org.bukkit.World world, EntityPlayer owner) {
		super(((CraftWorld) world).getHandle(), owner);
	}

	public void spawn(Location location) {
		setLocation(location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());
		world.addEntity(this);
	}

	public void move(double x, double y, double z) {
		motX = x;
		motY = y;
		motZ = z;
	}

	/**
	 * One tick of flight, in steps of at most a quarter block so that no block is passed through.
	 */
	@Override
	public void h() {
		int steps = (int) Math.ceil(Math.sqrt(motX * motX + motY * motY + motZ * motZ) / 0.25);
		for (int i = 0; i < steps && !hooked; i++) {
			locX += motX / steps;
			locY += motY / steps;
			locZ += motZ / steps;
			hooked = world.getWorld().getBlockAt((int) Math.floor(locX), (int) Math.floor(locY), (int) Math.floor(locZ)).getType() != Material.AIR;
		}
	}

	public boolean isHooked() {
		return hooked;
	}

	public void remove() {
		die();
	}
}
