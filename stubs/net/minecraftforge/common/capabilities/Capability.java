// Stand-in for Forge's Capability: a typed key, usable once its type is registered.
package net.minecraftforge.common.capabilities;

public final class Capability<T> {
    private final String name;
    boolean registered;

    Capability(String name) {
        this.name = name;
    }

    public boolean isRegistered() {
        return registered;
    }
}
