package su.aldemex.core.compat.ae2.terminal;

import appeng.api.stacks.AEKey;
import appeng.api.stacks.GenericStack;
import appeng.api.storage.ISubMenuHost;
import appeng.menu.AEBaseMenu;
import appeng.menu.ISubMenu;
import appeng.menu.MenuOpener;
import appeng.menu.SlotSemantics;
import appeng.menu.guisync.GuiSync;
import appeng.menu.implementations.MenuTypeBuilder;
import appeng.menu.locator.MenuLocator;
import appeng.menu.slot.AppEngSlot;
import appeng.menu.slot.InaccessibleSlot;
import appeng.util.inv.AppEngInternalInventory;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.MenuType;

/**
 * Sub-screen of the order terminal for entering a quantity. Shows the picked
 * stack next to the amount input, dispatches the order on confirm and goes
 * back to the main menu.
 */
public class OrderAmountMenu extends AEBaseMenu implements ISubMenu {

  /**
   * Opened against the same OrderTerminalHost as the main terminal, so both menus share one order
   * logic.
   */
  public static final MenuType<OrderAmountMenu> TYPE = MenuTypeBuilder
    .create(OrderAmountMenu::new, OrderTerminalHost.class)
    .build("tfg_order_amount");

  private static final String ACTION_CONFIRM = "confirm";

  @GuiSync(1)
  public boolean craftMissing;

  @GuiSync(2)
  public boolean staging;

  /**
   * Set when editing a staged stack: confirm replaces that stack's amount
   * rather than ordering more.
   */
  @GuiSync(3)
  public boolean editingStaged;

  private final OrderTerminalHost terminal;
  private final AppEngSlot displayedStack;

  private AEKey what;
  private String destination = "";

  /**
   * Empty on purpose: calling it forces class initialisation, which builds TYPE.
   */
  public static void init() {}

  public OrderAmountMenu(int id, Inventory playerInventory, OrderTerminalHost terminal) {
    super(TYPE, id, playerInventory, terminal);
    this.terminal = terminal;
    // An inaccessible slot only displays the picked stack; the player can neither take nor insert.
    // The amount is hidden because the input field shows it.
    this.displayedStack = new InaccessibleSlot(new AppEngInternalInventory(1), 0);
    this.displayedStack.setHideAmount(true);
    this.addSlot(this.displayedStack, SlotSemantics.MACHINE_OUTPUT);

    // Lets confirm() on the client screen reach the server copy of this menu.
    this.registerClientAction(ACTION_CONFIRM, Long.class, this::confirm);
  }

  /**
   * Opens the sub-menu for the given stack with a pre-filled amount.
   * Must be called on the server.
   */
  public static void open(ServerPlayer player, MenuLocator locator, AEKey what, long initialAmount, boolean craftMissing,
      String destination, boolean editingStaged) {
    // The fields below live on the newly created menu, so they can only be filled after opening
    // it. If the player's current menu is not an OrderAmountMenu, nothing is set.
    MenuOpener.open(TYPE, player, locator);

    if (player.f_36096_ instanceof OrderAmountMenu menu) {
      menu.what = what;
      menu.craftMissing = craftMissing;
      menu.destination = destination;
      // Read from the host logic rather than passed in, so the screen shows the shared mode as it
      // is now.
      menu.staging = menu.terminal.getOrderLogic().isStaging();
      menu.editingStaged = editingStaged;
      // The initial amount rides inside the wrapped stack and is read back through
      // getDisplayedStack().
      menu.displayedStack.m_5852_(GenericStack.wrapInItemStack(what, initialAmount));
      // Pushes the freshly set synced fields to the client right away instead of waiting for the
      // next tick.
      menu.m_38946_();
    }
  }

  /**
   * Picked stack, carried in the slot as a wrapped item stack and unwrapped here.
   */
  @Nullable
  public GenericStack getDisplayedStack() {
    return GenericStack.unwrapItemStack(this.displayedStack.m_7993_());
  }

  /**
   * Sets the staged amount when editing a staged stack, otherwise dispatches
   * the order (or stages it). Returns to the main menu.
   */
  public void confirm(Long amount) {
    // The client only forwards the amount. Orders and edits happen on the server only.
    if (this.isClientSide()) {
      this.sendClientAction(ACTION_CONFIRM, amount);
      return;
    }

    // With no picked key or a non-positive amount, nothing is ordered, but the menu still returns
    // below.
    if (this.what != null && amount > 0) {
      if (this.editingStaged) {
        this.terminal.getOrderLogic().setStagedAmount(this.destination, this.what, amount);
      } else {
        this.terminal.getOrderLogic()
          .dispatch(this.destination, this.what, amount, this.craftMissing, this.getActionSource());
      }
    }

    // Always reached on the server, whether or not anything was ordered.
    this.terminal.returnToMainMenu(this.getPlayer(), this);
  }

  @Override
  public ISubMenuHost getHost() {
    return this.terminal;
  }
}
