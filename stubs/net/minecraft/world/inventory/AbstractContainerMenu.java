// Stand-in for Minecraft (net.minecraft): a menu. The server menu and its client twin know each other; broadcastChanges sends the slots to the twin.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>();
    public final MenuType<?> type;
    public AbstractContainerMenu twin;

    protected AbstractContainerMenu(MenuType<?> type, int id) {
        this.type = type;
    }

    protected Slot m_38897_(Slot slot) {
        f_38839_.add(slot);
        return slot;
    }

    public void m_38946_() {
        for (int i = 0; i < f_38839_.size(); i++) twin.f_38839_.get(i).m_5852_(f_38839_.get(i).m_7993_());
    }

    public ItemStack m_142621_() { return ItemStack.f_41583_; }
}
