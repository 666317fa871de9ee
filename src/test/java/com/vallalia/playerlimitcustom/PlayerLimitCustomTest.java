/*
 * Drives the stub console with a scripted input against a config holding 5000, then checks the
 * exact output and that 0 ends up saved.
 */
package com.vallalia.playerlimitcustom;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.junit.Test;

public class PlayerLimitCustomTest {

    @Test
    public void consoleClampsSetsCompletesAndSavesTheLimit() throws Exception {
        Path config = Path.of("plugins", "PlayerLimitCustom", "config.yml");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "max-players: 5000\n");
        // The trailing tab makes the stub complete "setlimit 5" rather than run it, which yields
        // [50, 500].
        System.setIn(new ByteArrayInputStream("list\nsetlimit x\nsetlimit 2001\nsetlimit -5\nsetlimit 5\t\nlist\n".getBytes()));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, "UTF-8"));
        Bukkit.main(new String[0]);
        assertEquals(String.join(System.lineSeparator(), "Max players: 2000", "§c§cPlease enter a valid number!",
                "§c§cLimit too high! Max: 2000", "§a§a[Tobrinel] Player limit set to 0", "[50, 500]",
                "Max players: 0", ""), out.toString("UTF-8"));
        String saved = "max-players: 0\n";
        // Polls at most 50 times, 100 ms apart, about five seconds in all, since the save may land
        // after main returns.
        for (int i = 0; i < 50 && !Files.readString(config).equals(saved); i++) {
            Thread.sleep(100);
        }
        assertEquals(saved, Files.readString(config));
    }
}
