// Stand-in for Minecraft's text Style; the mod only carries a component's style over to another.
package net.minecraft.network.chat;

public final class Style {
    public static final Style EMPTY = new Style();

    private Style() {
    }
}
