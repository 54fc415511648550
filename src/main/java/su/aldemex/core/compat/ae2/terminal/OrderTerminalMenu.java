package su.aldemex.core.compat.ae2.terminal;

import appeng.api.stacks.GenericStack;
import appeng.menu.guisync.GuiSync;
import appeng.menu.implementations.MenuTypeBuilder;
import appeng.menu.me.common.MEStorageMenu;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.annotation.Nullable;

import lombok.Getter;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.network.PacketDistributor;

import su.aldemex.core.compat.ae2.provider.StorageProviderHost;
import su.aldemex.core.network.TFGNetworkHandler;
import su.aldemex.core.network.packet.OrderDestinationsPacket;

/**
 * Drives the order terminal screen.
 * <p>
 * Orders placed here feed the selected provider's buffer (or the staging
 * list) instead of extracting stock.
 * <p>
 * Amounts can also be entered through a quantity input (see
 * {@link OrderAmountMenu}).
 */
public class OrderTerminalMenu extends MEStorageMenu {

  /**
   * The factory casts the host to OrderTerminalPart, so this type only opens on the cable part.
   * Other hosts go through the protected constructor with their own type.
   */
  public static final MenuType<OrderTerminalMenu> TYPE = MenuTypeBuilder
    .create((id, inventory, host) -> new OrderTerminalMenu(id, inventory, (OrderTerminalPart) host), OrderTerminalPart.class)
    .build("tfg_order_terminal");

  /**
   * Interval between pushes of the host list.
   */
  private static final int SYNC_INTERVAL_TICKS = 20;
  /**
   * Longest provider id we accept off the wire.
   */
  private static final int MAX_ID_LENGTH = 36;
  /**
   * Most buffer stacks of the selected destination that get synced.
   */
  private static final int MAX_SYNCED_WAITING = 512;
  /**
   * Client and server match actions by these names; both sides build this class, so they agree.
   */
  private static final String ACTION_SELECT = "selectDestination";
  private static final String ACTION_ORDER = "order";
  private static final String ACTION_ORDER_BATCH = "orderBatch";
  private static final String ACTION_RETURN = "returnBuffer";
  private static final String ACTION_OPEN_AMOUNT = "openAmount";
  private static final String ACTION_SET_STAGING = "setStaging";
  private static final String ACTION_CONFIRM_STAGED = "confirmStaged";
  private static final String ACTION_EDIT_STAGED = "editStaged";
  private static final String ACTION_OPEN_STAGED_AMOUNT = "openStagedAmount";
  /**
   * Host state, pushed whole in a custom packet instead of being GuiSync
   * fields (see {@link TFGNetworkHandler}).
   */
  @Getter
  private List<OrderDestination> destinations = List.of();
  @Getter
  private List<GenericStack> waiting = List.of();
  /**
   * The host's shared order state (last destination, staging).
   */
  @GuiSync(110)
  public String selectedDestination = "";
  @GuiSync(111)
  public boolean staging;
  /**
   * Staged orders of the selected destination, pushed as part of the sync
   * packet.
   */
  @Getter
  private List<StagedStack> staged = List.of();
  /**
   * Last pushed state (server side) - states are equality-checked so periodic
   * pushes only ship when something actually changed.
   */
  @Nullable
  private OrderDestinationsPacket lastSynced;
  /**
   * Ticks left until the next periodic push. Only counts down while a pushed state exists.
   */
  private int syncCountdown;
  protected final OrderTerminalHost terminal;
  /**
   * The host's shared order logic (last destination, staging).
   */
  protected final OrderTerminalLogic logic;

  public static void init() {}

  public OrderTerminalMenu(int id, Inventory playerInventory, OrderTerminalHost terminal) {
    this(TYPE, id, playerInventory, terminal);
  }

  /**
   * For subclasses with their own menu type, reusing this menu's client
   * actions and order flow.
   */
  protected OrderTerminalMenu(MenuType<?> type, int id, Inventory playerInventory, OrderTerminalHost terminal) {
    super(type, id, playerInventory, terminal);
    this.terminal = terminal;
    this.logic = terminal.getOrderLogic();
    // Only the server knows the persisted value; the client gets it through the GuiSync field.
    if (this.isServerSide()) {
      // restore the persisted selection
      this.selectedDestination = this.logic.getLastDestination();
    }

    // Each action is registered with its payload type so it can be sent from client to server.
    this.registerClientAction(ACTION_SELECT, String.class, this::selectDestination);
    this.registerClientAction(ACTION_ORDER, OrderRequest.class, this::order);
    this.registerClientAction(ACTION_ORDER_BATCH, OrderBatch.class, this::orderBatch);
    this.registerClientAction(ACTION_RETURN, String.class, this::returnBuffer);
    this.registerClientAction(ACTION_OPEN_AMOUNT, OrderRequest.class, this::openAmount);
    this.registerClientAction(ACTION_SET_STAGING, Boolean.class, this::setStaging);
    // Confirming carries no payload; the server uses its own selected destination.
    this.registerClientAction(ACTION_CONFIRM_STAGED, this::confirmStaged);
    this.registerClientAction(ACTION_EDIT_STAGED, StagedEdit.class, this::editStaged);
    this.registerClientAction(ACTION_OPEN_STAGED_AMOUNT, Integer.class, this::openStagedAmount);
  }

