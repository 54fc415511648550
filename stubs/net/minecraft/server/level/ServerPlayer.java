// Stand-in for Minecraft (net.minecraft): a player on the server; its client is the Player on the other side of the connection.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    public final Player client = new Player(new Level(true));

    public ServerPlayer(ServerLevel level) { super(level); }
}
