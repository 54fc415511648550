/*
 * Cable part that hosts the order terminal: it opens OrderTerminalMenu, picks its static model,
 * and owns the OrderTerminalLogic whose state it saves and loads with its own NBT. The logic
 * reaches the grid only through the part's main node, and it reports changes back so the host gets
 * marked for save.
 */
package su.aldemex.core.compat.ae2.terminal;

import appeng.api.parts.IPartItem;
import appeng.api.parts.IPartModel;
import appeng.items.parts.PartModels;
import appeng.parts.PartModel;
import appeng.parts.reporting.AbstractTerminalPart;

import lombok.Getter;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;

import su.aldemex.core.TFGCore;

/**
 * Cable part hosting the order terminal.
 */
public class OrderTerminalPart extends AbstractTerminalPart implements OrderTerminalHost {

  @PartModels
  public static final ResourceLocation MODEL_OFF = TFGCore.id("part/order_terminal_off");
  @PartModels
  public static final ResourceLocation MODEL_ON = TFGCore.id("part/order_terminal_on");

  public static final IPartModel MODELS_OFF = new PartModel(MODEL_BASE, MODEL_OFF, MODEL_STATUS_OFF);
  public static final IPartModel MODELS_ON = new PartModel(MODEL_BASE, MODEL_ON, MODEL_STATUS_ON);
  public static final IPartModel MODELS_HAS_CHANNEL = new PartModel(MODEL_BASE, MODEL_ON, MODEL_STATUS_HAS_CHANNEL);
  /**
   * Destination selection, staging and order flow; saved with the part.
   */
  @Getter
  private final OrderTerminalLogic orderLogic;

  public OrderTerminalPart(IPartItem<?> partItem) {
    super(partItem);
    // Both lambdas run on each call, so the logic sees a null grid whenever the node has none, and
    // every destination or staging change flags the host to be saved.
    this.orderLogic = new OrderTerminalLogic(() -> this.getMainNode().getGrid(), () -> this.getHost().markForSave());
  }

  @Override
  public MenuType<?> getMenuType(Player player) {
    return OrderTerminalMenu.TYPE;
  }

  @Override
  public IPartModel getStaticModels() {
    return selectModel(MODELS_OFF, MODELS_ON, MODELS_HAS_CHANNEL);
  }

  @Override
  public void readFromNBT(CompoundTag data) {
    super.readFromNBT(data);
    // The logic reads its own keys from the same tag that holds the part data.
    this.orderLogic.readFromNBT(data);
  }

  @Override
  public void writeToNBT(CompoundTag data) {
    super.writeToNBT(data);
    this.orderLogic.writeToNBT(data);
  }
}
