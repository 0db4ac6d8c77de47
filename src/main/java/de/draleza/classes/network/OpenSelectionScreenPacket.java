/*
 * Carries a per-class list of item stacks from server to client for display in the selection
 * screen. create gathers the lists from LoadoutManager. encode writes the class count, then for
 * each class its id (at most 32 characters), its stack count and its stacks. decode reads the same
 * layout back and rejects counts outside the limits. handle passes the map to client screen code,
 * and every construction path goes through the compact constructor's copy.
 */
package de.draleza.classes.network;

import de.draleza.classes.classsystem.LoadoutManager;
import de.draleza.classes.classsystem.SurvivorClass;
import de.draleza.classes.client.ClientPacketHandlers;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/** Server-built display-only preview list opened on the client. */
public record OpenSelectionScreenPacket(Map<SurvivorClass, List<ItemStack>> previews) {
    /** Client-side guard against malicious oversized packets. */
    private static final int MAX_CLASSES = 16;
    /**
     * Both limits are checked only in decode. encode writes whatever sizes the map holds.
     */
    private static final int MAX_ITEMS_PER_CLASS = 16;

    /**
     * Copying into an EnumMap makes encode emit classes in enum declaration order whatever map the
     * caller passed. Stream.toList makes each copied list unmodifiable.
     */
    public OpenSelectionScreenPacket {
        // Defensively copy and normalize the map so later callers cannot mutate packet contents.
        Map<SurvivorClass, List<ItemStack>> copied = new EnumMap<>(SurvivorClass.class);
        previews.forEach((clazz, stacks) -> copied.put(clazz, stacks.stream().map(ItemStack::m_41777_).toList()));
        previews = copied;
    }

    public static OpenSelectionScreenPacket create() {
        return new OpenSelectionScreenPacket(LoadoutManager.createServerPreviews());
    }

    public static void encode(OpenSelectionScreenPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130130_(packet.previews.size());
        packet.previews.forEach((clazz, stacks) -> {
            buffer.m_130072_(clazz.id(), 32);
            buffer.m_130130_(stacks.size());
            stacks.forEach(buffer::m_130055_);
        });
    }

    public static OpenSelectionScreenPacket decode(FriendlyByteBuf buffer) {
        // A count outside 0..16 throws, which fails the whole decode. For example, 16 passes and
        // 17 throws.
        int classCount = checkedCount(buffer.m_130242_(), MAX_CLASSES);
        Map<SurvivorClass, List<ItemStack>> decoded = new EnumMap<>(SurvivorClass.class);
        for (int classIndex = 0; classIndex < classCount; classIndex++) {
            // Class ids and stack counts are bounded so a malformed sender cannot force huge allocations.
            String id = buffer.m_130136_(32);
            int stackCount = checkedCount(buffer.m_130242_(), MAX_ITEMS_PER_CLASS);
            List<ItemStack> stacks = new ArrayList<>(stackCount);
            for (int stackIndex = 0; stackIndex < stackCount; stackIndex++) {
                stacks.add(buffer.m_130267_());
            }
            // Stacks for an unknown id are still read, so the buffer stays aligned for the next
            // class. The entry itself is then dropped.
            SurvivorClass.fromId(id).ifPresent(clazz -> decoded.put(clazz, List.copyOf(stacks)));
        }
        return new OpenSelectionScreenPacket(decoded);
    }

    private static int checkedCount(int value, int maximum) {
        if (value < 0 || value > maximum) {
            throw new IllegalArgumentException("Invalid class-selection packet collection size: " + value);
        }
        return value;
    }

    /**
     * The packet still runs on a dedicated server, where the client call is skipped but the packet
     * is marked handled.
     */
    public static void handle(OpenSelectionScreenPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // Keep all Minecraft GUI access client-only, while allowing the packet class itself to load on servers.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientPacketHandlers.openSelectionScreen(packet.previews));
        context.setPacketHandled(true);
    }
}
