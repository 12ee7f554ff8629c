// Replacement of the commons library: a small working version of what the plug-in calls.
package br.com.alvilia.commons.bukkit.scoreboard.objective;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

/** A sidebar of one line a score; equal texts stand apart by trailing colour resets. */
public class ObjectiveSidebar {

    private final Scoreboard scoreboard;
    private final Objective objective;
    private final Map<Integer, String> lines = new HashMap<>();
    private int nextScore = 15;

    public ObjectiveSidebar(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
        this.objective = scoreboard.registerNewObjective("sidebar", "dummy");
        objective.setDisplaySlot(DisplaySlot.SIDEBAR);
    }

    /** Sets the line at that score, replacing what stood there. */
    public void add(int score, String text) {
        String old = lines.remove(score);
        if (old != null) {
            scoreboard.resetScores(old);
        }
        String entry = text;
        while (lines.containsValue(entry)) {
            entry += "§r";
        }
        lines.put(score, entry);
        objective.getScore(entry).setScore(score);
    }

    /** Adds a line at the next score down, from 15. */
    public void add(String text) {
        add(nextScore--, text);
    }

    public void setDisplayName(String displayName) { objective.setDisplayName(displayName); }

    public Scoreboard getScoreboard() { return scoreboard; }
}
