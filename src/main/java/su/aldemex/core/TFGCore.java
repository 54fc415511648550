/*
 * Entry point of the mod under the namespace "tfg". It declares deferred registers for blocks,
 * items and block entity types, and the entries in them: six world blocks, the storage provider's
 * block, item and entity type, the order terminal part item and the wireless order terminal item.
 * The constructor attaches the registers to the mod event bus, adds the two setup listeners,
 * registers the part's models and calls each menu class's init. Entries are only created when the
 * registry events fire, so anything that calls get() on them must run later. That is why the
 * wireless terminal is handed to ae2wtlib in common setup and not in the constructor.
 */
package su.aldemex.core;

import appeng.api.parts.PartModels;
import appeng.init.client.InitScreens;
import appeng.items.parts.PartItem;
import appeng.items.parts.PartModelsHelper;

import de.mari_023.ae2wtlib.terminal.ItemWT;
import de.mari_023.ae2wtlib.wut.WUTHandler;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import su.aldemex.core.client.screen.ae2.OrderAmountScreen;
import su.aldemex.core.client.screen.ae2.OrderTerminalScreen;
import su.aldemex.core.client.screen.ae2.WOTScreen;
import su.aldemex.core.common.data.blocks.GeyserBlock;
import su.aldemex.core.common.data.blocks.GeyserBlockSmall;
import su.aldemex.core.common.data.blocks.LunarRootsBlock;
import su.aldemex.core.common.data.blocks.LunarSproutsBlock;
import su.aldemex.core.common.data.blocks.StromatoliteClusterMediumBlock;
import su.aldemex.core.common.data.blocks.StromatoliteClusterSmallBlock;
import su.aldemex.core.compat.ae2.provider.StorageProviderBlock;
import su.aldemex.core.compat.ae2.provider.StorageProviderBlockEntity;
import su.aldemex.core.compat.ae2.terminal.OrderAmountMenu;
import su.aldemex.core.compat.ae2.terminal.OrderTerminalMenu;
import su.aldemex.core.compat.ae2.terminal.OrderTerminalPart;
import su.aldemex.core.compat.ae2.terminal.WOTMenu;
import su.aldemex.core.compat.ae2.terminal.WOTMenuHost;
import su.aldemex.core.network.TFGNetworkHandler;

@Mod(TFGCore.MOD_ID)
public class TFGCore {

    /**
     * Namespace of every registry key here and of id(), so for example the geyser is registered as
     * tfg:geyser.
     */
    public static final String MOD_ID = "tfg";

    /**
     * The deferred registers only collect suppliers; nothing is built until they are registered on
     * the mod bus in the constructor.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, MOD_ID);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MOD_ID);
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, MOD_ID);

    /**
     * The six world blocks all get the same properties call, and this class registers no item for
     * any of them.
     */
    public static final RegistryObject<Block> GEYSER = BLOCKS.register("geyser", () -> new GeyserBlock(BlockBehaviour.Properties.m_284310_()));
    public static final RegistryObject<Block> GEYSER_SMALL = BLOCKS.register("geyser_small", () -> new GeyserBlockSmall(BlockBehaviour.Properties.m_284310_()));
    public static final RegistryObject<Block> LUNAR_ROOTS = BLOCKS.register("lunar_roots", () -> new LunarRootsBlock(BlockBehaviour.Properties.m_284310_()));
    public static final RegistryObject<Block> LUNAR_SPROUTS = BLOCKS.register("lunar_sprouts", () -> new LunarSproutsBlock(BlockBehaviour.Properties.m_284310_()));
    public static final RegistryObject<Block> STROMATOLITE_CLUSTER_MEDIUM = BLOCKS.register("stromatolite_cluster_medium", () -> new StromatoliteClusterMediumBlock(BlockBehaviour.Properties.m_284310_()));
    public static final RegistryObject<Block> STROMATOLITE_CLUSTER_SMALL = BLOCKS.register("stromatolite_cluster_small", () -> new StromatoliteClusterSmallBlock(BlockBehaviour.Properties.m_284310_()));

