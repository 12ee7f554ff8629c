/*
 * Runs a repeating feast cycle: start empties the feast chests and begins a once-per-second
 * countdown that broadcasts reminders. At zero it fills the configured chests with random loot,
 * announces it, cancels the countdown and schedules start again 600 ticks later. The shared
 * feastTimer is lowered by the task, overwritten by setTimer and reset by stop. FeastItems builds
 * each chest's candidate stacks, and addChestItems places a random subset of them.
 */
package br.com.alvilia.pvp.feast;

import br.com.alvilia.pvp.PvP;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class FeastManager {

	/**
	 * Seconds until the feast; starting at 241 means the first tick lowers it to 240, exactly four
	 * minutes.
	 */
	private int feastTimer = 60*4+1;
    private BukkitTask feastTask, subFeastTask;

    /**
     * Splits the seconds into minutes and leftover seconds within the hour, e.g. 150 gives 2 and
     * 30, which matches no branch and stays silent.
     */
    public void broadcast(int timeBeforeSpawn) {
        int minuts = timeBeforeSpawn % 3600 / 60;
        int secounds = timeBeforeSpawn % 3600 % 60;
        // True for 120 and 60; 180 and above are silent, and 0 is never passed because run returns
        // first.
        if(minuts <= 2 && secounds == 0) {
            Bukkit.broadcastMessage("§e§lFEAST§f Spawnando em §e§l"+minuts+" minutos§f. Digite: /feast para apontar a bússola.");
        }else if(minuts < 1 && secounds == 30) {
            Bukkit.broadcastMessage("§e§lFEAST§f Spawnando em §e§l"+secounds+" segundos§f. Digite: /feast para apontar a bússola.");
        }else if(minuts < 1 && secounds == 10) {
            Bukkit.broadcastMessage("§e§lFEAST§f Spawnando em §e§l"+secounds+" segundos§f. Digite: /feast para apontar a bússola.");
        }else if(minuts < 1 && secounds == 5) {
            Bukkit.broadcastMessage("§e§lFEAST§f Spawnando em §e§l"+secounds+" segundos§f. Digite: /feast para apontar a bússola.");
        }else if(minuts < 1 && secounds == 4) {
            Bukkit.broadcastMessage("§e§lFEAST§f Spawnando em §e§l"+secounds+" segundos§f. Digite: /feast para apontar a bússola.");
        }else if(minuts < 1 && secounds == 3) {
            Bukkit.broadcastMessage("§e§lFEAST§f Spawnando em §e§l"+secounds+" segundos§f. Digite: /feast para apontar a bússola.");
        }else if(minuts < 1 && secounds == 2) {
            Bukkit.broadcastMessage("§e§lFEAST§f Spawnando em §e§l"+secounds+" segundos§f. Digite: /feast para apontar a bússola.");
        }else if(minuts < 1 && secounds == 1) {
            Bukkit.broadcastMessage("§e§lFEAST§f Spawnando em §e§l"+secounds+" segundo§f. Digite: /feast para apontar a bússola.");
        }
    }
        
    /**
     * Clearing first removes the previous round's loot; the countdown then ticks every 20 ticks
     * after a 20-tick delay.
     */
    public void start() {
        clear();
        feastTask = new BukkitRunnable() {
            
            public void run() {
                feastTimer = feastTimer - 1;
                // Zero triggers the spawn, and stop then cancels this timer and resets feastTimer
                // to 241 for the next start.
                if (feastTimer <= 0) {
                	items();
                    Bukkit.broadcastMessage("§e§lFEAST§f Spawnou. Digite: /feast para apontar a bússola.");
                    // Starting again 600 ticks (30 seconds at 20 ticks per second) later leaves
                    // the loot in place that long before clear runs.
                    subFeastTask = new BukkitRunnable() {
                        
                        public void run() {
                            start();
                        }
                    }.runTaskLater(PvP.getPlugin(), 600L);
                    stop();
                    return;
                }
                
                broadcast(feastTimer);
            }
        }.runTaskTimer(PvP.getPlugin(), 20L, 20L);
    }

    public void setTimer(int i) {
        this.feastTimer = i;
    }

    /**
     * Cancels only the countdown; a pending restart from subFeastTask still fires.
     */
    public void stop() {
        if (feastTask != null) {
            feastTask.cancel();
        }
        feastTimer = 60*4+1;
    }

    public static class FeastItems {

        private static Random r = new Random();

        public static ItemStack[] generateItems() {
            return new ItemStack[]{
                    new ItemStack(Material.IRON_HELMET),
                    new ItemStack(Material.LEATHER_CHESTPLATE),
                    new ItemStack(Material.LEATHER_LEGGINGS),
                    new ItemStack(Material.IRON_BOOTS),
                    new ItemStack(Material.IRON_SWORD),
                    new ItemStack(Material.ENDER_PEARL, getRandom(12)),
                    new ItemStack(Material.GOLDEN_APPLE, getRandom(12)),
                    new ItemStack(Material.EXP_BOTTLE, getRandom(24)),
                    new ItemStack(Material.POTION, 1, (short) 16418),
                    new ItemStack(Material.POTION, 1, (short) 16385),
                    new ItemStack(Material.POTION, 1, (short) 16394),
                    new ItemStack(Material.POTION, 1, (short) 16386), new ItemStack(Material.POTION, 1, (short) 16396),
                    new ItemStack(Material.BOW), new ItemStack(Material.ARROW, getRandom(64))};
        }

        /**
         * Returns 1 to i: nextInt yields 0 to i and 0 is raised to 1, so for 12 the value 1 has
         * chance 2/13 and each of 2 to 12 has 1/13.
         */
        private static int getRandom(int i) {
            return (Math.max(1, r.nextInt(i+1)));
        }
    }

    /**
     * Returns without changes if no feast location is configured; null locations and non-chest
     * blocks are skipped, and each chest gets its own freshly generated stacks.
     */
    @SuppressWarnings("deprecation")
	public void items() {
        List<Chest> chests = new LinkedList<>();
        if(!PvP.getFeastConfig().hasLocation()) return;
        for(Location location : PvP.getFeastConfig().getAllChestLocations()) {
            if(location == null) {
                continue;
            }
            Block block = location.getBlock();

            if(block.getType() == Material.CHEST) {
                Chest chest = (Chest)block.getState();
                chests.add(chest);
            }
        }
        for(Chest chest : chests){
            addChestItems(chest, FeastItems.generateItems());
        }
    }

    public void addChestItems(Chest chest, ItemStack[] stacks){
        for(int i = 0; i < stacks.length; i++) {
            // Values 0 to 40 keep a stack, a 41% chance; its slot is drawn from 0 to 26, so a
            // later stack can replace an earlier one in the same slot.
            if(new Random().nextInt(100) <= 40){
                chest.getInventory().setItem(new Random().nextInt(27), stacks[i]);
            }
        }
        chest.update();
    }

	/**
	 * Uses the same chest lookup as items, then empties every chest it finds.
	 */
	@SuppressWarnings("deprecation")
	public void clear() {
        List<Chest> chests = new LinkedList<>();
        if(!PvP.getFeastConfig().hasLocation()) return;
        for(Location location : PvP.getFeastConfig().getAllChestLocations()) {
            if(location == null) {
                continue;
            }
            Block block = location.getBlock();
            if(block.getType() == Material.CHEST) {
                Chest chest = (Chest)block.getState();
                chests.add(chest);
            }
        }
        for(Chest chest : chests){
            chest.update(true);
            chest.getInventory().clear();
        }
    }
}
