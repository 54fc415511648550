// Stand-in for AE2 (appeng): a player, through a host, as the source of a grid operation.
package appeng.me.helpers;

import appeng.api.networking.security.IActionSource;

import net.minecraft.world.entity.player.Player;

public record PlayerSource(Player player, Object host) implements IActionSource {
}
