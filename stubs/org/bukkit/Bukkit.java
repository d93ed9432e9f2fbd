// Stand-in for the Bukkit API and a Minecraft server, which no registry here serves.
package org.bukkit;

import java.util.*;
import org.bukkit.plugin.java.JavaPlugin;

public class Bukkit {
    public static Server server;

    /**
     * This returns the Server itself, unlike Bukkit, whose getScheduler returns a BukkitScheduler.
     */
    public static Server getScheduler() {
        return server;
    }

    public interface Player {
        void sendMessage(String message);
    }

    public static class World {
        long time;
        boolean storm, thundering;
        int weather, thunder;
        List<Player> players = new ArrayList<>();

        public long getTime() { return time; }
        public void setTime(long t) { time = t % 24000; }
        public boolean isThundering() { return thundering; }
        public void setThundering(boolean b) { thundering = b; }
        public void setThunderDuration(int d) { thunder = d; }
        public void setStorm(boolean b) { storm = b; }
        public void setWeatherDuration(int d) { weather = d; }
        public List<Player> getPlayers() { return players; }

        void tick() {
            setTime(time + 1);
            if (storm && --weather <= 0) storm = false;
            if (thundering && --thunder <= 0) thundering = false;
        }
    }

    public static class Server {
        public World world = new World();
        long now;
        List<Runnable> tasks = new ArrayList<>();

        public List<World> getWorlds() { return List.of(world); }

        /**
         * This returns nothing, unlike Bukkit, which returns an int task id.
         */
        public void scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
            tasks.add(() -> { if (now >= delay && (now - delay) % period == 0) task.run(); });
        }

        public void tick() {
            world.tick();
            tasks.forEach(Runnable::run);
            now++;
        }

        public JavaPlugin enable() throws Exception {
            Properties p = new Properties();
            p.load(Bukkit.class.getResourceAsStream("/plugin.yml"));
            JavaPlugin plugin = (JavaPlugin) Class.forName(p.getProperty("main")).getConstructor().newInstance();
            plugin.dataFolder = new java.io.File("plugins", p.getProperty("name"));
            server = this;
            plugin.onEnable();
            return plugin;
        }
    }

    public static void main(String[] args) throws Exception {
        Server s = new Server();
        s.world.players.add(System.out::println);
        s.enable();
        for (long i = Long.parseLong(args[0]); i > 0; i--) s.tick();
    }
}
