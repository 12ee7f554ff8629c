// Replacement of the commons library: a small working version of what the plug-in calls.
package br.com.alvilia.commons.bukkit.account;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import br.com.alvilia.commons.core.account.League;

/** An account, saved to its own file by any status's update(). */
public class BukkitPlayer {

    private final File file;
    private final PvpStatus pvpStatus = new PvpStatus();
    private final GameStatus gameStatus = new GameStatus();
    private final LeagueStatus leagueStatus = new LeagueStatus();
    private int xp;
    private boolean doubleXpInUse;

    public BukkitPlayer(File file) {
        this.file = file;
        if (file.isFile()) {
            Properties saved = new Properties();
            try (InputStream in = new FileInputStream(file)) {
                saved.load(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
            xp = Integer.parseInt(saved.getProperty("xp", "0"));
            gameStatus.money = Integer.parseInt(saved.getProperty("money", "0"));
            pvpStatus.kills = Integer.parseInt(saved.getProperty("kills", "0"));
            pvpStatus.deaths = Integer.parseInt(saved.getProperty("deaths", "0"));
            pvpStatus.streak = Integer.parseInt(saved.getProperty("streak", "0"));
            String kits = saved.getProperty("kits", "");
            if (!kits.isEmpty()) {
                pvpStatus.kits.addAll(Arrays.asList(kits.split(",")));
            }
        }
    }

    private void save() {
        Properties saved = new Properties();
        saved.setProperty("xp", String.valueOf(xp));
        saved.setProperty("money", String.valueOf(gameStatus.money));
        saved.setProperty("kills", String.valueOf(pvpStatus.kills));
        saved.setProperty("deaths", String.valueOf(pvpStatus.deaths));
        saved.setProperty("streak", String.valueOf(pvpStatus.streak));
        saved.setProperty("kits", String.join(",", pvpStatus.kits));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            saved.store(out, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public PvpStatus getPvpStatus() { return pvpStatus; }

    public GameStatus getGameStatus() { return gameStatus; }

    public LeagueStatus getLeagueStatus() { return leagueStatus; }

    public int getXp() { return xp; }

    public void addXp(int xp) { this.xp += xp; }

    public boolean isDoubleXpInUse() { return doubleXpInUse; }

    public League getLeague() { return League.of(xp); }

    public class PvpStatus {
        private final List<String> kits = new ArrayList<>();
        private int kills, deaths, streak;

        public List<String> getKits() { return kits; }
        public int getKills() { return kills; }
        public void setKills(int kills) { this.kills = kills; }
        public int getDeaths() { return deaths; }
        public void setDeaths(int deaths) { this.deaths = deaths; }
        public int getStreak() { return streak; }
        public void setStreak(int streak) { this.streak = streak; }
        public void update() { save(); }
    }

    public class GameStatus {
        private int money;

        public int getMoney() { return money; }
        public void setMoney(int money) { this.money = money; }
        public void update() { save(); }
    }

    public class LeagueStatus {
        public void update() { save(); }
    }
}
