// Stand-in for Forge (net.minecraftforge): the loading context of the mod being constructed, and the loader's own steps.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.RegisterEvent;

public class FMLJavaModLoadingContext {

    private static FMLJavaModLoadingContext current;
    private final IEventBus modEventBus = IEventBus.create();

    public static FMLJavaModLoadingContext get() {
        return current;
    }

    public IEventBus getModEventBus() {
        return this.modEventBus;
    }

    /** What Forge does to load a mod: construct it, fire the registry events, then the setup events (as a client). */
    public static Object load(Class<?> modClass) throws ReflectiveOperationException {
        current = new FMLJavaModLoadingContext();
        Object mod = modClass.getConstructor().newInstance();
        current.modEventBus.post(new RegisterEvent());
        current.modEventBus.post(new FMLCommonSetupEvent());
        current.modEventBus.post(new FMLClientSetupEvent());
        return mod;
    }
}
