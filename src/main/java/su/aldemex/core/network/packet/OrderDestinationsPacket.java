/*
 * Carries three lists from the server menu to its screen. encode writes each list as its size
 * followed by its elements, and decode must read them back in the same order. A staged order is
 * sent as a GenericStack followed by its craftMissing flag. handle applies the packet on the
 * client's game thread to the open order terminal menu, if there is one.
 */
package su.aldemex.core.network.packet;

import appeng.api.stacks.GenericStack;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import su.aldemex.core.compat.ae2.terminal.OrderDestination;
import su.aldemex.core.compat.ae2.terminal.OrderTerminalMenu;
import su.aldemex.core.compat.ae2.terminal.StagedStack;

/**
 * The order terminal's host state, pushed from the server menu to its screen: every destination,
 * the waiting stacks and the staged orders of the selected one.
 */
public record OrderDestinationsPacket(List<OrderDestination> destinations, List<GenericStack> waiting, List<StagedStack> staged) {

    public void encode(FriendlyByteBuf buffer) {
        // The size comes before the elements so that decode's loop knows how many to read.
        buffer.m_130130_(this.destinations.size());
        this.destinations.forEach(destination -> destination.write(buffer));
        buffer.m_130130_(this.waiting.size());
        this.waiting.forEach(stack -> GenericStack.writeBuffer(stack, buffer));
        buffer.m_130130_(this.staged.size());
        for (var staged : this.staged) {
            // The key and amount are wrapped in a GenericStack to reuse its buffer format, and the
            // flag is written right after it.
            GenericStack.writeBuffer(new GenericStack(staged.what(), staged.amount()), buffer);
            buffer.writeBoolean(staged.craftMissing());
        }
    }

    public static OrderDestinationsPacket decode(FriendlyByteBuf buffer) {
        var destinations = new ArrayList<OrderDestination>();
        // Counts down from the size that was read; a size of 0 reads no elements.
        for (var i = buffer.m_130242_(); i > 0; i--) {
            destinations.add(OrderDestination.read(buffer));
        }
        var waiting = new ArrayList<GenericStack>();
        for (var i = buffer.m_130242_(); i > 0; i--) {
            waiting.add(GenericStack.readBuffer(buffer));
        }
        var staged = new ArrayList<StagedStack>();
        for (var i = buffer.m_130242_(); i > 0; i--) {
            var stack = GenericStack.readBuffer(buffer);
            // The stack is read in the statement before the boolean, which matches the order
            // encode wrote them in.
            staged.add(new StagedStack(stack.what(), stack.amount(), buffer.readBoolean()));
        }
        return new OrderDestinationsPacket(destinations, waiting, staged);
    }

    /**
     * Client side: hands the state to the open order terminal.
     */
    public static void handle(OrderDestinationsPacket packet, Supplier<NetworkEvent.Context> context) {
        // The network thread queues the work; the menu is only touched when the queued task runs.
        context.get().enqueueWork(() -> {
            var player = Minecraft.m_91087_().f_91074_;
            // The packet is dropped silently when there is no player or the current menu is no
            // longer an OrderTerminalMenu.
            if (player != null && player.f_36096_ instanceof OrderTerminalMenu menu) {
                menu.applySync(packet);
            }
        });
        context.get().setPacketHandled(true);
    }
}
