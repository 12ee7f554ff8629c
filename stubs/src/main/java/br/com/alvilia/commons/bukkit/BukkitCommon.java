// Replacement of the commons library: a small working version of what the plug-in calls.
package br.com.alvilia.commons.bukkit;

import br.com.alvilia.commons.bukkit.tag.TagManager;

public class BukkitCommon {

    private static final BukkitCommon plugin = new BukkitCommon();
    private final TagManager tagManager = new TagManager();

    public static BukkitCommon getPlugin() { return plugin; }

    public TagManager getTagManager() { return tagManager; }
}
