// Stand-in of the Minecraft server (NMS v1_7_R4): only what the plug-in calls.
package net.minecraft.server.v1_7_R4;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.craftbukkit.v1_7_R4.CraftWorld;

public class World {

    private final CraftWorld world;
    public final List<Entity> entityList = new ArrayList<>();

    public World(CraftWorld world) {
        this.world = world;
    }

    public CraftWorld getWorld() { return world; }

    public boolean addEntity(Entity entity) {
        entity.world = this;
        return entityList.add(entity);
    }

    public void removeEntity(Entity entity) {
        entityList.remove(entity);
    }

    /** Each entity in the world lives one tick. */
    public void tickEntities() {
        for (Entity entity : new ArrayList<>(entityList)) {
            entity.h();
        }
    }
}
