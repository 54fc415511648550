/*
 * Runs a storage provider on a test server level with its own grid. The tests cover ordering from
 * stock into the containers beside it, buffering what does not fit and going offline without
 * power. They also check that it never pushes into blocks of its own grid and follow crafting
 * through its statuses, including waiting for a CPU and the retry delay. The rest cover handing
 * the buffer back with overflow dropped, saving and loading, and how the destination is named. A
 * fresh level, provider and grid are built for each test.
 */
package su.aldemex.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static su.aldemex.core.TestHost.DUST;
import static su.aldemex.core.TestHost.INGOT;
import static su.aldemex.core.TestHost.ORE;
import static su.aldemex.core.TestHost.placeChest;
import static su.aldemex.core.TestHost.placeProvider;
import static su.aldemex.core.TestHost.tick;

import appeng.api.config.Actionable;
import appeng.api.networking.IGrid;
import appeng.api.stacks.AEItemKey;
import appeng.api.stacks.GenericStack;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

import su.aldemex.core.compat.ae2.provider.StorageProviderBlockEntity;
import su.aldemex.core.compat.ae2.provider.StorageProviderLogic.Status;

class ProviderTest {

    static {
        // Reading a static field forces TestHost's class initialisation before the fields below
        // use the registered content.
        TestHost.STARTUP_OUTPUT.length();
    }

    private static final AEItemKey ORE_KEY = AEItemKey.of(ORE);
    private static final AEItemKey DUST_KEY = AEItemKey.of(DUST);
    private static final AEItemKey INGOT_KEY = AEItemKey.of(INGOT);
    private static final BlockPos POS = new BlockPos(10, 70, 10);

    /**
     * JUnit makes a new instance per test, so each test starts with its own level, provider and
     * grid.
     */
    private final ServerLevel level = new ServerLevel();
    private final StorageProviderBlockEntity provider = placeProvider(level, POS);
    private final IGrid grid = provider.getMainNode().getGrid();

    private long stored(AEItemKey key) {
        // A key that is not in storage counts as 0.
        return grid.getStorageService().getInventory().getAvailableStacks().getOrDefault(key, 0L);
    }

    private void stock(AEItemKey key, long amount) {
        grid.getStorageService().getInventory().insert(key, amount, Actionable.MODULATE, null);
    }

    private void ingotPatternAndCpu() {
        // One ingot is made from two dust; a single crafting CPU is added alongside the pattern.
        grid.getCraftingService().addPattern(new GenericStack(INGOT_KEY, 1), new GenericStack(DUST_KEY, 2));
        grid.getCraftingService().addCpu();
    }

    private static long count(List<ItemStack> slots, Item item) {
        // Adds up the counts of every slot holding the item, so split stacks are counted together.
        return slots.stream().filter(s -> s.m_41720_() == item).mapToLong(ItemStack::m_41613_).sum();
    }

    @Test
    void ordersFromStockAndPushesIntoTheContainersBeside() {
        var logic = provider.getLogic();
        var west = placeChest(level, POS.m_121945_(Direction.WEST), 2);
        var east = placeChest(level, POS.m_121945_(Direction.EAST), 1);
        stock(DUST_KEY, 10);
        stock(ORE_KEY, 100);
        // Each order is followed by one tick; the two 5-dust orders must end up on different
        // sides, one on the west chest and one on the east.
        logic.order(DUST_KEY, 5, null);
        tick(level, grid, 1);
        logic.order(DUST_KEY, 5, null);
        tick(level, grid, 1);
        assertEquals(List.of(5L, 5L), List.of(count(west.items, DUST), count(east.items, DUST)), "side served first rotates");

        // order returns the amount actually taken: 150 is asked for but only 100 ore is stored, so
        // all 100 moves to the buffer.
        assertEquals(100, logic.order(ORE_KEY, 150, null));
        assertEquals(0, stored(ORE_KEY));
        assertEquals(List.of(new GenericStack(ORE_KEY, 100)), logic.getBuffer());
        tick(level, grid, 1);
        // The west chest's 2 slots hold the dust in one, leaving one slot of 64, and the east
        // chest's single slot is taken, so 100 − 64 = 36 stays buffered.
        assertEquals(64, count(west.items, ORE), "one free slot of 64");
        assertEquals(List.of(new GenericStack(ORE_KEY, 36)), logic.getBuffer());

        // Without power, an order takes nothing even though dust is in stock, and the status turns
        // OFFLINE.
        grid.setPowered(false);
        stock(DUST_KEY, 5);
        assertEquals(0, logic.order(DUST_KEY, 5, null), "offline");
        assertEquals(Status.OFFLINE, logic.getStatus());
    }

    @Test
    void neverPushesIntoABlockOfItsOwnGrid() {
        // A second provider directly above joins the same grid, so it is not a place to push into.
        var neighbour = placeProvider(level, POS.m_121945_(Direction.UP));
        assertEquals(grid, neighbour.getMainNode().getGrid());
        stock(ORE_KEY, 10);
        provider.getLogic().order(ORE_KEY, 10, null);
        // After three ticks the 10 ore are still in the buffer and have not gone back into storage
        // either.
        tick(level, grid, 3);
        assertEquals(List.of(new GenericStack(ORE_KEY, 10)), provider.getLogic().getBuffer());
        assertEquals(0, stored(ORE_KEY));
    }

