// Stand-in of the Minecraft server (Bukkit 1.7.10 API): only what the plug-in calls.
// Not in Bukkit: the shared body of its cancellable events.
package org.bukkit.event;

public abstract class CancellableEvent extends Event implements Cancellable {

    private boolean cancelled;

    public boolean isCancelled() { return cancelled; }

    public void setCancelled(boolean cancel) { this.cancelled = cancel; }
}