    public static final RegistryObject<StorageProviderBlock> STORAGE_PROVIDER = BLOCKS.register("storage_provider", StorageProviderBlock::new);
    /**
     * The supplier calls STORAGE_PROVIDER.get(), which works because Forge fills the block
     * registry before the item registry.
     */
    public static final RegistryObject<Item> STORAGE_PROVIDER_ITEM = ITEMS.register("storage_provider", () -> new BlockItem(STORAGE_PROVIDER.get(), new Item.Properties()));
    public static final RegistryObject<BlockEntityType<StorageProviderBlockEntity>> STORAGE_PROVIDER_ENTITY = BLOCK_ENTITY_TYPES.register("storage_provider", () -> {
        // The factory reads STORAGE_PROVIDER_ENTITY.get() on each entity it creates, not while
        // this supplier runs, so the field can refer to itself.
        var type = BlockEntityType.Builder.<StorageProviderBlockEntity>m_155273_((pos, state) -> new StorageProviderBlockEntity(TFGCore.STORAGE_PROVIDER_ENTITY.get(), pos, state), STORAGE_PROVIDER.get()).m_58966_(null);
        // Gives the block its entity class and the type just built, with the last two arguments
        // null. Because this runs inside the supplier, the block learns its type in the same step
        // that registers it.
        STORAGE_PROVIDER.get().setBlockEntity(StorageProviderBlockEntity.class, type, null, null);
        return type;
    });

    /**
     * The part item makes OrderTerminalPart instances through the constructor reference; the
     * part's models are registered separately in the constructor below.
     */
    public static final RegistryObject<PartItem<OrderTerminalPart>> ORDER_TERMINAL = ITEMS.register("order_terminal", () -> new PartItem<>(new Item.Properties(), OrderTerminalPart.class, OrderTerminalPart::new));
    public static final RegistryObject<ItemWT> WIRELESS_ORDER_TERMINAL = ITEMS.register("wireless_order_terminal", ItemWT::new);

    public TFGCore() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        BLOCK_ENTITY_TYPES.register(modEventBus);
        // Each listener names its event class, uses normal priority and does not receive cancelled
        // events.
        modEventBus.addListener(EventPriority.NORMAL, false, FMLCommonSetupEvent.class, this::commonSetup);
        modEventBus.addListener(EventPriority.NORMAL, false, FMLClientSetupEvent.class, this::clientSetup);
        // Builds the models for the OrderTerminalPart class and registers them with AE2's part
        // model registry.
        PartModels.registerModels(PartModelsHelper.createModels(OrderTerminalPart.class));
        // These calls load the menu classes during construction. WOTMenu.init has an empty body,
        // so for that class the call only forces its static TYPE to be built.
        OrderTerminalMenu.init();
        OrderAmountMenu.init();
        WOTMenu.init();
    }

    /**
     * Wraps a path in the mod's namespace; for example id("main") gives tfg:main, the network
     * channel's name.
     */
    public static ResourceLocation id(String path) {
        return new ResourceLocation(MOD_ID, path);
    }

    /**
     * Registers the channel's packets, then adds the wireless terminal to ae2wtlib under the name
     * "order". This ties the host constructor, WOTMenu.TYPE and the registered item together, and
     * the item already exists by this event.
     */
    private void commonSetup(final FMLCommonSetupEvent event){
        TFGNetworkHandler.register();
        WUTHandler.addTerminal("order", WOTMenuHost::new, WOTMenu.TYPE, WIRELESS_ORDER_TERMINAL.get());
    }

    /**
     * Binds each menu type to its screen constructor and to the JSON style path that lays the
     * screen out.
     */
    private void clientSetup(final FMLClientSetupEvent event) {
        InitScreens.register(OrderTerminalMenu.TYPE, OrderTerminalScreen::new, "/screens/tfg/order_terminal.json");
        InitScreens.register(OrderAmountMenu.TYPE, OrderAmountScreen::new, "/screens/tfg/order_amount.json");
        InitScreens.register(WOTMenu.TYPE, WOTScreen::new, "/screens/tfg/wireless_order_terminal.json");
    }
}