  @Override
  protected boolean hideViewCells() {
    // no view cell slots on this terminal
    return true;
  }

  /**
   * Applies a pushed host state (client side).
   */
  public void applySync(OrderDestinationsPacket packet) {
    this.destinations = packet.destinations();
    this.waiting = packet.waiting();
    this.staged = packet.staged();
  }

  /**
   * Whether the selected destination is present on the grid.
   */
  public boolean hasSelectedDestination() {
    // False until the first sync packet has arrived, since destinations start empty.
    for (var destination : this.destinations) {
      if (destination.id().equals(this.selectedDestination)) {
        return true;
      }
    }
    return false;
  }

  public void selectDestination(String id) {
    // Checked on both sides before anything changes, so an overlong id leaves the selection as it
    // was.
    if (id.length() > MAX_ID_LENGTH) {
      return; // untrusted value off the wire
    }

    // Set locally first so the screen reacts before the server's GuiSync echo.
    this.selectedDestination = id;
    if (this.isClientSide()) {
      this.sendClientAction(ACTION_SELECT, id);
    } else {
      this.logic.setLastDestination(id);
      this.lastSynced = null; // staged panel belongs to the old destination now
    }
  }

  public void setStaging(Boolean staging) {
    this.staging = staging;
    if (this.isClientSide()) {
      this.sendClientAction(ACTION_SET_STAGING, staging);
    } else {
      this.logic.setStaging(staging);
    }
  }

  public void confirmStaged() {
    if (this.isClientSide()) {
      this.sendClientAction(ACTION_CONFIRM_STAGED);
    } else if (this.canInteractWithGrid()) {
      this.logic.confirmStaged(this.selectedDestination, this.getActionSource());
      this.lastSynced = null; // force push; leftovers stay staged
    }
  }

  public void editStaged(StagedEdit edit) {
    if (this.isClientSide()) {
      this.sendClientAction(ACTION_EDIT_STAGED, edit);
      // optimistic: apply locally so rapid edits accumulate instead of each
      // click working against the list of the last packet
      var edited = new ArrayList<>(this.staged);
      // Mirrors setStagedAmount(): an amount of 0 removes the row.
      if (edit.amount() > 0) {
        var entry = edited.get(edit.index());
        edited.set(edit.index(), new StagedStack(entry.what(), edit.amount(), entry.craftMissing()));
      } else {
        edited.remove(edit.index());
      }
      this.staged = edited;
    } else {
      // only if the packet matches the client's view: a stale index could
      // point at a different item after the staged list changed underneath
      var entry = this.stagedAt(edit.index());
      // Example: the client sees row 2 as 32 of something. If another screen removed row 1, row 2
      // now holds a different entry, its amount differs, and the edit is dropped.
      if (entry != null && entry.amount() == edit.expectedAmount()) {
        this.logic.setStagedAmount(this.selectedDestination, entry.what(), edit.amount());
        this.lastSynced = null; // force push
      }
    }
  }

  public void openStagedAmount(Integer index) {
    if (this.isClientSide()) {
      this.sendClientAction(ACTION_OPEN_STAGED_AMOUNT, index);
      return;
    }

    // The index is checked against the server's staged list, not the client's view.
    var entry = this.stagedAt(index);
    var locator = this.getLocator();
    if (entry != null && locator != null && this.getPlayer() instanceof ServerPlayer player) {
      // editingStaged is true, so confirming there replaces the amount instead of ordering more.
      OrderAmountMenu.open(player, locator, entry.what(), entry.amount(), entry.craftMissing(),
        this.selectedDestination, true);
    }
  }

  @Nullable
  private StagedStack stagedAt(int index) {
    var list = this.logic.getStaged(this.selectedDestination);
    // An out-of-range index, including a negative one, gives null instead of throwing.
    return index >= 0 && index < list.size() ? list.get(index) : null;
  }

