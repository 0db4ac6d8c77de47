// Stand-in for Forge's FMLCommonSetupEvent: work enqueued here runs on the main thread after setup.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.eventbus.api.Event;

public final class FMLCommonSetupEvent extends Event {
    public final List<Runnable> work = new ArrayList<>();

    /**
     * Returns nothing here, where Forge returns a CompletableFuture.
     */
    public void enqueueWork(Runnable runnable) {
        work.add(runnable);
    }
}
