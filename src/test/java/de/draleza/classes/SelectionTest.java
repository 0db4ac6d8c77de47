/*
 * Plays the class choice as a player would: login prompts, blocked actions, the chooser's drawing
 * and scrolling, refused and accepted choices, persistence over death and relogin, and the preview
 * decoder. Most tests start a 960x540 game with no other mods, so a class that needs one of them
 * is refused. Cards are clicked either through TestGames or at fixed coordinates.
 */
package de.draleza.classes;

import static de.draleza.classes.TestGames.choose;
import static de.draleza.classes.TestGames.chosen;
import static de.draleza.classes.TestGames.start;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.draleza.classes.classsystem.SurvivorClass;
import de.draleza.classes.client.ClassSelectionScreen;
import de.draleza.classes.data.PlayerClassCapability;
import de.draleza.classes.network.ModNetwork;
import de.draleza.classes.network.OpenSelectionScreenPacket;

import io.netty.buffer.Unpooled;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Main;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SelectionTest {
    @TempDir
    Path dir;

    @Test
    void playerWithoutClassIsPromptedOnLoginEveryTenTicksAndOnRespawn() throws Exception {
        Main game = start(dir);
        Screen chooser = game.minecraft.f_91080_;
        assertInstanceOf(ClassSelectionScreen.class, chooser);

        // At tick 10 the chooser is still the same screen object, so an open chooser is not
        // replaced by a new one.
        game.command("tick 10");
        assertSame(chooser, game.minecraft.f_91080_);

        game.minecraft.m_91152_(null);
        // After the chooser is closed, nine ticks leave it closed and the next tick opens it
        // again.
        game.command("tick 9");
        assertNull(game.minecraft.f_91080_);
        assertEquals("screen opened: ClassSelectionScreen\n", game.command("tick"));

        // Death opens the chooser at once, without waiting for the timer.
        assertEquals("screen opened: ClassSelectionScreen\n", game.command("die"));
    }

    @Test
    void actionsAreCancelledUntilAClassIsChosen() throws Exception {
        Main game = start(dir);
        // Use, attack and breaking are all refused while no class is set, and the same three are
        // allowed once Bartender is chosen.
        assertEquals("use: cancelled\n", game.command("use"));
        assertEquals("attack: cancelled\n", game.command("attack"));
        assertEquals("break: cancelled\n", game.command("break"));

        choose(game, SurvivorClass.BARTENDER);

        assertEquals("use: allowed\n", game.command("use"));
        assertEquals("attack: allowed\n", game.command("attack"));
        assertEquals("break: allowed\n", game.command("break"));
    }

    @Test
    void chooserDrawsKeepsEscapeAndScrollsToTheClickedCardInASmallWindow() throws Exception {
        // A 600x300 window forces the card row to be scrolled before the Bartender button can be
        // reached.
        Main game = Main.start(Set.of(), 600, 300, dir);
        Path shot = dir.resolve("chooser.png");
        assertEquals("screenshot: " + shot + "\n", game.command("screenshot " + shot));
        // A non-empty file shows that the chooser drew something.
        assertTrue(Files.size(shot) > 0);
        // The key press must leave the chooser open, so it cannot be dismissed without a class.
        game.command("key 256");
        assertInstanceOf(ClassSelectionScreen.class, game.minecraft.f_91080_);

        // Bartender, the sixth card, is 1350 pixels along the row: 20 wheel notches, then 5 arrows
        game.command("scroll 300 150 -20");
        for (int press = 0; press < 5; press++)
            game.command("key 262");
        // The click at 270 265 lands on Bartender's button only after the scrolling above, and its
        // output must include the click sound.
        String clicked = game.command("click 270 265");

        assertTrue(clicked.contains("sound: ui.button.click"));
        assertEquals(Optional.of(SurvivorClass.BARTENDER), chosen(game));
    }

    @Test
    void choosingGrantsTheLoadoutAndARefusalLeavesTheChooserUsable() throws Exception {
        Main game = start(dir);
        // Without TaCZ the Duelant's gun cannot be made, so the choice is refused: the chooser
        // stays open and no class is recorded.
        choose(game, SurvivorClass.DUELANT);
        assertInstanceOf(ClassSelectionScreen.class, game.minecraft.f_91080_);
        assertEquals(Optional.empty(), chosen(game));

        // the refusal message moves the cards up, and the buttons take clicks again
        String chosen = game.command("click 360 495");

        assertTrue(chosen.startsWith("screen closed\nchat: You chose the Bartender class."), chosen);
        // Bartender's six stacks fill slots 0 to 5 in loadout order.
        assertEquals("""
                slot 0: 1 minecraft:potion {Potion=minecraft:healing}
                slot 1: 1 minecraft:potion {Potion=minecraft:healing}
                slot 2: 1 minecraft:potion {Potion=minecraft:healing}
                slot 3: 1 minecraft:golden_apple
                slot 4: 10 minecraft:melon_slice
                slot 5: 1 minecraft:potion {Potion=minecraft:water}
                """, game.command("inventory"));
    }

    @Test
    void classSurvivesDeathAndRelogin() throws Exception {
        Main game = start(dir);
        choose(game, SurvivorClass.BARTENDER);
        // without its backup, the class can only come over through the revived capability
        game.player.getPersistentData().m_128365_("PlayerPersisted", new CompoundTag());

        // Death and relogin print nothing within 20 ticks, so no chooser opens and the class is
        // still set.
        assertEquals("", game.command("die") + game.command("tick 20"));
        assertEquals(Optional.of(SurvivorClass.BARTENDER), chosen(game));
        assertEquals("", game.command("relog") + game.command("tick 20"));
        assertEquals(Optional.of(SurvivorClass.BARTENDER), chosen(game));

        // a reset capability is filled again from the backup
        PlayerClassCapability.get(game.player).ifPresent(data -> data.deserializeNBT(new CompoundTag()));
        // Use is allowed right after the reset, and the class reads as Bartender again.
        assertEquals("use: allowed\n", game.command("use"));
        assertEquals(Optional.of(SurvivorClass.BARTENDER), chosen(game));
    }

    @Test
    void secondOrUnknownChoiceGivesNothing() throws Exception {
        Main game = start(dir);
        // "pilot" is not a class, so nothing is recorded and nothing is given.
        ModNetwork.selectClass("pilot");
        game.command("tick 0");
        assertEquals(Optional.empty(), chosen(game));
        assertEquals("", game.command("inventory"));

        // Bartender's button, moved up by the refusal message
        game.command("click 360 495");
        String inventory = game.command("inventory");
        ModNetwork.selectClass("doctor");

        // A second choice after Bartender is ignored: it prints nothing, the inventory is
        // unchanged and the class stays the same.
        assertEquals("", game.command("tick 0"));
        assertEquals(inventory, game.command("inventory"));
        assertEquals(Optional.of(SurvivorClass.BARTENDER), chosen(game));
    }

    @Test
    void fullInventoryDropsTheRest() throws Exception {
        Main game = start(dir);
        // Fills slots 0 to 34, leaving slot 35 free.
        for (int slot = 0; slot < 35; slot++)
            game.player.m_150109_().items.set(slot, new ItemStack(Items.f_42386_));

        choose(game, SurvivorClass.BARTENDER);

        // Of the six Bartender stacks, the first healing potion goes into slot 35 and the other
        // five are dropped: 6 - 1 = 5.
        assertEquals(5, game.level.droppedItems.size());
        assertEquals("1 minecraft:potion {Potion=minecraft:healing}", game.player.m_150109_().items.get(35).toString());
    }

    @Test
    void previewDecoderRefusesOversizedCountsAndSkipsUnknownClasses() {
        FriendlyByteBuf oversized = new FriendlyByteBuf(Unpooled.buffer()).m_130130_(17);
        // Nothing follows the count of 17, so the count alone causes the IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> OpenSelectionScreenPacket.decode(oversized));

        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer()).m_130130_(2);
        // Two entries follow, each made of a class name, a stack count of 1 and one stack; the
        // unknown "pilot" entry is skipped, and the doctor entry after it still decodes intact.
        buffer.m_130072_("pilot", 32).m_130130_(1).m_130055_(new ItemStack(Items.f_42406_, 3));
        buffer.m_130072_("doctor", 32).m_130130_(1).m_130055_(new ItemStack(Items.f_42436_, 2));

        Map<SurvivorClass, List<ItemStack>> previews = OpenSelectionScreenPacket.decode(buffer).previews();
        assertEquals(Set.of(SurvivorClass.DOCTOR), previews.keySet());
        assertEquals("2 minecraft:golden_apple", previews.get(SurvivorClass.DOCTOR).get(0).toString());
    }
}
