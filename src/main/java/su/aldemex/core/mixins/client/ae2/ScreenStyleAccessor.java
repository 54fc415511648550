/*
 * Mixin accessor that gives code a setter for ScreenStyle's terminalStyle field.
 */
package su.aldemex.core.mixins.client.ae2;

import appeng.client.gui.style.ScreenStyle;
import appeng.client.gui.style.TerminalStyle;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Lets {@link su.aldemex.core.client.screen.ae2.OrderTerminalStyle#install} replace a screen
 * style's terminal style.
 */
@Mixin(ScreenStyle.class)
public interface ScreenStyleAccessor {

    /**
     * The annotation names the field; a void method with one argument makes Mixin generate a
     * setter.
     */
    @Accessor("terminalStyle")
    void tfg$setTerminalStyle(TerminalStyle terminalStyle);
}
