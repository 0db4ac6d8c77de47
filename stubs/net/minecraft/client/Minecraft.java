// Stand-in for Minecraft's client: the current screen, the GUI size, the chat and the sound manager.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.Connection;

public final class Minecraft {
    private static Minecraft instance;

    /** screen */
    public Screen f_91080_;
    public final Font font = new Font();
    public final List<String> chat = new ArrayList<>();
    public final int guiWidth;
    public final int guiHeight;
    /** The integrated server's connection, set when the player joins. */
    public Connection connection;
    private final SoundManager soundManager = new SoundManager();

    public Minecraft(int guiWidth, int guiHeight) {
        this.guiWidth = guiWidth;
        this.guiHeight = guiHeight;
        instance = this;
    }

    /** getInstance */
    public static Minecraft m_91087_() {
        return instance;
    }

    /** setScreen: initialises the new screen; null closes the current one */
    public void m_91152_(Screen screen) {
        // The old screen gets no removed() call here, unlike Minecraft.
        f_91080_ = screen;
        if (screen != null)
            screen.init(this, guiWidth, guiHeight);
    }

    /** getSoundManager */
    public SoundManager m_91106_() {
        return soundManager;
    }
}
