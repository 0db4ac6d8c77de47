/*
 * Checks the class loadouts against the other mods. Each test starts a game in a fresh temporary
 * directory with a chosen set of loaded mod ids, clicks a class card and compares the printed
 * inventory with the expected items. The config helper writes the loadout file, so it must run
 * before start or loadout is called. A refusal shows as an empty inventory and no recorded class.
 */
package de.draleza.classes;

import static de.draleza.classes.TestGames.choose;
import static de.draleza.classes.TestGames.chosen;
import static de.draleza.classes.TestGames.start;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import de.draleza.classes.classsystem.SurvivorClass;
import de.draleza.classes.client.ClassSelectionScreen;
import de.draleza.classes.network.ModNetwork;
import de.draleza.classes.network.OpenSelectionScreenPacket;

import io.netty.buffer.Unpooled;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Optional;

import me.xjqsh.lrtactical.TacticalContent;

import net.minecraft.client.main.Main;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CompatTest {
    private static final String[] ALL_MODS = {"tacz", "lrtactical", "apocalypticarsenal", "cure", "hordes"};

    @TempDir
    Path dir;

    @Test
    void classesOfTheOtherModsGetTheirLoadouts() throws Exception {
        // The 36 rounds match the stack size the TaCZ index gives tacz:357mag, and the gun comes
        // unloaded, with AmmoCount 0 and no round in the barrel.
        assertEquals("""
                slot 0: 1 tacz:gun {GunId=tacz:rhino357, FireMode=SEMI, AmmoCount=0, AmmoInBarrel=0}
                slot 1: 36 tacz:ammo {AmmoId=tacz:357mag}
                slot 2: 1 minecraft:iron_helmet
                slot 3: 10 minecraft:bread
                slot 4: 1 minecraft:potion {Potion=minecraft:water}
                """, loadout(SurvivorClass.DUELANT, ALL_MODS));
        assertEquals("""
                slot 0: 3 lrtactical:throwable {ContentId=lrtactical:m67}
                slot 1: 3 lrtactical:throwable {ContentId=lrtactical:flash_grenade}
                slot 2: 1 minecraft:iron_chestplate
                slot 3: 1 minecraft:enchanted_golden_apple
                slot 4: 10 minecraft:bread
                slot 5: 1 minecraft:potion {Potion=minecraft:water}
                """, loadout(SurvivorClass.GRENADIER, ALL_MODS));
        assertEquals("""
                slot 0: 1 cure:vaccine
                slot 1: 3 minecraft:golden_apple
                slot 2: 10 minecraft:bread
                slot 3: 1 minecraft:potion {Potion=minecraft:water}
                """, loadout(SurvivorClass.DOCTOR, ALL_MODS));
    }

    @Test
    void previewShowsAnEntryThatCannotBeMadeAsANamedBarrier() throws Exception {
        start(dir);
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        OpenSelectionScreenPacket.encode(OpenSelectionScreenPacket.create(), buffer);

        // With no other mods loaded, the Duelant's gun cannot be built, and sending the previews
        // through a real buffer checks that the substitute's name reaches the client.
        List<ItemStack> duelant = OpenSelectionScreenPacket.decode(buffer).previews().get(SurvivorClass.DUELANT);

        assertEquals("minecraft:barrier", duelant.get(0).getItem().id().toString());
        assertEquals("TaCZ Rhino 357 unavailable", duelant.get(0).getHoverName().getString());
        // Bread stays at index 3, its slot in the full Duelant loadout, so the unavailable gun is
        // replaced in place rather than dropped.
        assertEquals("10 minecraft:bread", duelant.get(3).toString());
    }

    @Test
    void chooserWaitsForTheSpawnSelection() throws Exception {
        // With the spawn-selection mod loaded, nothing opens for 20 ticks and a selection sent
        // early leaves the class unset; only completing the spawn selection opens the chooser.
        Main game = start(dir, "projectzombiespawnselection");
        game.command("tick 20");
        assertNull(game.minecraft.f_91080_);
        ModNetwork.selectClass("bartender");
        game.command("tick 0");
        assertEquals(Optional.empty(), chosen(game));

        assertEquals("screen opened: ClassSelectionScreen\n", game.command("spawn-done"));
        choose(game, SurvivorClass.BARTENDER);
        assertEquals(Optional.of(SurvivorClass.BARTENDER), chosen(game));
    }

    @Test
    void berserkerWithoutTheAddOnGetsTheConfiguredFallback() throws Exception {
        config("berserkerFallbackItemId = \"minecraft:golden_apple\"");
        // The Berserker's first slot holds the configured fallback when apocalypticarsenal is not
        // loaded; lines() drops line ends, hence the added newline.
        assertEquals("slot 0: 1 minecraft:golden_apple\n",
                loadout(SurvivorClass.BERSERKER, "tacz", "lrtactical").lines().findFirst().orElseThrow() + "\n");
    }

    @Test
    void ammunitionThatDoesNotMatchTheGunRefusesTheLoadoutAndKeepsTheChoiceOpen() throws Exception {
        // The Hunter keeps its default gun, tacz:kar98, whose index names tacz:792x57 as its
        // ammunition, so 357 rounds do not match it.
        config("hunterAmmoId = \"tacz:357mag\"");
        Main game = start(dir, ALL_MODS);
        choose(game, SurvivorClass.HUNTER);

        // The empty inventory and the open chooser show that the whole loadout is refused, and the
        // later click shows that a choice is still possible.
        assertEquals("", game.command("inventory"));
        assertInstanceOf(ClassSelectionScreen.class, game.minecraft.f_91080_);
        game.command("click 360 495");
        assertEquals(Optional.of(SurvivorClass.BARTENDER), chosen(game));
    }

    @Test
    void malformedConfiguredIdsFallBackToTheVerifiedDefaults() throws Exception {
        // Upper case, a space and "!" are not allowed in a resource location, so both ids are
        // rejected and the defaults cure:vaccine and lrtactical:dagger are used.
        config("doctorCureItemId = \"Cure Vaccine!\"", "assassinMeleeId = \"lrtactical:Dagger\"");
        assertEquals("slot 0: 1 cure:vaccine", loadout(SurvivorClass.DOCTOR, ALL_MODS).lines().findFirst().orElseThrow());
        assertEquals("slot 0: 1 lrtactical:melee {ContentId=lrtactical:dagger}",
                loadout(SurvivorClass.ASSASSIN, ALL_MODS).lines().findFirst().orElseThrow());
    }

    @Test
    void throwableCountAboveItsStackLimitIsRefused() throws Exception {
        config("grenadierSecondGrenadeId = \"lrtactical:smoke_grenade\"");
        Main game = start(dir, ALL_MODS);
        // smoke_grenade is not part of the loaded content, so it is added here as a throwable that
        // stacks to 2, fewer than the three per stack the Grenadier gets.
        TacticalContent.register(new ResourceLocation("lrtactical", "smoke_grenade"), TacticalContent.Kind.THROWABLE, 2);
        choose(game, SurvivorClass.GRENADIER);

        assertEquals("", game.command("inventory"));
        assertEquals(Optional.empty(), chosen(game));
    }

    /**
     * Starts a game with exactly these mod ids, clicks the class's card in the 960x540 grid and
     * returns the inventory listing.
     */
    private String loadout(SurvivorClass survivorClass, String... mods) throws Exception {
        Main game = start(dir, mods);
        choose(game, survivorClass);
        return game.command("inventory");
    }

    /**
     * Replaces the whole config file with a [loadouts] table of the given lines, so all of a
     * test's lines go in one call.
     */
    private void config(String... lines) throws Exception {
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/projectzombieclasses-common.toml"), "[loadouts]\n" + String.join("\n", lines) + "\n");
    }
}
