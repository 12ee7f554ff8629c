// Replacement of the commons library: a small working version of what the plug-in calls.
package br.com.alvilia.commons.core.account;

public enum League {
    UNRANKED(0, "§f", "-"), PRIMARY(100, "§a", "☰"), ADVANCED(500, "§e", "☲"), EXPERT(1500, "§1", "☷"),
    SILVER(3000, "§7", "✶"), GOLD(6000, "§6", "✷"), DIAMOND(10000, "§b", "✦"), MASTER(20000, "§5", "✪");

    private final int xp;
    private final String color, symbol;

    League(int xp, String color, String symbol) {
        this.xp = xp;
        this.color = color;
        this.symbol = symbol;
    }

    public String getColor() { return color; }

    public String getSymbol() { return symbol; }

    /** The highest league whose XP the account has reached. */
    public static League of(int xp) {
        League reached = UNRANKED;
        for (League league : values()) {
            if (xp >= league.xp) {
                reached = league;
            }
        }
        return reached;
    }
}
