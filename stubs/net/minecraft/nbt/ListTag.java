// Stand-in for Minecraft (net.minecraft): an NBT list.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {
    public byte m_7060_() { return 9; }

    public CompoundTag m_128728_(int index) { return index < size() && get(index) instanceof CompoundTag c ? c : new CompoundTag(); }
}
