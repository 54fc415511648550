// Stand-in for AE2 (appeng): a node on a grid, owned by a machine, carrying its services.
package appeng.api.networking;

import java.util.Map;
import java.util.function.Consumer;

public class IGridNode {
    private final Object owner;
    private final Map<Class<?>, Object> services;
    final Consumer<IGridNodeListener.State> listener;
    IGrid grid;

    IGridNode(Object owner, Map<Class<?>, Object> services, Consumer<IGridNodeListener.State> listener) {
        this.owner = owner;
        this.services = services;
        this.listener = listener;
    }

    public IGrid getGrid() { return grid; }
    public Object getOwner() { return owner; }
    public <T> T getService(Class<T> type) { return type.cast(services.get(type)); }
    /**
     * Power only; AE2 also checks channels and boot.
     */
    public boolean isActive() { return grid != null && grid.powered; }
}
