/*
 * Runs the mod's startup through the loading context, then prints the key of every entry in four
 * Forge registries, one line each, prefixed with its kind: block, item, menu or block entity.
 */
package su.aldemex.example;

import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

import su.aldemex.core.TFGCore;

/** Does Forge's part in starting the mod, then prints what it registered. */
public class Example {

    public static void main(String[] args) throws ReflectiveOperationException {
        // Loading has to come first, because the registries read below only hold the mod's entries
        // once its registration has run.
        FMLJavaModLoadingContext.load(TFGCore.class);
        ForgeRegistries.BLOCKS.getEntries().forEach(entry -> System.out.println("block " + entry.getKey()));
        ForgeRegistries.ITEMS.getEntries().forEach(entry -> System.out.println("item " + entry.getKey()));
        ForgeRegistries.MENU_TYPES.getEntries().forEach(entry -> System.out.println("menu " + entry.getKey()));
        ForgeRegistries.BLOCK_ENTITY_TYPES.getEntries().forEach(entry -> System.out.println("block entity " + entry.getKey()));
    }
}