  public void order(OrderRequest request) {
    if (this.isClientSide()) {
      this.sendClientAction(ACTION_ORDER, request);
    } else {
      this.dispatch(request);
    }
  }

  public void orderBatch(OrderBatch batch) {
    if (this.isClientSide()) {
      this.sendClientAction(ACTION_ORDER_BATCH, batch);
    } else {
      // Each request is checked and dispatched on its own; a skipped one does not stop the rest.
      for (var request : batch.requests()) {
        this.dispatch(request);
      }
    }
  }

  public void returnBuffer(String id) {
    if (this.isClientSide()) {
      this.sendClientAction(ACTION_RETURN, id);
      return;
    }

    var grid = this.logic.getGrid();
    var host = grid != null ? StorageProviderHost.find(grid, id) : null;
    // Accepts any provider id on the grid, not only the selected one. A missing grid or id does
    // nothing.
    if (host != null && this.canInteractWithGrid()) {
      host.getLogic().returnAll();
      this.lastSynced = null; // buffer changed
    }
  }

  public void openAmount(OrderRequest request) {
    if (this.isClientSide()) {
      this.sendClientAction(ACTION_OPEN_AMOUNT, request);
      return;
    }

    // The serial is resolved against this menu's stack list. An unknown serial opens nothing.
    var what = this.getStackBySerial(request.serial());
    var locator = this.getLocator();
    if (what != null && locator != null && this.getPlayer() instanceof ServerPlayer player) {
      // Pre-filled with one unit of the key's amount.
      OrderAmountMenu.open(player, locator, what, what.getAmountPerUnit(), request.craftMissing(),
        this.selectedDestination, false);
    }
  }

  private void dispatch(OrderRequest request) {
    var what = this.getStackBySerial(request.serial());
    // Non-positive amounts and unknown serials are ignored.
    if (what != null && request.amount() > 0 && this.canInteractWithGrid()) {
      this.logic.dispatch(this.selectedDestination, what, request.amount(), request.craftMissing(),
        this.getActionSource());
      this.lastSynced = null; // staged/buffer state changed; push on next tick
    }
  }

  @Override
  public void m_38946_() {
    // mirror the host's shared staging state first so the GuiSync diff below
    // ships it to this screen
    if (this.isServerSide()) {
      this.staging = this.logic.isStaging();
    }
    super.m_38946_();
    if (this.isClientSide() || !(this.getPlayer() instanceof ServerPlayer player)) {
      return;
    }

    // A null lastSynced forces a push this tick; otherwise a push happens every
    // SYNC_INTERVAL_TICKS ticks.
    if (this.lastSynced != null && --this.syncCountdown > 0) {
      return;
    }
    // Reset after every attempt, including when the state turns out unchanged and nothing is sent.
    this.syncCountdown = SYNC_INTERVAL_TICKS;

    var current = new ArrayList<OrderDestination>();
    var currentWaiting = List.<GenericStack>of();
    var grid = this.logic.getGrid();
    if (grid != null) {
      for (var host : StorageProviderHost.allOn(grid)) {
        var destination = OrderDestination.of(host);
        current.add(destination);
        if (destination.id().equals(this.selectedDestination)) {
          var buffer = host.getLogic().getBuffer();
          // Capped separately from each destination's own 10-stack preview.
          currentWaiting = List.copyOf(buffer.subList(0, Math.min(buffer.size(), MAX_SYNCED_WAITING)));
        }
      }
      // Sorted by display name, then id, so the order is stable between pushes. Without it, a
      // different grid iteration order would defeat the equality check below.
      current.sort(Comparator.comparing((OrderDestination d) -> d.name().getString())
        .thenComparing(OrderDestination::id));
    }

    // Staged entries are copied because getStaged() returns the live list. Sharing it would let
    // later edits change lastSynced too and hide the difference.
    var packet = new OrderDestinationsPacket(current, currentWaiting, List.copyOf(this.logic.getStaged(this.selectedDestination)));
    // An equal state is not resent.
    if (!packet.equals(this.lastSynced)) {
      this.lastSynced = packet;
      TFGNetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), packet);
    }
  }

  /**
   * serial identifies the stack in this terminal's stack list.
   */
  public record OrderRequest(long serial, long amount, boolean craftMissing) {

  }

  /**
   * Several order requests in one packet.
   */
  public record OrderBatch(List<OrderRequest> requests) {

  }

  /**
   * Inline edit of a staged row (amount edits and deletes).
   *
   * @param expectedAmount the amount the client saw, so concurrent edits
   *                       can't land on the wrong entry after a list shift
   * @param amount         new amount, 0 removes the entry
   */
  public record StagedEdit(int index, long expectedAmount, long amount) {

  }
}
