package su.aldemex.core.compat.ae2.provider;

import appeng.api.networking.IGrid;
import appeng.api.stacks.AEItemKey;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * Implemented by block entities that host a {@link StorageProviderLogic}. Gives access to the logic
 * (and through it the provider's id) and to where state changes are saved ({@link #saveChanges()}).
 */
public interface StorageProviderHost {

    StorageProviderLogic getLogic();

    BlockEntity getBlockEntity();

    EnumSet<Direction> getTargets();

    /** Icon used as a fallback when we can't derive a nicer one from the targeted containers. */
    AEItemKey getTerminalIcon();

    void saveChanges();

    /**
     * Collects every machine on the grid whose class implements this interface; the result is
     * empty if there are none.
     */
    static List<StorageProviderHost> allOn(IGrid grid) {

        List<StorageProviderHost> hosts = new ArrayList<>();
        for (var machineClass : grid.getMachineClasses()) {
            if (StorageProviderHost.class.isAssignableFrom(machineClass)) {
                for (var machine : grid.getMachines(machineClass)) {
                    hosts.add((StorageProviderHost) machine);
                }
            }
        }
        return hosts;
    }

    /**
     * Matches on the string form of the id; returns the first match, or null if none matches.
     */
    static @Nullable StorageProviderHost find(IGrid grid, String providerId) {

        for (StorageProviderHost host : allOn(grid)) {
            if (host.getLogic().getId().toString().equals(providerId)) {
                return host;
            }
        }
        return null;
    }
}
