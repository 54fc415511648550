// Stand-in for AE2 (appeng): finds node hosts in the world.
package appeng.api.networking;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class GridHelper {
    public static IInWorldGridNodeHost getNodeHost(Level level, BlockPos pos) {
        return level.m_7702_(pos) instanceof IInWorldGridNodeHost host ? host : null;
    }
}
