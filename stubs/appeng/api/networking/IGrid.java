// Stand-in for AE2 (appeng): a grid of nodes with its storage, energy, crafting and tick services.
package appeng.api.networking;

import appeng.api.networking.crafting.ICraftingService;
import appeng.api.networking.ticking.ITickManager;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A class here; AE2's IGrid is an interface.
 */
public class IGrid {
    private final Set<IGridNode> nodes = new LinkedHashSet<>();
    private final IStorageService storage = new IStorageService();
    private final IEnergyService energy = new IEnergyService();
    private final ICraftingService crafting = new ICraftingService(this);
    private final ITickManager tickManager = new ITickManager();
    boolean powered = true;

    void add(IGridNode node) {
        nodes.add(node);
        tickManager.add(node);
    }

    void remove(IGridNode node) {
        nodes.remove(node);
        tickManager.remove(node);
    }

    public Set<IGridNode> getNodes() { return nodes; }

    public Set<Class<?>> getMachineClasses() {
        var classes = new LinkedHashSet<Class<?>>();
        nodes.forEach(node -> classes.add(node.getOwner().getClass()));
        return classes;
    }

    public <T> Set<T> getMachines(Class<T> machineClass) {
        var machines = new LinkedHashSet<T>();
        nodes.stream().filter(node -> node.getOwner().getClass() == machineClass).forEach(node -> machines.add(machineClass.cast(node.getOwner())));
        return machines;
    }

    public IStorageService getStorageService() { return storage; }
    public IEnergyService getEnergyService() { return energy; }
    public ICraftingService getCraftingService() { return crafting; }
    public ITickManager getTickManager() { return tickManager; }

    /** Host: one server tick of the grid; crafting CPUs work, then awake devices tick. */
    public void tick() {
        crafting.tick();
        tickManager.tick();
    }

    /** Host: switches the grid's power; every node is told. */
    public void setPowered(boolean powered) {
        this.powered = powered;
        List.copyOf(nodes).forEach(node -> node.listener.accept(IGridNodeListener.State.POWER));
    }
}
