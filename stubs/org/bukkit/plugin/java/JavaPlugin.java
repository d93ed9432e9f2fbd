// Stand-in for Bukkit's JavaPlugin; config.yml via SnakeYAML.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.bukkit.Bukkit;
import org.yaml.snakeyaml.*;

public abstract class JavaPlugin {
    public File dataFolder;
    FileConfiguration config;

    public void onEnable() {}

    public Bukkit.Server getServer() {
        return Bukkit.server;
    }

    public FileConfiguration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    /**
     * Unlike Bukkit, this sets no defaults from the jar's config.yml.
     */
    public void reloadConfig() {
        config = new FileConfiguration();
        File f = new File(dataFolder, "config.yml");
        if (f.exists()) try (Reader r = Files.newBufferedReader(f.toPath())) {
            config.putAll(new Yaml().<Map<String, Object>>load(r));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveConfig() {
        dataFolder.mkdirs();
        DumperOptions o = new DumperOptions();
        o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer w = Files.newBufferedWriter(new File(dataFolder, "config.yml").toPath())) {
            new Yaml(o).dump(getConfig(), w);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static class FileConfiguration extends LinkedHashMap<String, Object> {
        /**
         * Dotted paths stay one flat key here, while Bukkit nests them into sections.
         */
        public void set(String path, Object value) {
            put(path, value);
        }

        public String getString(String path) {
            return Objects.toString(get(path), null);
        }
    }
}
