// Stand-in of the Minecraft server (Bukkit 1.7.10 API): only what the plug-in calls.
package org.bukkit;

public enum Material {
    AIR(true), STONE(true), GRASS(true), DIRT(true), COBBLESTONE(true), GLASS(true), WOOL(true), CHEST(true),
    ENDER_CHEST(true), SIGN_POST(true), WALL_SIGN(true), WATER(true), LAVA(true), STATIONARY_LAVA(true),
    FIRE(true), REDSTONE_BLOCK(true), ANVIL(true), WEB(true), REDSTONE_TORCH_ON(true), RED_MUSHROOM(true),
    BROWN_MUSHROOM(true), STAINED_GLASS_PANE(true),
    BOWL, MUSHROOM_SOUP, COMPASS, PAPER, STONE_SWORD, IRON_SWORD, DIAMOND_SWORD, WOOD_AXE, GOLD_AXE,
    IRON_HELMET, IRON_CHESTPLATE, IRON_LEGGINGS, IRON_BOOTS, DIAMOND_BOOTS, LEATHER_CHESTPLATE,
    LEATHER_LEGGINGS, ENDER_PEARL, GOLDEN_APPLE, EXP_BOTTLE, POTION, BOW, ARROW, NETHER_STAR, REDSTONE,
    FISHING_ROD, LEASH, BLAZE_ROD, BLAZE_POWDER, EMERALD, DIAMOND, SPIDER_EYE, LAVA_BUCKET;

    /**
     * Holds a fixed flag per constant in place of the item ids Bukkit keeps, where isBlock means
     * an id below 256.
     */
    private final boolean block;

    Material() {
        this(false);
    }

    Material(boolean block) {
        this.block = block;
    }

    public boolean isBlock() { return block; }
}
