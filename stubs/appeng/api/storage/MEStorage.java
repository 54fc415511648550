// Stand-in for AE2 (appeng): an in-memory ME storage that holds amounts per key, up to a total capacity.
package appeng.api.storage;

import appeng.api.config.Actionable;
import appeng.api.networking.security.IActionSource;
import appeng.api.stacks.AEKey;

import java.util.LinkedHashMap;
import java.util.Map;

public class MEStorage {
    private final Map<AEKey, Long> stacks = new LinkedHashMap<>();
    public long capacity = Long.MAX_VALUE;

    public long insert(AEKey what, long amount, Actionable mode, IActionSource source) {
        long inserted = Math.min(amount, capacity - stacks.values().stream().mapToLong(Long::longValue).sum());
        if (mode == Actionable.MODULATE && inserted > 0) stacks.merge(what, inserted, Long::sum);
        return Math.max(0, inserted);
    }

    public long extract(AEKey what, long amount, Actionable mode, IActionSource source) {
        long extracted = Math.min(amount, stacks.getOrDefault(what, 0L));
        if (mode == Actionable.MODULATE && extracted > 0) stacks.merge(what, -extracted, (a, b) -> a + b == 0 ? null : a + b);
        return Math.max(0, extracted);
    }

    public Map<AEKey, Long> getAvailableStacks() { return stacks; }
}
