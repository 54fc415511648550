// Stand-in for Minecraft (net.minecraft): a player's inventory.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

/**
 * Only the 36 main slots; no armour or offhand.
 */
public class Inventory {
    public final Player f_35978_;
    public final List<ItemStack> f_35974_ = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));

    public Inventory(Player player) { this.f_35978_ = player; }
}
