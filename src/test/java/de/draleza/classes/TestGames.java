package de.draleza.classes;

import de.draleza.classes.classsystem.SurvivorClass;
import de.draleza.classes.data.PlayerClassCapability;
import de.draleza.classes.data.PlayerClassData;

import java.nio.file.Path;
import java.util.Optional;
import java.util.Set;

import net.minecraft.client.main.Main;

/** Starts games in the stand-in launcher and plays them as a player would. */
final class TestGames {
    private TestGames() {
    }

    static Main start(Path dir, String... mods) throws Exception {
        return Main.start(Set.of(mods), 960, 540, dir);
    }

    /** Clicks the Select button of the class's card in the 960x540 grid. */
    static String choose(Main game, SurvivorClass survivorClass) {
        int index = survivorClass.ordinal();
        // Four cards to a row, 232 apart from x 132, and rows 245 apart from y 262; Bartender,
        // ordinal 5, is at 364,507.
        return game.command("click " + (132 + index % 4 * 232) + " " + (262 + index / 4 * 245));
    }

    static Optional<SurvivorClass> chosen(Main game) {
        // Empty when the player has no capability or no class is set.
        return PlayerClassCapability.get(game.player).resolve().flatMap(PlayerClassData::selectedClass);
    }
}
