package su.aldemex.core.compat.ae2.terminal;

import appeng.api.networking.IGrid;
import appeng.api.networking.security.IActionSource;
import appeng.api.stacks.AEKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import lombok.Getter;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;

import su.aldemex.core.compat.ae2.provider.StorageProviderHost;

/**
 * Host-independent order terminal state: the selected destination and the
 * staging list, plus the order flow itself. The state is NBT persisted, and
 * live grid access goes through the provided grid supplier so the hosts own
 * everything host-specific.
 */
public class OrderTerminalLogic {

    /**
     * These keys are what saved parts were written with. Renaming them drops that state on load.
     */
    private static final String NBT_DESTINATION = "lastDestination";
    private static final String NBT_STAGING = "staging";
    private static final String NBT_STAGED = "staged";

    private final Supplier<IGrid> grid;
    /**
     * Fired whenever NBT-persisted state changes, so the host can mark itself
     * dirty - the logic has no save() hook of its own.
     */
    private final Runnable onChanged;
    @Getter
    private String lastDestination = "";

    @Getter
    private boolean staging;

    /**
     * Staged (not yet dispatched) orders, kept per destination while staging is
     * on.
     */
    private final Map<String, List<StagedStack>> staged = new HashMap<>();

    public OrderTerminalLogic(Supplier<IGrid> grid, Runnable onChanged) {
        this.grid = grid;
        this.onChanged = onChanged;
    }

    /**
     * Null while the host has no grid.
     */
    @Nullable
    public IGrid getGrid() {
        return this.grid.get();
    }

    public void setLastDestination(String lastDestination) {
        this.lastDestination = lastDestination;
        this.onChanged.run();
    }

    public void setStaging(boolean staging) {
        this.staging = staging;
        this.onChanged.run();
    }

    public List<StagedStack> getStaged(String destination) {
        // An unknown destination yields an immutable empty list, so callers must not add to the
        // result.
        return this.staged.getOrDefault(destination, List.of());
    }

    /**
     * Dispatches an amount according to the current mode: staged up for later,
     * or ordered right away.
     */
    public void dispatch(String destination, AEKey what, long amount, boolean craftMissing, IActionSource source) {
        if (this.staging) {
            this.stage(destination, what, amount, craftMissing);
        } else {
            this.send(destination, what, amount, craftMissing, source);
        }
    }

    /**
     * Sets a staged entry's amount. Setting 0 removes the entry, so editing the
     * amount down to nothing can't leave a dead row behind.
     */
    public void setStagedAmount(String destination, AEKey what, long amount) {
        // Nothing is staged for this destination, so there is no change and no onChanged call.
        var list = this.staged.get(destination);
        if (list == null) {
            return;
        }
        var iterator = list.listIterator();
        while (iterator.hasNext()) {
            var entry = iterator.next();
            // stage() merges by key, so normally one entry matches. Only the first match is
            // changed.
            if (!entry.what().equals(what)) {
                continue;
            }
            if (amount > 0) {
                iterator.set(new StagedStack(what, amount, entry.craftMissing()));
            } else {
                iterator.remove();
            }
            break;
        }
        // Drop the emptied list so the destination leaves the map and is not saved as an empty
        // entry.
        if (list.isEmpty()) {
            this.staged.remove(destination);
        }
        // Fires even when no entry matched the key.
        this.onChanged.run();
    }

    /**
     * Dispatches everything staged for the destination. Leftovers we couldn't
     * order (or craft missing items for) stay behind.
     */
    public void confirmStaged(String destination, IActionSource source) {
        // The whole list is taken out first. Only leftovers are put back, as new entries carrying
        // the unsent amount. For example, 64 staged where the provider takes 40 and the item is
        // not craftable leaves 24 staged.
        var list = this.staged.remove(destination);
        if (list == null) {
            return;
        }
        var remaining = new ArrayList<StagedStack>();
        for (var entry : list) {
            // send() returns what was neither ordered nor sent to crafting.
            var left = this.send(destination, entry.what(), entry.amount(), entry.craftMissing(), source);
            if (left > 0) {
                remaining.add(new StagedStack(entry.what(), left, entry.craftMissing()));
            }
        }
        if (!remaining.isEmpty()) {
            this.staged.put(destination, remaining);
        }
        this.onChanged.run();
    }

