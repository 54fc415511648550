// Stand-in for ae2wtlib (de.mari_023.ae2wtlib): a wireless terminal item: linked to a grid, it opens its terminal for the player.
package de.mari_023.ae2wtlib.terminal;

import de.mari_023.ae2wtlib.wut.WUTHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ItemWT extends Item {
    public ItemWT() { super(new Properties().m_41487_(1)); }

    /** Host: links the terminal to the node host at pos, as a wireless access point does. */
    public static void link(ItemStack stack, BlockPos pos) { stack.m_41784_().m_128356_("link", pos.m_121878_()); }

    /** Host: the player uses the terminal in that inventory slot. */
    public boolean use(Player player, int slot) { return WUTHandler.open(player, slot); }
}
