package su.aldemex.core.compat.ae2.terminal;

import appeng.menu.implementations.MenuTypeBuilder;

import de.mari_023.ae2wtlib.wut.ItemWUT;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.MenuType;

/**
 * The wireless order terminal: the order terminal's menu on an ae2wtlib host.
 */
public class WOTMenu extends OrderTerminalMenu {

  /**
   * TYPE is built once, when this class is initialised. The empty init() exists so that calling it
   * forces that initialisation.
   */
  public static final MenuType<WOTMenu> TYPE = MenuTypeBuilder
    .create(WOTMenu::new, WOTMenuHost.class)
    .build("tfg_wireless_order_terminal");

  private final WOTMenuHost host;

  public static void init() {}

  public WOTMenu(int id, Inventory playerInventory, WOTMenuHost host) {
    super(TYPE, id, playerInventory, host);
    this.host = host;
  }

  /**
   * Whether the terminal is ae2wtlib's universal terminal.
   */
  public boolean isWUT() {
    // Only the item's type is checked; the stack's tag plays no part.
    return this.host.getItemStack().m_41720_() instanceof ItemWUT;
  }
}
