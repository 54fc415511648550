// Stand-in for Mixin (org.spongepowered): marks a method that reads or sets a field of the target.
package org.spongepowered.asm.mixin.gen;

public @interface Accessor {
    String value();
}
