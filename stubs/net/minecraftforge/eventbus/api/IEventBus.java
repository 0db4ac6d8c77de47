// Stand-in for Forge's IEventBus.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** Registers the @SubscribeEvent static methods of a class, or the instance methods of an object. */
    void register(Object target);

    <T extends Event> void addListener(Consumer<T> listener);

    /** Delivers the event to the listeners of its type and its supertypes; answers whether it was canceled. */
    boolean post(Event event);
}
