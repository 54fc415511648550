// Stand-in for ae2wtlib (de.mari_023.ae2wtlib): the universal terminal's button that switches to the next terminal.
package de.mari_023.ae2wtlib.wut;

import de.mari_023.ae2wtlib.terminal.WTMenuHost;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class TerminalSelectionButton extends Button {
    public TerminalSelectionButton(WTMenuHost host, Runnable storeState) {
        super(Component.m_237113_("Terminal"), () -> {
            storeState.run();
            WUTHandler.cycle(host);
        });
    }
}
