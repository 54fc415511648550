// Stand-in for AE2 (appeng): ticks the awake IGridTickable services of a grid's nodes; alertDevice wakes one.
package appeng.api.networking.ticking;

import appeng.api.networking.IGridNode;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ITickManager {
    private final Map<IGridNode, Boolean> awake = new LinkedHashMap<>();

    public void add(IGridNode node) {
        var tickable = node.getService(IGridTickable.class);
        if (tickable != null) awake.put(node, !tickable.getTickingRequest(node).isSleeping());
    }

    public void remove(IGridNode node) { awake.remove(node); }

    public boolean alertDevice(IGridNode node) { return awake.replace(node, true) != null; }

    public void tick() {
        for (var node : List.copyOf(awake.keySet())) {
            // Every awake node gets a tick with 1 as the elapsed count, and SLOWER and URGENT are
            // ignored; AE2 instead changes each device's tick interval from the modulation
            // returned.
            if (awake.get(node) == Boolean.TRUE
                    && node.getService(IGridTickable.class).tickingRequest(node, 1) == TickRateModulation.SLEEP) {
                awake.replace(node, false);
            }
        }
    }
}
