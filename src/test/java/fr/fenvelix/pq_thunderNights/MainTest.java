/*
 * Runs the plugin's Main class on the stub server. One test checks that enabling keeps a value
 * already in config.yml while adding missing keys, and that config_load_create(true) rereads an
 * edited file. The other runs ten in-game days and checks for thunder and for the messages players
 * receive.
 */
package fr.fenvelix.pq_thunderNights;

import static org.junit.Assert.*;

import java.nio.file.*;
import java.util.*;
import org.bukkit.Bukkit;
import org.junit.Test;

public class MainTest {
    /**
     * The path is relative to the working directory, and both tests share it, so the second test
     * deletes it before it starts.
     */
    Path file = Paths.get("plugins/pq_thunderNights/config.yml");

    @Test
    public void configKeepsValuesAndAddsMissingKeys() throws Exception {
        Files.createDirectories(file.getParent());
        // The key is written flat on purpose, because the stub config keeps dotted paths as single
        // keys.
        Files.writeString(file, "lang.night.nuit: mine\n");
        // enable() builds the class named by plugin.yml's main entry and calls onEnable, which
        // must leave both the old value and the new keys in the file.
        Main main = (Main) new Bukkit.Server().enable();
        String text = Files.readString(file);
        assertTrue(text.contains("nuit: mine") && text.contains("jour:") && text.contains("noaccess:"));
        Files.writeString(file, "lang.night.nuit: other\n");
        main.config_load_create(true);
        assertEquals("other", main.getConfig().getString("lang.night.nuit"));
        Files.delete(file);
    }

    @Test
    public void thunderNightsSendMessages() throws Exception {
        Files.deleteIfExists(file);
        List<String> messages = new ArrayList<>();
        Bukkit.Server server = new Bukkit.Server();
        server.world.getPlayers().add(messages::add);
        server.enable();
        boolean thundered = false;
        // 240000 ticks is ten days of the stub clock, which wraps every 24000 ticks.
        for (int i = 0; i < 240000; i++) {
            server.tick();
            // The flag is OR-ed on each tick because the stub clears thundering once its duration
            // counts down, so the state at the end proves nothing.
            thundered |= server.world.isThundering();
        }
        assertTrue(thundered);
        assertEquals("§2ça va être tout noir ", messages.get(0));
        assertEquals("§2le soleil vient de se lever, l'ami ricoré ", messages.get(1));
        // Sped-up nights give more than the 20 messages of ten plain days.
        assertEquals(23, messages.size());
    }
}
