// Stand-in of the Minecraft server (Bukkit 1.7.10 API): only what the plug-in calls.
// Counts ticks: a task runs only when the server ticks (the console's tick verb, or a test).
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;
    private int nextId = 1;

    private class Task implements BukkitTask {
        final int id = nextId++;
        final Runnable runnable;
        final long period;
        long due;

        Task(Runnable runnable, long delay, long period) {
            this.runnable = runnable;
            this.due = currentTick + Math.max(1, delay);
            this.period = period;
        }

        public int getTaskId() { return id; }

        public void cancel() { tasks.remove(this); }
    }

    /**
     * The plugin is ignored; Bukkit rejects a null or disabled plugin.
     */
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return schedule(new Task(task, delay, -1));
    }

    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(new Task(task, delay, period));
    }

    private BukkitTask schedule(Task task) {
        tasks.add(task);
        return task;
    }

    public void tick() {
        currentTick++;
        for (Task task : new ArrayList<>(tasks)) {
            if (task.due <= currentTick && tasks.contains(task)) {
                if (task.period > 0) {
                    task.due = currentTick + task.period;
                } else {
                    tasks.remove(task);
                }
                try {
                    task.runnable.run();
                } catch (RuntimeException e) {
                    Bukkit.getServer().print("[error] Task " + task.id + " threw " + e);
                    e.printStackTrace();
                }
            }
        }
    }
}