    @Test
    void craftsOnDemandThroughTheGridsCpus() {
        var logic = provider.getLogic();
        var crafting = grid.getCraftingService();
        crafting.addPattern(new GenericStack(INGOT_KEY, 1), new GenericStack(DUST_KEY, 2));
        var chest = placeChest(level, POS.m_121945_(Direction.SOUTH), 3);
        stock(DUST_KEY, 7);

        // Three ingots need 6 of the 7 dust. The status stays IDLE until a tick runs.
        logic.requestCraft(INGOT_KEY, 3);
        assertEquals(Status.IDLE, logic.getStatus());
        tick(level, grid, 2);
        assertEquals(Status.WAITING_FOR_CPU, logic.getStatus(), "no CPU");

        crafting.addCpu();
        // Once a CPU exists, the job starts within 101 ticks and takes 6 dust, leaving 1.
        tick(level, grid, 101);
        assertEquals(Status.CRAFTING, logic.getStatus());
        assertEquals(1, stored(DUST_KEY), "ingredients taken");
        tick(level, grid, 3);
        // Three more ticks deliver the 3 ingots to the south chest and clear the job.
        assertEquals(3, count(chest.items, INGOT));
        assertEquals(Status.IDLE, logic.getStatus());
        assertEquals(0, logic.getCraftCount());

        logic.requestCraft(INGOT_KEY, 1);
        tick(level, grid, 2);
        // A further ingot needs 2 dust but only 1 is left, so planning fails.
        assertEquals(Status.MISSING_INGREDIENTS, logic.getStatus());

        stock(DUST_KEY, 1);
        tick(level, grid, 100);
        // Adding the missing dust does not help until the delay is over: the status is still
        // missing after 100 ticks and changes to crafting on the 101st.
        assertEquals(Status.MISSING_INGREDIENTS, logic.getStatus(), "backoff of 100 ticks");
        tick(level, grid, 1);
        assertEquals(Status.CRAFTING, logic.getStatus(), "planned again after the backoff");
    }

    @Test
    void returnsTheBufferAndDropsWhatTheGridCannotTake() {
        var logic = provider.getLogic();
        ingotPatternAndCpu();
        stock(DUST_KEY, 2);
        stock(ORE_KEY, 100);
        logic.order(ORE_KEY, 100, null);
        logic.requestCraft(INGOT_KEY, 1);
        tick(level, grid, 2);
        assertEquals(Status.CRAFTING, logic.getStatus());

        // Storage capacity counts every key together. The 2 dust take priority as the cancelled
        // craft returns them, so only 38 of the 100 ore fit and 62 stay in the buffer.
        grid.getStorageService().getInventory().capacity = 40;
        logic.returnAll();
        assertEquals(0, logic.getCraftCount());
        assertEquals(2, stored(DUST_KEY), "cancelled craft gives its ingredients back");
        assertEquals(38, stored(ORE_KEY));
        assertEquals(List.of(new GenericStack(ORE_KEY, 62)), logic.getBuffer());

        grid.getStorageService().getInventory().capacity = 60;
        // Removing the block hands back what fits now, 60 − 2 = 58 ore. The remaining 42 are
        // dropped and the buffer is left empty.
        level.setBlock(POS, Blocks.f_50016_.m_49966_());
        assertEquals(58, stored(ORE_KEY));
        assertEquals(List.of(42, 0), List.of(level.drops.stream().mapToInt(ItemStack::m_41613_).sum(), logic.getBuffer().size()));
    }

    @Test
    void savesAndLoadsIdBufferAndCrafts() {
        var logic = provider.getLogic();
        ingotPatternAndCpu();
        stock(DUST_KEY, 20);
        stock(ORE_KEY, 5);
        logic.order(ORE_KEY, 5, null);
        logic.requestCraft(INGOT_KEY, 8);
        logic.requestCraft(DUST_KEY, 1);
        tick(level, grid, 2);

        // A new entity of the same type at the same position is given the first one's saved tag.
        var tag = provider.m_187482_();
        var loaded = TFGCore.STORAGE_PROVIDER_ENTITY.get().m_155264_(POS, provider.m_58900_());
        loaded.m_142466_(tag);
        assertEquals(logic.getId(), loaded.getLogic().getId());
        assertEquals(logic.getBuffer(), loaded.getLogic().getBuffer());
        // Both craft requests, for 8 ingots and for 1 dust, must survive the reload.
        assertEquals(2, loaded.getLogic().getCraftCount());
        assertEquals(logic.getRequestedJobs().iterator().next().getCraftingID(),
                loaded.getLogic().getRequestedJobs().iterator().next().getCraftingID());
    }

    @Test
    void namesTheDestination() {
        var logic = provider.getLogic();
        // With no neighbour, the name falls back to the provider block's own translation key and
        // its item icon.
        assertEquals(Component.m_237115_("block.tfg.storage_provider"), logic.getDestinationName());
        assertEquals(AEItemKey.of(TFGCore.STORAGE_PROVIDER_ITEM.get()), logic.getDestinationIcon());

        placeProvider(level, POS.m_121945_(Direction.DOWN));
        // A provider below shares the grid, so it does not become the destination and the name
        // stays the same.
        assertEquals(Component.m_237115_("block.tfg.storage_provider"), logic.getDestinationName(), "own grid is no destination");

        placeChest(level, POS.m_121945_(Direction.NORTH), 1);
        assertEquals(Component.m_237115_("block.test.chest"), logic.getDestinationName());
        assertEquals(AEItemKey.of(TestHost.CHEST.m_5456_()), logic.getDestinationIcon());

        // A custom name on the provider overrides the neighbour's name.
        provider.setCustomName(Component.m_237113_("Smelter"));
        assertEquals("Smelter", logic.getDestinationName().getString());
    }
}
