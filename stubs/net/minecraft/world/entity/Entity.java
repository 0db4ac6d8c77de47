// Stand-in for Minecraft's Entity with Forge's capability and persistent-data patches.
package net.minecraft.world.entity;

import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public class Entity {
    /** tickCount */
    public int f_19797_;
    private final Level level;
    private final AttachCapabilitiesEvent<Entity> capabilities;
    private CompoundTag persistentData = new CompoundTag();
    private boolean capabilitiesValid = true;

    public Entity(Level level) {
        this.level = level;
        this.capabilities = new AttachCapabilitiesEvent<>(this);
        MinecraftForge.EVENT_BUS.post(capabilities);
    }

    /** level */
    public Level m_9236_() {
        return level;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public <T> LazyOptional<T> getCapability(Capability<T> capability) {
        if (!capabilitiesValid || !capability.isRegistered())
            return LazyOptional.empty();
        for (ICapabilityProvider provider : capabilities.getCapabilities().values()) {
            LazyOptional<T> found = provider.getCapability(capability, null);
            if (found.isPresent())
                return found;
        }
        return LazyOptional.empty();
    }

    public void invalidateCaps() {
        capabilitiesValid = false;
        capabilities.getListeners().forEach(Runnable::run);
    }

    public void reviveCaps() {
        capabilitiesValid = true;
    }

    /** Saves the capabilities under ForgeCaps by their id, and the persistent data under ForgeData. */
    public CompoundTag save() {
        // Only these two tags are written; the game's entity save also stores position, motion,
        // rotation and more, which this stub does not keep.
        CompoundTag caps = new CompoundTag();
        capabilities.getCapabilities().forEach((id, provider) -> {
            if (provider instanceof ICapabilitySerializable<?> serializable)
                caps.m_128365_(id.toString(), serializable.serializeNBT());
        });
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("ForgeCaps", caps);
        tag.m_128365_("ForgeData", persistentData.copy());
        return tag;
    }

    @SuppressWarnings("unchecked")
    public void load(CompoundTag tag) {
        // Only the capabilities and persistent data are read back, whereas the game's load also
        // restores the rest of the entity's state.
        CompoundTag caps = tag.m_128469_("ForgeCaps");
        for (Map.Entry<ResourceLocation, ICapabilityProvider> entry : capabilities.getCapabilities().entrySet()) {
            if (entry.getValue() instanceof ICapabilitySerializable<?> serializable && caps.m_128425_(entry.getKey().toString(), 10))
                ((ICapabilitySerializable<CompoundTag>) serializable).deserializeNBT(caps.m_128469_(entry.getKey().toString()));
        }
        persistentData = tag.m_128469_("ForgeData").copy();
    }
}
