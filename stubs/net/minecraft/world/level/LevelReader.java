// Stand-in for Minecraft (net.minecraft): a readable level.
package net.minecraft.world.level;

public interface LevelReader extends BlockGetter {
}
