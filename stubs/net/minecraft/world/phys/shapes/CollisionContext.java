// Stand-in for Minecraft (net.minecraft): who a shape is asked for; the stand-in shapes don't depend on it.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
}
