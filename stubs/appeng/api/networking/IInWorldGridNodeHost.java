// Stand-in for AE2 (appeng): a block entity that exposes grid nodes on its sides.
package appeng.api.networking;

import net.minecraft.core.Direction;

public interface IInWorldGridNodeHost {
    IGridNode getGridNode(Direction dir);
}
