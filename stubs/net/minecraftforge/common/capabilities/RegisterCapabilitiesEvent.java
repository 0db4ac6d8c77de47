// Stand-in for Forge's RegisterCapabilitiesEvent, posted on the mod bus.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.eventbus.api.Event;

public final class RegisterCapabilitiesEvent extends Event {
    public void register(Class<?> type) {
        CapabilityManager.register(type);
    }
}
