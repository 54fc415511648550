// Stand-in for AE2 (appeng): a small item inventory.
package appeng.util.inv;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class AppEngInternalInventory {
    private final ItemStack[] stacks;

    public AppEngInternalInventory(int size) {
        stacks = new ItemStack[size];
        Arrays.fill(stacks, ItemStack.f_41583_);
    }

    public ItemStack getStackInSlot(int slot) { return stacks[slot]; }
    /**
     * No listener hears of the change here, while AE2's inventory tells its host about every
     * change.
     */
    public void setItemDirect(int slot, ItemStack stack) { stacks[slot] = stack; }
}
