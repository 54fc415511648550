// Stand-in for AE2 (appeng): a node service that the grid ticks while it is awake.
package appeng.api.networking.ticking;

import appeng.api.networking.IGridNode;

public interface IGridTickable {
    TickingRequest getTickingRequest(IGridNode node);

    TickRateModulation tickingRequest(IGridNode node, int ticksSinceLastCall);
}
