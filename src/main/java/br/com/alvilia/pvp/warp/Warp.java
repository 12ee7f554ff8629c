/*
 * Base type for a teleport destination. The name starts as the subclass's simple class name, and
 * isSpawn, isFps and isChallenge compare against it ignoring case. Subclasses set the location,
 * alternative names and the protection and PvP flags in their constructors. They also define how a
 * player is sent there and who counts as protected.
 */
package br.com.alvilia.pvp.warp;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public abstract class Warp {

	private String name;
	private Location location;
	/**
	 * Starts null, but WarpManager.getWarp loops over it, so each subclass sets it, even to an
	 * empty array as Fps does.
	 */
	private String[] subNames;
	private boolean hasSpawnProtection = false;
	private boolean pvP = true;

	/**
	 * Because the name comes from getClass, a class named Fps answers to fps; renaming the class
	 * changes its lookup name unless setName is called.
	 */
	public Warp() {
		this.name = getClass().getSimpleName();
	}

	public abstract void send(Player p);
	public abstract boolean isProtected(Player p);

	public boolean isSpawn() {
		return name.equalsIgnoreCase("spawn");
	}

	public boolean isFps() {
		return name.equalsIgnoreCase("fps");
	}

	public boolean isChallenge() {
		return name.equalsIgnoreCase("challenge");
	}

	public String getName() {
		return name;
	}

	public Location getLocation() {
		return location;
	}

	public String[] getSubNames() {
		return subNames;
	}

	public boolean isHasSpawnProtection() {
		return hasSpawnProtection;
	}

	public boolean isPvP() {
		return pvP;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	public void setSubNames(String[] subNames) {
		this.subNames = subNames;
	}

	public void setHasSpawnProtection(boolean hasSpawnProtection) {
		this.hasSpawnProtection = hasSpawnProtection;
	}

	public void setPvP(boolean pvP) {
		this.pvP = pvP;
	}
}
