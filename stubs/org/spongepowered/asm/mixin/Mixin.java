// Stand-in for Mixin (org.spongepowered): marks a mixin on its target classes; the stand-in targets are written as applied.
package org.spongepowered.asm.mixin;

public @interface Mixin {
    Class<?>[] value();
}
