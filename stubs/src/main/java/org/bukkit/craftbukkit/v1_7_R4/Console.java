// Stand-in of the Minecraft server: its console. Each line is one verb (see the README); the tests use the same verbs.
package org.bukkit.craftbukkit.v1_7_R4;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.minecraft.server.v1_7_R4.EntityFishingHook;
import net.minecraft.server.v1_7_R4.EntityPlayer;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_7_R4.block.CraftBlock;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Console {

    private final Server server;

    public Console(Server server) {
        this.server = server;
    }

    /** java -jar server-stand-in.jar PLUGIN.jar [FOLDER]: reads verbs from standard input. */
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File(args.length > 1 ? args[1] : "server"), true);
        server.loadPlugin(new File(args[0]));
        Console console = new Console(server);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            console.run(line);
        }
        server.disablePlugins();
    }

    private boolean call(Event event) {
        server.getPluginManager().callEvent(event);
        return !(event instanceof Cancellable && ((Cancellable) event).isCancelled());
    }

    private CraftPlayer player(String name) {
        CraftPlayer player = server.getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException("no player " + name);
        }
        return player;
    }

    private CraftBlock block(String[] words, int from) {
        return server.getWorld().getBlockAt(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
    }

    private static String rest(String line, int words) {
        return line.trim().split(" +", words + 1)[words];
    }

    public void run(String line) {
        String[] w = line.trim().split(" +");
        try {
            switch (w[0]) {
            case "join": {
                EntityPlayer handle = new EntityPlayer(server.getWorld().getHandle(), w[1]);
                handle.setLocation(0.5, 64, 0.5, 0, 0);
                CraftPlayer player = new CraftPlayer(server, handle);
                if (call(new PlayerLoginEvent(player))) {
                    server.addPlayer(player);
                    server.getWorld().getHandle().addEntity(handle);
                    PlayerJoinEvent join = new PlayerJoinEvent(player, "§e" + w[1] + " joined the game.");
                    call(join);
                    if (join.getJoinMessage() != null) {
                        server.broadcastMessage(join.getJoinMessage());
                    }
                }
                break;
            }
            case "quit": {
                CraftPlayer player = player(w[1]);
                PlayerQuitEvent quit = new PlayerQuitEvent(player, "§e" + w[1] + " left the game.");
                call(quit);
                server.removePlayer(player);
                server.getWorld().getHandle().removeEntity(player.getHandle());
                player.setOnline(false);
                if (quit.getQuitMessage() != null) {
                    server.broadcastMessage(quit.getQuitMessage());
                }
                break;
            }
            case "op":
                player(w[1]).setOp(true);
                break;
            case "perm":
                player(w[1]).addPermission(w[2]);
                break;
            case "cmd":
                player(w[1]).performCommand(rest(line, 2));
                break;
            case "console":
                server.dispatchCommand(server.getConsoleSender(), rest(line, 1));
                break;
            case "move": {
                CraftPlayer player = player(w[1]);
                Location from = player.getLocation();
                Location to = new Location(from.getWorld(), Double.parseDouble(w[2]), Double.parseDouble(w[3]),
                        Double.parseDouble(w[4]), from.getYaw(), from.getPitch());
                // the player stands at "to" while the handlers run, as after a real movement packet
                player.teleport(to);
                if (!call(new PlayerMoveEvent(player))) {
                    player.teleport(from);
                }
                break;
            }
            case "look": {
                CraftPlayer player = player(w[1]);
                Location at = player.getLocation();
                at.setYaw(Float.parseFloat(w[2]));
                at.setPitch(Float.parseFloat(w[3]));
                player.teleport(at);
                break;
            }
            case "hold": {
                CraftPlayer player = player(w[1]);
                int slot = Integer.parseInt(w[2]);
                if (call(new PlayerItemHeldEvent(player))) {
                    player.getInventory().setHeldItemSlot(slot);
                }
                break;
            }
            case "use":
                use(player(w[1]), w[2].equals("left"), w.length > 5 ? block(w, 3) : null);
                break;
            case "useon":
                call(new PlayerInteractEntityEvent(player(w[1]), player(w[2])));
                break;
            case "click": {
                CraftPlayer player = player(w[1]);
                Inventory open = player.getOpenInventory();
                int slot = Integer.parseInt(w[2]);
                if (open == null) {
                    throw new IllegalArgumentException(w[1] + " has no open inventory");
                }
                ItemStack item = open.getItem(slot);
                if (call(new InventoryClickEvent(player, open, slot)) && item != null && item == open.getItem(slot)
                        && player.getInventory().addItem(item).isEmpty()) {
                    open.setItem(slot, null);
                }
                break;
            }
            case "close":
                player(w[1]).closeInventory();
                break;
            case "hit": {
                CraftPlayer player = player(w[1]);
                player(w[2]).hurt(new EntityDamageByEntityEvent(player, player(w[2]), DamageCause.ENTITY_ATTACK,
                        w.length > 3 ? Double.parseDouble(w[3]) : 1.0));
                break;
            }
            case "damage":
                player(w[1]).hurt(new EntityDamageEvent(player(w[1]), DamageCause.valueOf(w[2]), Double.parseDouble(w[3])));
                break;
            case "fall": {
                CraftPlayer player = player(w[1]);
                player.setFallDistance(Float.parseFloat(w[2]));
                // Deals the distance less 3 unrounded, even when it is zero or negative, where the
                // server rounds up and deals no damage below one.
                player.hurt(new EntityDamageEvent(player, DamageCause.FALL, Float.parseFloat(w[2]) - 3));
                player.setFallDistance(0);
                break;
            }
            case "sneak": {
                CraftPlayer player = player(w[1]);
                if (call(new PlayerToggleSneakEvent(player, true))) {
                    player.setSneaking(true);
                }
                break;
            }
            case "fish": {
                CraftPlayer player = player(w[1]), caught = player(w[2]);
                EntityFishingHook hook = new EntityFishingHook(server.getWorld().getHandle(), player.getHandle());
                hook.setLocation(caught.getLocation().getX(), caught.getLocation().getY(), caught.getLocation().getZ(), 0, 0);
                call(new PlayerFishEvent(player, caught, hook.getBukkitEntity()));
                break;
            }
            case "setblock":
                block(w, 1).setType(Material.valueOf(w[4]));
                break;
            case "block":
                server.print("[show] " + block(w, 1));
                break;
            case "sign": {
                CraftBlock block = block(w, 2);
                String[] lines = (rest(line, 5) + "|||").split("\\|", -1);
                SignChangeEvent sign = new SignChangeEvent(block, player(w[1]), new String[] { lines[0], lines[1], lines[2], lines[3] });
                if (call(sign)) {
                    if (block.getType() != Material.WALL_SIGN) {
                        block.setType(Material.SIGN_POST);
                    }
                    for (int i = 0; i < 4; i++) {
                        block.setLine(i, sign.getLine(i));
                    }
                }
                break;
            }
            case "tick":
                for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) {
                    server.tick();
                }
                break;
            case "show":
                for (String shown : player(w[1]).describe()) {
                    server.print("[show] " + w[1] + " " + shown);
                }
                break;
            default:
                server.print("[console] unknown verb " + w[0]);
            }
        } catch (RuntimeException e) {
            server.print("[console] cannot " + line + ": " + e);
        }
    }

    /**
     * A click with the held item. One that stands on a block breaks it (left) or, holding a block,
     * places that block on top (right), each through its own event.
     */
    private void use(CraftPlayer player, boolean left, CraftBlock clicked) {
        Action action = left ? (clicked == null ? Action.LEFT_CLICK_AIR : Action.LEFT_CLICK_BLOCK)
                : (clicked == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK);
        ItemStack item = player.getItemInHand();
        if (!call(new PlayerInteractEvent(player, action, item, clicked)) || clicked == null) {
            return;
        }
        if (left && call(new BlockBreakEvent(clicked, player))) {
            clicked.setType(Material.AIR);
        } else if (!left && item.getType().isBlock() && item.getType() != Material.AIR) {
            // Always uses the block above, where the server places the block against whichever
            // face was clicked.
            Block above = clicked.getRelative(org.bukkit.block.BlockFace.UP);
            if (call(new BlockPlaceEvent(above, player))) {
                above.setType(item.getType());
                item.setAmount(item.getAmount() - 1);
                if (item.getAmount() <= 0) {
                    player.setItemInHand(null);
                }
            }
        }
    }

    public Server getServer() { return server; }
}
