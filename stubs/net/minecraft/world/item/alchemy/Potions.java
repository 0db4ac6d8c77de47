// Stand-in for Minecraft's Potions: the two potions the mod gives.
package net.minecraft.world.item.alchemy;

public final class Potions {
    public static final Potion f_43599_ = new Potion("water");
    public static final Potion f_43623_ = new Potion("healing");

    private Potions() {
    }
}
