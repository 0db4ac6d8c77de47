/*
 * Checks what mod loading sets up and how the common config file behaves across two starts in the
 * same directory. The second test lets the defaults be written, edits one value on disk, then
 * starts again to see the edit read and kept.
 */
package de.draleza.classes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.draleza.classes.client.ClassSelectionScreen;
import de.draleza.classes.config.PzcConfig;
import de.draleza.classes.data.PlayerClassCapability;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import net.minecraft.client.main.Main;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LoadingTest {
    @Test
    void loadingRegistersConfigSubscribersAndPackets(@TempDir Path dir) throws Exception {
        Main game = Main.start(Set.of(), 960, 540, dir);

        // Comparing the whole list means exactly one config is registered: the common one, with
        // this spec and file name.
        assertEquals(List.of(new ModConfig(ModConfig.Type.COMMON, PzcConfig.SPEC, "projectzombieclasses-common.toml")),
                ModLoadingContext.get().configs);
        // PlayerClassCapability on the mod bus, PlayerEvents on the Forge bus
        assertTrue(PlayerClassCapability.PLAYER_CLASS.isRegistered());
        // The capability is both registered and already attached to the new player.
        assertTrue(PlayerClassCapability.get(game.player).isPresent());
        // the login handler's packet reached the client, so the channel's packets are registered
        assertInstanceOf(ClassSelectionScreen.class, game.minecraft.f_91080_);
    }

    @Test
    void configIsWrittenWithItsDefaultsAndKeepsAnEdit(@TempDir Path dir) throws Exception {
        Main.start(Set.of(), 960, 540, dir);
        Path file = dir.resolve("config/projectzombieclasses-common.toml");
        String written = Files.readString(file);

        assertTrue(written.contains("[loadouts]"));
        // Each of the fourteen keys must appear with a quoted value, and passing the id as the
        // message names any missing key.
        for (String id : List.of("duelantGunId", "berserkerMeleeBaseItemId", "berserkerMeleeId", "berserkerFallbackItemId",
                "grenadierThrowableBaseItemId", "grenadierM67Id", "grenadierSecondGrenadeId", "doctorCureItemId",
                "hunterGunId", "hunterAmmoId", "antiTankGunId", "antiTankAmmoId", "assassinMeleeBaseItemId", "assassinMeleeId"))
            assertTrue(written.contains(id + " = \""), id);
        assertTrue(written.contains("#TaCZ gun/content ID for the Hunter."));

        // The replace changes the file only while the default is exactly tacz:kar98; with any
        // other default, the file stays as written and the rpg7 asserts fail.
        Files.writeString(file, written.replace("hunterGunId = \"tacz:kar98\"", "hunterGunId = \"tacz:rpg7\""));
        Main.start(Set.of(), 960, 540, dir);

        assertEquals("tacz:rpg7", PzcConfig.VALUES.hunterGunId.get());
        // The second start does not write the defaults back over the edit.
        assertTrue(Files.readString(file).contains("hunterGunId = \"tacz:rpg7\""));
    }
}
