/*
 * Builds the shared world for the order terminal tests: two storage providers side by side, with
 * Bravo at POS and Alpha one block east, an order terminal part one block above POS, and a grid
 * stocked with 100 ore and 50 dust plus a pattern that turns one dust into one ore. Fields
 * initialise in declaration order, so both providers and the part exist before the grid is read
 * from Bravo's node and the player is created. Tests call open to activate the part, then tick to
 * advance the level, the grid and the player's menu together.
 */
package su.aldemex.core;

import static su.aldemex.core.TestHost.DUST;
import static su.aldemex.core.TestHost.ORE;
import static su.aldemex.core.TestHost.placeProvider;

import appeng.api.config.Actionable;
import appeng.api.networking.IGrid;
import appeng.api.stacks.AEItemKey;
import appeng.api.stacks.GenericStack;
import appeng.menu.me.common.GridInventoryEntry;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

import su.aldemex.core.compat.ae2.provider.StorageProviderBlockEntity;
import su.aldemex.core.compat.ae2.terminal.OrderTerminalMenu;
import su.aldemex.core.compat.ae2.terminal.OrderTerminalPart;

/** The order terminal part on a grid with two providers and stock, opened by a player. */
abstract class TerminalFixture {

    static final AEItemKey ORE_KEY = AEItemKey.of(ORE);
    static final AEItemKey DUST_KEY = AEItemKey.of(DUST);
    static final BlockPos POS = new BlockPos(-4, 60, 8);

    final ServerLevel level = new ServerLevel();
    final StorageProviderBlockEntity bravo = named(placeProvider(level, POS), "Bravo");
    final StorageProviderBlockEntity alpha = named(placeProvider(level, POS.m_121945_(Direction.EAST)), "Alpha");
    final OrderTerminalPart part = TestHost.placePart(level, POS.m_121945_(Direction.UP));
    /**
     * Read from Bravo's node, so it needs bravo placed first; the constructor's stock and pattern
     * go into this grid.
     */
    final IGrid grid = bravo.getMainNode().getGrid();
    final ServerPlayer player = new ServerPlayer(level);
    /**
     * String form of Bravo's logic id, the value tests pass to selectDestination and returnBuffer.
     */
    final String bravoId = bravo.getLogic().getId().toString();

    TerminalFixture() {
        grid.getStorageService().getInventory().insert(ORE_KEY, 100, Actionable.MODULATE, null);
        grid.getStorageService().getInventory().insert(DUST_KEY, 50, Actionable.MODULATE, null);
        grid.getCraftingService().addPattern(new GenericStack(ORE_KEY, 1), new GenericStack(DUST_KEY, 1));
    }

    static StorageProviderBlockEntity named(StorageProviderBlockEntity provider, String name) {
        provider.setCustomName(Component.m_237113_(name));
        return provider;
    }

    OrderTerminalMenu open() {
        part.onPartActivate(player);
        return client();
    }

    OrderTerminalMenu client() {
        // The menu the part opened is read from the client side of the player, not from
        // player.f_36096_ as tick uses.
        return (OrderTerminalMenu) player.client.f_36096_;
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
            grid.tick();
            player.f_36096_.m_38946_();
        }
    }

    long serial(OrderTerminalMenu client, AEItemKey key) {
        // Returns the serial of the first listed entry for key; it throws when the key is not
        // listed, so that stock must be present in the client's entries.
        return client.getEntries().stream().filter(e -> e.getWhat().equals(key)).mapToLong(GridInventoryEntry::getSerial).findFirst().orElseThrow();
    }

    List<GenericStack> buffer(StorageProviderBlockEntity provider) {
        return provider.getLogic().getBuffer();
    }

}
