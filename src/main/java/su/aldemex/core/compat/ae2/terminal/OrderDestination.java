/*
 * Snapshots one storage provider from its host's logic into an immutable record and moves it
 * across the network. of() gathers the fields on the server, write() serialises them, and read()
 * rebuilds them on the client. write() and read() must keep the same field order, with the preview
 * length sent ahead of its stacks.
 */
package su.aldemex.core.compat.ae2.terminal;

import appeng.api.stacks.AEItemKey;
import appeng.api.stacks.GenericStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;

import su.aldemex.core.compat.ae2.provider.StorageProviderHost;
import su.aldemex.core.compat.ae2.provider.StorageProviderLogic;

/**
 * Snapshot of a single storage provider as shown on the order terminal.
 *
 * @param preview first stacks of the buffer
 */
public record OrderDestination(
        String id,
        AEItemKey icon,
        Component name,
        StorageProviderLogic.Status status,
        int waitingStacks,
        int crafts,
        List<GenericStack> preview
) {

    /**
     * Most buffer stacks carried in the preview.
     */
    private static final int MAX_PREVIEW = 10;

    public static OrderDestination of(StorageProviderHost host) {
        var logic = host.getLogic();
        var buffer = logic.getBuffer();
        // waitingStacks counts the whole buffer, while the preview keeps only its first
        // MAX_PREVIEW stacks. For example, a buffer of 25 stacks gives waitingStacks 25 and a
        // preview of 10, and an empty buffer gives 0 and an empty list.
        return new OrderDestination(
                logic.getId().toString(),
                logic.getDestinationIcon(),
                logic.getDestinationName(),
                logic.getStatus(),
                buffer.size(),
                logic.getCraftCount(),
                List.copyOf(buffer.subList(0, Math.min(buffer.size(), MAX_PREVIEW)))
        );
    }

    public void write(FriendlyByteBuf buffer) {
        buffer.m_130070_(this.id);
        this.icon.writeToPacket(buffer);
        buffer.m_130083_(this.name);
        buffer.m_130068_(this.status);
        buffer.m_130130_(this.waitingStacks);
        buffer.m_130130_(this.crafts);
        // The count tells read() how many stacks follow.
        buffer.m_130130_(this.preview.size());
        for (var stack : this.preview) {
            GenericStack.writeBuffer(stack, buffer);
        }
    }

    public static OrderDestination read(FriendlyByteBuf buffer) {
        var id = buffer.m_130277_();
        var icon = AEItemKey.fromPacket(buffer);
        var name = buffer.m_130238_();
        var status = buffer.m_130066_(StorageProviderLogic.Status.class);
        var waiting = buffer.m_130242_();
        var crafts = buffer.m_130242_();
        var previewSize = buffer.m_130242_();
        // Stacks come back in the order they were written, so the preview keeps its buffer order.
        var preview = new ArrayList<GenericStack>(previewSize);
        for (var i = 0; i < previewSize; i++) {
            preview.add(GenericStack.readBuffer(buffer));
        }
        return new OrderDestination(id, icon, name, status, waiting, crafts, preview);
    }
}
