// Stand-in for Minecraft's SoundManager: remembers which sounds were played.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;

public final class SoundManager {
    public final List<String> played = new ArrayList<>();

    /** play */
    public void m_120367_(SimpleSoundInstance sound) {
        played.add(sound.sound().name());
    }
}
