// Stand-in for Minecraft's SoundEvents: the button click.
package net.minecraft.sounds;

public final class SoundEvents {
    /** ui.button.click */
    public static final SoundEvent f_12490_ = new SoundEvent("ui.button.click");

    private SoundEvents() {
    }
}
