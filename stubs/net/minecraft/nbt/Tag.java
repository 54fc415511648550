// Stand-in for Minecraft (net.minecraft): an NBT tag; 9 = list, 10 = compound.
package net.minecraft.nbt;

public interface Tag {
    byte m_7060_();
}
