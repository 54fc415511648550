// Stand-in for AE2 (appeng): a grid's patterns and CPUs. A job takes its ingredients from storage, makes one craft a grid tick
// and hands its output to the requester whose links name it.
package appeng.api.networking.crafting;

import appeng.api.config.Actionable;
import appeng.api.networking.IGrid;
import appeng.api.networking.security.IActionSource;
import appeng.api.stacks.AEKey;
import appeng.api.stacks.GenericStack;
import appeng.api.storage.MEStorage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;
import java.util.function.Supplier;

import net.minecraft.world.level.Level;

public class ICraftingService {
    private static final Map<UUID, ICraftingService> RUNNING = new HashMap<>();
    private final IGrid grid;
    private final Map<AEKey, List<GenericStack>> patterns = new HashMap<>();
    private final Map<UUID, ICraftingPlan> jobs = new LinkedHashMap<>();
    private final Map<UUID, Long> craftsLeft = new HashMap<>();
    private int cpus;

    public ICraftingService(IGrid grid) { this.grid = grid; }

    /** Host: a pattern; the first stack is its output, the rest its ingredients. */
    public void addPattern(GenericStack output, GenericStack... inputs) {
        var pattern = new ArrayList<>(List.of(inputs));
        pattern.add(0, output);
        patterns.put(output.what(), pattern);
    }

    /** Host: one more crafting CPU. */
    public void addCpu() { cpus++; }

    public boolean isCraftable(AEKey what) { return patterns.containsKey(what); }

    public Set<AEKey> getCraftables() { return patterns.keySet(); }

    /**
     * This stub completes the calculation at once, unlike AE2, which runs it on a separate thread;
     * only the item's own pattern is used, with no nested crafting of its ingredients.
     */
    public Future<ICraftingPlan> beginCraftingCalculation(Level level, Supplier<IActionSource> source, AEKey what, long amount, CalculationStrategy strategy) {
        var pattern = patterns.get(what);
        if (pattern == null) return CompletableFuture.completedFuture(new ICraftingPlan(new GenericStack(what, amount), 0, List.of(), true));
        long perCraft = pattern.get(0).amount();
        long crafts = (amount + perCraft - 1) / perCraft;
        var inputs = pattern.stream().skip(1).map(i -> new GenericStack(i.what(), i.amount() * crafts)).toList();
        return CompletableFuture.completedFuture(new ICraftingPlan(new GenericStack(what, crafts * perCraft), crafts, inputs, !available(inputs)));
    }

    /**
     * The cpu and prioritizePower arguments are ignored here, unlike AE2, where a given cpu is
     * used.
     */
    public ICraftingSubmitResult submitJob(ICraftingPlan plan, ICraftingRequester requester, Object cpu, boolean prioritizePower, IActionSource source) {
        if (plan.simulation() || !available(plan.inputs())) return new ICraftingSubmitResult(null, CraftingSubmitErrorCode.MISSING_INGREDIENT);
        if (jobs.size() >= cpus) return new ICraftingSubmitResult(null, CraftingSubmitErrorCode.NO_CPU_FOUND);
        plan.inputs().forEach(i -> storage().extract(i.what(), i.amount(), Actionable.MODULATE, source));
        var id = UUID.randomUUID();
        jobs.put(id, plan);
        craftsLeft.put(id, plan.crafts());
        RUNNING.put(id, this);
        return new ICraftingSubmitResult(new ICraftingLink(id), null);
    }

    private boolean available(List<GenericStack> inputs) {
        return inputs.stream().allMatch(i -> storage().extract(i.what(), i.amount(), Actionable.SIMULATE, null) >= i.amount());
    }

    private MEStorage storage() { return grid.getStorageService().getInventory(); }

    /** One grid tick: each job makes one craft; a job with none left is delivered. */
    public void tick() {
        for (var id : List.copyOf(jobs.keySet())) {
            if (craftsLeft.merge(id, -1L, Long::sum) <= 0) finish(id, true);
        }
    }

    static void cancel(UUID id) {
        var service = RUNNING.get(id);
        if (service != null) service.finish(id, false);
    }

    /** Ends a job: its output goes to the requester, the rest to storage; a cancelled job's ingredients go back to storage. */
    private void finish(UUID id, boolean done) {
        var plan = jobs.remove(id);
        craftsLeft.remove(id);
        RUNNING.remove(id);
        ICraftingRequester requester = null;
        ICraftingLink link = null;
        for (var node : grid.getNodes()) {
            var service = node.getService(ICraftingRequester.class);
            for (var candidate : service == null ? List.<ICraftingLink>of() : service.getRequestedJobs()) {
                if (candidate.getCraftingID().equals(id)) {
                    requester = service;
                    link = candidate;
                }
            }
        }
        for (var stack : done ? List.of(plan.finalOutput()) : plan.inputs()) {
            long left = stack.amount();
            if (done && requester != null) left -= requester.insertCraftedItems(link, stack.what(), left, Actionable.MODULATE);
            if (left > 0) storage().insert(stack.what(), left, Actionable.MODULATE, null);
        }
        if (requester != null) requester.jobStateChange(link);
    }
}
