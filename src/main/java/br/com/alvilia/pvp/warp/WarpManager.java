/*
 * Holds the loaded warps and finds them by name. onEnable scans the plugin file for classes in the
 * warp.list package, builds each Warp subclass through its no-argument constructor and adds it to
 * the list. getWarp then matches a query, ignoring case, against each warp's name or sub-names.
 */
package br.com.alvilia.pvp.warp;

import br.com.alvilia.commons.util.getter.Getter;
import br.com.alvilia.pvp.PvP;
import br.com.alvilia.pvp.PvPManagement;

import java.util.ArrayList;
import java.util.List;

public class WarpManager extends PvPManagement {

    /**
     * Filled only by onEnable; getWarps hands out this same list, so callers see it and can change
     * it.
     */
    private List<Warp> warps = new ArrayList<>();

    public WarpManager(PvP plugin) {
        super(plugin);
    }

    @Override
    public void onDisable() {
    }

    /**
     * Each warp's main name is checked before its sub-names, in list order, and the first match
     * wins; with Challenge loaded, "lava" returns it, and an unknown name returns null.
     */
    public Warp getWarp(String name) {
        for (Warp warp : getWarps()) {
            if (warp.getName().equalsIgnoreCase(name)) {
                return warp;
            }

            for (String w : warp.getSubNames()) {
                if (name.equalsIgnoreCase(w)) {
                    return warp;
                }
            }
        }
        return null;
    }

    public List<Warp> getWarps() {
        return warps;
    }

    @Override
    public void onEnable() {
        for (Class<?> classe : Getter.getClasses(PvP.getPlugin().getFile(), "br.com.alvilia.pvp.warp.list")) {
            if (Warp.class.isAssignableFrom(classe)) {
                try {
                    // Construction runs the subclass constructor, which in Challenge and Fps reads
                    // the warp config and registers the warp as a listener; a class that fails is
                    // printed and skipped, and the rest still load.
                    Warp warp = (Warp) classe.newInstance();
                    warps.add(warp);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
    }
}
