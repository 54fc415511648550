package su.aldemex.core.compat.ae2.terminal;

import appeng.menu.ISubMenu;

import de.mari_023.ae2wtlib.terminal.WTMenuHost;

import java.util.function.BiConsumer;

import lombok.Getter;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * The wireless order terminal's host: reaches the grid through the terminal's link and keeps the
 * order state in the terminal item's tag.
 */
public class WOTMenuHost extends WTMenuHost implements OrderTerminalHost {

  @Getter
  private final OrderTerminalLogic orderLogic;

  public WOTMenuHost(Player player, Integer slot, ItemStack stack, BiConsumer<Player, ISubMenu> returnToMainMenu) {
    super(player, slot, stack, returnToMainMenu);
    // The grid is looked up each time the supplier is called. It yields null whenever there is no
    // actionable node, so the logic must cope without a grid.
    this.orderLogic = new OrderTerminalLogic(() -> this.getActionableNode() != null ? this.getActionableNode().getGrid() : null,
      this::saveToItem);
    // State is loaded from the stack passed in, but saveToItem writes to getItemStack(), the
    // host's current stack.
    this.orderLogic.readFromNBT(stack.m_41784_());
  }

  private void saveToItem() {
    this.orderLogic.writeToNBT(this.getItemStack().m_41784_());
  }
}
