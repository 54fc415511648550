/*
 * Starts the mod once for all tests. The first static block runs the example's main with
 * System.out redirected into a buffer, which it keeps as STARTUP_OUTPUT, and it restores the real
 * stream even when main fails. Static initialisers run in text order, so the mod is started before
 * ORE, DUST, INGOT and CHEST are created and registered under the test namespace. The place
 * helpers put registered blocks and parts into a level, and tick advances a level and a grid
 * together.
 */
package su.aldemex.core;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import appeng.api.networking.IGrid;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

import su.aldemex.core.compat.ae2.provider.StorageProviderBlockEntity;
import su.aldemex.core.compat.ae2.terminal.OrderTerminalPart;

import su.aldemex.example.Example;

/** Starts the mod once, as the example does, and keeps what the example printed. */
public final class TestHost {

    public static final String STARTUP_OUTPUT;

    static {
        var out = new ByteArrayOutputStream();
        var stdout = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            Example.main(new String[0]);
        } catch (ReflectiveOperationException e) {
            // A reflective failure in the example becomes an initializer error, so TestHost fails
            // to load.
            throw new ExceptionInInitializerError(e);
        } finally {
            System.setOut(stdout);
        }
        STARTUP_OUTPUT = out.toString();
    }

    public static final Item ORE = item("ore", 64);
    public static final Item DUST = item("dust", 64);
    public static final Item INGOT = item("ingot", 16);
    public static final Block CHEST = new Block(BlockBehaviour.Properties.m_284310_());

    static {
        ForgeRegistries.BLOCKS.register(new ResourceLocation("test", "chest"), CHEST);
        ForgeRegistries.ITEMS.register(new ResourceLocation("test", "chest"), new BlockItem(CHEST, new Item.Properties()));
    }

    static Item item(String path, int stackSize) {
        var item = new Item(new Item.Properties().m_41487_(stackSize));
        ForgeRegistries.ITEMS.register(new ResourceLocation("test", path), item);
        return item;
    }

    /** Places the registered storage provider, as a player would. */
    public static StorageProviderBlockEntity placeProvider(Level level, BlockPos pos) {
        level.setBlock(pos, TFGCore.STORAGE_PROVIDER.get().m_49966_());
        // Returns whatever block entity the level holds at pos after the provider's default state
        // is set, cast to the provider type.
        return (StorageProviderBlockEntity) level.m_7702_(pos);
    }

    /** Places the registered order terminal part on a cable at pos. */
    public static OrderTerminalPart placePart(Level level, BlockPos pos) {
        return TFGCore.ORDER_TERMINAL.get().placePart(level, pos);
    }

    public static ChestBlockEntity placeChest(Level level, BlockPos pos, int slots) {
        level.setBlock(pos, CHEST.m_49966_());
        // CHEST is a plain Block with no entity of its own, so a chest entity with the requested
        // slot count is built and put into the level here.
        var chest = new ChestBlockEntity(pos, CHEST.m_49966_(), slots);
        level.setBlockEntity(chest);
        return chest;
    }

    /** Server ticks: the level's clock, then the grid. */
    public static void tick(Level level, IGrid grid, int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
            grid.tick();
        }
    }

    public static <T> T get(IForgeRegistry<T> registry, String path) {
        // Looks up path under the mod's id, not the test namespace used for the items above.
        return registry.getValue(new ResourceLocation(TFGCore.MOD_ID, path));
    }
}