    private void stage(String destination, AEKey what, long amount, boolean craftMissing) {
        var currentGrid = this.grid.get();
        // Staging for a destination not on the grid is dropped silently, so stale ids collect no
        // entries.
        if (currentGrid == null || StorageProviderHost.find(currentGrid, destination) == null) {
            return;
        }
        var list = this.staged.computeIfAbsent(destination, id -> new ArrayList<>());
        var iterator = list.listIterator();
        while (iterator.hasNext()) {
            var entry = iterator.next();
            if (entry.what().equals(what)) {
                // Two large amounts can overflow past Long.MAX_VALUE and wrap negative, so the
                // total is clamped. For example, Long.MAX_VALUE + 1 stays Long.MAX_VALUE.
                // craftMissing is OR'ed, so once any merged request asked for crafting, the entry
                // keeps it.
                var total = entry.amount() + amount;
                iterator.set(new StagedStack(what, total < 0 ? Long.MAX_VALUE : total, entry.craftMissing() || craftMissing));
                this.onChanged.run();
                return;
            }
        }
        list.add(new StagedStack(what, amount, craftMissing));
        this.onChanged.run();
    }

    /**
     * Orders what the provider will take and, when asked to, requests crafting
     * of the rest. Returns the amount that was neither ordered nor sent to
     * crafting.
     */
    private long send(String destination, AEKey what, long amount, boolean craftMissing, IActionSource source) {
        var currentGrid = this.grid.get();
        // With no grid or no such provider, the whole amount counts as left over.
        var host = currentGrid != null ? StorageProviderHost.find(currentGrid, destination) : null;
        if (host == null) {
            return amount;
        }
        // order() returns the amount the provider took, so left is requested minus taken.
        var left = amount - host.getLogic().order(what, amount, source);
        // If the rest is craftable, it is handed to crafting and reported as 0 left, even though
        // it is only requested, not delivered.
        if (craftMissing && left > 0 && currentGrid.getCraftingService().isCraftable(what)) {
            host.getLogic().requestCraft(what, left);
            return 0;
        }
        return left;
    }

    public void readFromNBT(CompoundTag data) {
        this.lastDestination = data.m_128461_(NBT_DESTINATION);
        this.staging = data.m_128471_(NBT_STAGING);
        // Cleared first so loading replaces the staged state rather than merging into it.
        this.staged.clear();
        var stagedTag = data.m_128469_(NBT_STAGED);
        for (var destination : stagedTag.m_128431_()) {
            var list = new ArrayList<StagedStack>();
            // 10 = compound tag type
            var listTag = stagedTag.m_128437_(destination, 10);
            for (var i = 0; i < listTag.size(); i++) {
                var staged = StagedStack.fromTag(listTag.m_128728_(i));
                // Entries that fail to parse are skipped, and a destination left with no entries
                // is not kept.
                if (staged != null) {
                    list.add(staged);
                }
            }
            if (!list.isEmpty()) {
                this.staged.put(destination, list);
            }
        }
    }

    /**
     * Writes everything under the three keys. Does not call onChanged.
     */
    public void writeToNBT(CompoundTag data) {
        data.m_128359_(NBT_DESTINATION, this.lastDestination);
        data.m_128379_(NBT_STAGING, this.staging);
        var stagedTag = new CompoundTag();
        for (var entry : this.staged.entrySet()) {
            var listTag = new ListTag();
            for (var staged : entry.getValue()) {
                listTag.add(staged.toTag());
            }
            stagedTag.m_128365_(entry.getKey(), listTag);
        }
        data.m_128365_(NBT_STAGED, stagedTag);
    }
}
