// Stand-in for AE2 (appeng): the node a machine owns; once created in the world it joins the grid of a neighbouring node, or starts one.
package appeng.api.networking;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;

public class IManagedGridNode {
    private final Object owner;
    private final Consumer<IGridNodeListener.State> listener;
    private final Map<Class<?>, Object> services = new LinkedHashMap<>();
    private IGridNode node;

    public IManagedGridNode(Object owner, Consumer<IGridNodeListener.State> listener) {
        this.owner = owner;
        this.listener = listener;
    }

    /**
     * Flags and idle power usage are ignored in this stub, unlike AE2, which stores them on the
     * node.
     */
    public IManagedGridNode setFlags(GridFlags... flags) { return this; }
    public IManagedGridNode setIdlePowerUsage(double usage) { return this; }

    public <T> IManagedGridNode addService(Class<T> type, T service) {
        services.put(type, service);
        return this;
    }

    public void create(Level level, BlockPos pos) {
        IGrid grid = null;
        for (Direction direction : Direction.values()) {
            var host = GridHelper.getNodeHost(level, pos.m_121945_(direction));
            var neighbour = host == null ? null : host.getGridNode(direction.m_122424_());
            // Joins the first neighbouring grid found; AE2 instead connects to every neighbour and
            // merges their grids.
            if (grid == null && neighbour != null && neighbour.grid != null) grid = neighbour.grid;
        }
        node = new IGridNode(owner, services, listener);
        node.grid = grid != null ? grid : new IGrid();
        node.grid.add(node);
        listener.accept(IGridNodeListener.State.GRID_BOOT);
    }

    public void destroy() {
        if (node != null) {
            node.grid.remove(node);
            node.grid = null;
            node = null;
        }
    }

    public IGridNode getNode() { return node; }
    public IGrid getGrid() { return node == null ? null : node.grid; }
    public boolean isActive() { return node != null && node.isActive(); }

    public boolean ifPresent(BiConsumer<IGrid, IGridNode> action) {
        if (node == null) return false;
        action.accept(node.grid, node);
        return true;
    }
}
