/*
 * Applies server messages to the class selection screen on the client. openSelectionScreen
 * refreshes the previews of a selection screen that is already current, keeping its scroll and
 * waiting state, and opens a new one otherwise. handleSelectionResult acts only when a selection
 * screen is current: it closes the screen on success or shows the message as an error, which
 * re-enables its buttons.
 */
package de.draleza.classes.client;

import de.draleza.classes.classsystem.SurvivorClass;

import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Client-only entry points invoked from network packets.
 */
@OnlyIn(Dist.CLIENT)
public final class ClientPacketHandlers {
    private ClientPacketHandlers() {
    }

    public static void openSelectionScreen(Map<SurvivorClass, List<ItemStack>> previews) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91080_ instanceof ClassSelectionScreen screen) {
            screen.updatePreviews(previews);
        } else {
            minecraft.m_91152_(new ClassSelectionScreen(previews));
        }
    }

    public static void handleSelectionResult(boolean closeScreen, Component message) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91080_ instanceof ClassSelectionScreen screen) {
            if (closeScreen) {
                minecraft.m_91152_(null);
            } else {
                screen.setError(message);
            }
        }
    }
}
