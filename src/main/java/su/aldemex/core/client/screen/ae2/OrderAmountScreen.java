/*
 * Asks for a positive amount and passes it to the menu. The constructor builds a next button, a
 * back button and a number field that starts at 1 and accepts 1 to Long.MAX_VALUE. On the first
 * frame where the menu has a displayed stack, that stack seeds the field's type and amount, just
 * once. Each frame the button label is picked from the menu's flags. Both the button and the
 * field's confirm action route through confirm.
 */
package su.aldemex.core.client.screen.ae2;

import appeng.api.stacks.GenericStack;
import appeng.client.gui.AEBaseScreen;
import appeng.client.gui.NumberEntryType;
import appeng.client.gui.implementations.AESubScreen;
import appeng.client.gui.style.ScreenStyle;
import appeng.client.gui.widgets.NumberEntryWidget;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

import su.aldemex.core.compat.ae2.terminal.OrderAmountMenu;

/**
 * A simple gui screen that asks the user for the amount of a stack to send/craft
 */
public class OrderAmountScreen extends AEBaseScreen<OrderAmountMenu> {

	private final Button next;
	private final NumberEntryWidget amount;

	/**
	 * Set once the displayed stack has seeded the field, so later frames keep what the user typed.
	 */
	private boolean amountInitialized;

	public OrderAmountScreen(OrderAmountMenu menu, Inventory playerInventory, Component title, ScreenStyle style) {
		super(menu, playerInventory, title, style);

		this.next = this.widgets.addButton("next", Component.m_237115_("gui.tfg.order_terminal.send"), this::confirm);

		AESubScreen.addBackButton(menu, "back", this.widgets);

		this.amount = this.widgets.addNumberEntryWidget("amountToCraft", NumberEntryType.UNITLESS);
		this.amount.setMinValue(1L);
		this.amount.setMaxValue(Long.MAX_VALUE);
		this.amount.setLongValue(1L);

		this.amount.setTextFieldStyle(style.getWidget("amountToCraftInput"));
		this.amount.setHideValidationIcon(true);
		this.amount.setOnConfirm(this::confirm);
	}

	@Override protected void updateBeforeRender() {
		super.updateBeforeRender();

		// The menu's stack can still be null on early frames, so this check runs every frame until
		// one arrives.
		if (!this.amountInitialized) {
			GenericStack initial = this.f_97732_.getDisplayedStack();
			if (initial != null) {
				this.amount.setType(NumberEntryType.of(initial.what()));
				this.amount.setLongValue(initial.amount());
				this.amountInitialized = true;
			}
		}

		// The label is rebuilt each frame because the menu flags it depends on can change while
		// the screen is open.
		this.next.m_93666_(Component.m_237115_(this.confirmLabel()));

		// An empty or unparsable entry reads as 0, so the flag on next is set only for a positive
		// amount.
		var currentValue = this.amount.getLongValue().orElse(0L);
		this.next.f_93623_ = currentValue > 0;
	}

	/**
	 * Editing a staged entry outranks staging, which outranks craftMissing; with editingStaged and
	 * staging both true the result is the set label.
	 */
	private String confirmLabel() {
		if (this.f_97732_.editingStaged) {
			return "gui.tfg.order_terminal.set";
		}
		if (this.f_97732_.staging) {
			return "gui.tfg.order_terminal.stage";
		}
		return this.f_97732_.craftMissing ? "gui.tfg.order_terminal.craft" : "gui.tfg.order_terminal.send";
	}

	private void confirm() {
		// The same positive check as the button state, because the field's confirm action reaches
		// here without the button.
		var value = this.amount.getLongValue().orElse(0L);
		if (value > 0) {
			this.f_97732_.confirm(value);
		}
	}

}
