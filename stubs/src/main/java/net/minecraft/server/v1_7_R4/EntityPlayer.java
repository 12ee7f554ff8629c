// Stand-in of the Minecraft server (NMS v1_7_R4): only what the plug-in calls.
package net.minecraft.server.v1_7_R4;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;

public class EntityPlayer extends Entity {

    private final String name;

    /** Offline-mode identity: the same name always gets the same UUID. */
    public EntityPlayer(World world, String name) {
        super(world);
        this.name = name;
        this.uniqueID = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public String getName() { return name; }

    @Override
    public CraftPlayer getBukkitEntity() { return (CraftPlayer) bukkitEntity; }

    public void setBukkitEntity(CraftPlayer player) { this.bukkitEntity = player; }
}
