// Stand-in for AE2 (appeng): a tooltip's lines.
package appeng.client.gui;

import java.util.List;

import net.minecraft.network.chat.Component;

public record Tooltip(List<Component> content) {
}
