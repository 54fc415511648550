// Stand-in for AE2 (appeng): builds a menu type whose host must be of the given class, and registers it under AE2's namespace.
package appeng.menu.implementations;

import appeng.menu.AEBaseMenu;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.registries.ForgeRegistries;

public class MenuTypeBuilder<M extends AEBaseMenu, I> {
    private final MenuFactory<M, I> factory;
    private final Class<I> hostInterface;

    private MenuTypeBuilder(MenuFactory<M, I> factory, Class<I> hostInterface) {
        this.factory = factory;
        this.hostInterface = hostInterface;
    }

    public interface MenuFactory<M, I> {
        M create(int id, Inventory inventory, I host);
    }

    public static <M extends AEBaseMenu, I> MenuTypeBuilder<M, I> create(MenuFactory<M, I> factory, Class<I> hostInterface) {
        return new MenuTypeBuilder<>(factory, hostInterface);
    }

    public MenuType<M> build(String id) {
        // The host is checked only by class here, while AE2 finds it again through the locator
        // sent when the menu opens.
        var type = new MenuType<M>((menuId, inventory, host) -> hostInterface.isInstance(host) ? factory.create(menuId, inventory, hostInterface.cast(host)) : null);
        ForgeRegistries.MENU_TYPES.register(new ResourceLocation("ae2", id), type);
        return type;
    }
}
