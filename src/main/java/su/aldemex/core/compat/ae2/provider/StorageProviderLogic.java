package su.aldemex.core.compat.ae2.provider;

import appeng.api.config.Actionable;
import appeng.api.implementations.blockentities.PatternContainerGroup;
import appeng.api.networking.GridFlags;
import appeng.api.networking.GridHelper;
import appeng.api.networking.IGrid;
import appeng.api.networking.IGridNode;
import appeng.api.networking.IInWorldGridNodeHost;
import appeng.api.networking.IManagedGridNode;
import appeng.api.networking.crafting.CalculationStrategy;
import appeng.api.networking.crafting.CraftingSubmitErrorCode;
import appeng.api.networking.crafting.ICraftingLink;
import appeng.api.networking.crafting.ICraftingPlan;
import appeng.api.networking.crafting.ICraftingRequester;
import appeng.api.networking.crafting.ICraftingService;
import appeng.api.networking.crafting.ICraftingSubmitResult;
import appeng.api.networking.security.IActionSource;
import appeng.api.networking.ticking.IGridTickable;
import appeng.api.networking.ticking.TickRateModulation;
import appeng.api.networking.ticking.TickingRequest;
import appeng.api.stacks.AEItemKey;
import appeng.api.stacks.AEKey;
import appeng.api.stacks.GenericStack;
import appeng.api.storage.MEStorage;
import appeng.api.storage.StorageHelper;
import appeng.core.settings.TickRates;
import appeng.helpers.patternprovider.PatternProviderTarget;
import appeng.me.helpers.MachineSource;

import com.google.common.collect.ImmutableSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import javax.annotation.Nullable;

import lombok.Getter;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Nameable;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * The logic backing a storage provider, an AE2 crafting requester. Two roles, one grid node:
 *
 * <ul>
 *   <li><b>Passive supply.</b> Items are pulled directly from the grid via {@link #order} and land in
 *       {@link #buffer}, from where they are pushed out to the adjacent targets.</li>
 *   <li><b>Active crafting (on demand).</b> {@link #requestCraft} queues a request; we run a real crafting
 *       calculation + submission so the grid's CPU does the work, and the results come back through
 *       {@link #insertCraftedItems} into the same buffer.</li>
 * </ul>
 *
 * Registers a ticking service and the crafting-requester service on the node. Persists the buffer and
 * in-flight crafts.
 */
public class StorageProviderLogic implements ICraftingRequester {

    private static final String NBT_ID = "providerId";
    private static final String NBT_BUFFER = "buffer";
    private static final String NBT_CRAFTS = "crafts";

    /** Ticks to wait after a finished calculation before a craft may be planned again. */
    private static final int CRAFT_RETRY_TICKS = 100;

    private final IManagedGridNode mainNode;
    private final StorageProviderHost host;
    private final IActionSource actionSource;

    /** Items acquired from the grid (and from our CPU crafts) waiting to be pushed to the container. */
    private final List<GenericStack> buffer = new ArrayList<>();

    /** Active crafting requests, both in-progress calculations and submitted jobs. */
    private final List<CraftRequest> crafts = new ArrayList<>();

    /** Stable id used to look this provider up on its grid. */
    @Getter
    private UUID id = UUID.randomUUID();

    /** Rotates which side is serviced first so several targets share the buffer fairly. */
    private int sideOffset;

    public StorageProviderLogic(IManagedGridNode mainNode, StorageProviderHost host) {

        this.mainNode = mainNode;
        this.host = host;
        this.actionSource = new MachineSource(mainNode::getNode);

        // One node carries both services; the tick service moves items, and the requester service
        // receives craft output.
        this.mainNode.setFlags(GridFlags.REQUIRE_CHANNEL).setIdlePowerUsage(1.0).addService(IGridTickable.class, new Ticker()).addService(ICraftingRequester.class, this);
    }

    /** Live, unmodifiable view of the buffer. */
    public List<GenericStack> getBuffer() {

        return Collections.unmodifiableList(this.buffer);
    }

    public int getCraftCount() {

        return this.crafts.size();
    }

    /** Aggregate of this provider's crafting work; a blocked craft takes precedence. */
    public Status getStatus() {

        if (!this.mainNode.isActive()) {
            return Status.OFFLINE;
        }
        // Undelivered items make the status WAITING; any running link raises it to CRAFTING, and
        // the first blocked craft found wins over both.
        Status status = this.buffer.isEmpty() ? Status.IDLE : Status.WAITING;
        for (CraftRequest craft : this.crafts) {
            if (craft.blockedBy != null) {
                return craft.blockedBy;
            }
            if (craft.link != null) {
                status = Status.CRAFTING;
            }
        }
        return status;
    }

    /**
     * A custom name on the provider wins; otherwise the adjacent machine's name, falling back to the
     * provider's own name or the terminal icon's name.
     */
    public Component getDestinationName() {

        // A custom name comes first, then an adjacent machine, then the host's own name, or the
        // icon's name if the host is not Nameable.
        if (host instanceof Nameable named && named.m_8077_()) {
            return named.m_7770_();
        }
        PatternContainerGroup group = findAdjacentMachine();
        if (group != null) {
            return group.name();
        }
        return host instanceof Nameable named ? named.m_5446_() : host.getTerminalIcon().getDisplayName();
    }

    /** Adjacent machine's icon, falling back to the terminal icon. */
    public AEItemKey getDestinationIcon() {

        PatternContainerGroup group = findAdjacentMachine();
        return group != null && group.icon() != null ? group.icon() : host.getTerminalIcon();
    }

    /** First non-network target that maps to a {@link PatternContainerGroup}, or null if none. */
    private @Nullable PatternContainerGroup findAdjacentMachine() {

        var be = host.getBlockEntity();
        var level = be.m_58904_();
        for (Direction direction : host.getTargets()) {
            var target = be.m_58899_().m_121945_(direction);
            // Targets on this provider's own grid are skipped, so a neighbouring grid block is
            // never shown as the destination.
            if (!level.m_46805_(target) || isOnOwnGrid(target, direction)) {
                continue;
            }
            var group = PatternContainerGroup.fromMachine(level, target, direction.m_122424_());
            if (group != null) {
                return group;
            }
        }
        return null;
    }

    // region Passive item supply -------------------------------------------------------------------

    /**
     * Pull items directly from the grid (used when the grid already has them rather than needing a craft).
     * Acquired items are held in the buffer to be pushed out to the container.
     */
    public long order(AEKey what, long amount, IActionSource source) {

        IGrid grid = this.mainNode.getGrid();
        // An inactive or detached node never extracts anything and returns 0.
        if (grid == null || !this.mainNode.isActive()) {
            return 0;
        }
        // The result can be less than asked; only what was actually extracted is buffered and
        // returned.
        long moved = StorageHelper.poweredExtraction(grid.getEnergyService(), grid.getStorageService().getInventory(), what, amount, source);
        if (moved > 0) {
            this.addToBuffer(what, moved);
        }
        return moved;
    }

    // endregion

    // region Active crafting (on demand, fulfilled by the grid's CPUs) ----------------------------

    /**
     * Queue a crafting request for {@code what}. The actual calculation is started on a later tick (it can
     * be slow), away from whatever called this.
     */
    public void requestCraft(AEKey what, long amount) {

        // Only queued here; the calculation itself starts on a later tick in advanceCrafts.
        this.crafts.add(new CraftRequest(what, amount));
        this.wakeUp();
    }

    // endregion

    // region Buffer --------------------------------------------------------------------------------

    /**
     * Return buffered items to the grid. Cancels every in-flight craft and inserts the buffer back into
     * the grid's storage.
     */
    public void returnAll() {

        // Cancel crafts first so stray output items stop arriving.
        List<CraftRequest> pending = List.copyOf(this.crafts);
        this.crafts.clear();
        for (CraftRequest craft : pending) {
            craft.cancel();
        }

        IGrid grid = this.mainNode.getGrid();
        if (grid != null && this.mainNode.isActive()) {
            MEStorage storage = grid.getStorageService().getInventory();
            var it = this.buffer.listIterator();
            while (it.hasNext()) {
                GenericStack stack = it.next();
                long inserted = StorageHelper.poweredInsert(grid.getEnergyService(), storage, stack.what(), stack.amount(), this.actionSource);
                // A full insert drops the entry; a partial one leaves the rest in place, e.g. 64
                // buffered and 40 inserted keeps 24; an insert of 0 leaves the stack unchanged.
                if (inserted >= stack.amount()) {
                    it.remove();
                } else if (inserted > 0) {
                    it.set(new GenericStack(stack.what(), stack.amount() - inserted));
                }
            }
        }

        this.host.saveChanges();
    }

    private void addToBuffer(AEKey what, long amount) {

        // Equal keys merge into one entry, so the buffer holds at most one stack per key.
        for (var it = this.buffer.listIterator(); it.hasNext(); ) {
            GenericStack stack = it.next();
            if (stack.what().equals(what)) {
                it.set(new GenericStack(what, stack.amount() + amount));
                this.wakeUp();
                return;
            }
        }
        this.buffer.add(new GenericStack(what, amount));
        this.wakeUp();
    }

    private void wakeUp() {

        // Every change is saved and the node is alerted, so a sleeping ticker resumes pushing.
        this.host.saveChanges();
        this.mainNode.ifPresent((grid, node) -> grid.getTickManager().alertDevice(node));
    }

    // endregion

    // region Tick: push buffer out + advance crafts -----------------------------------------------

    /** Push the buffered items into adjacent, valid targets, rotating the starting side each call. */
    private boolean pushBuffer() {

        var sides = new ArrayList<>(this.host.getTargets());
        // Each call moves the starting side by one; with targets [N, E, S], the first call starts
        // at N, the next at S, and so on, so no side always gets first pick.
        Collections.rotate(sides, this.sideOffset++);

        boolean didSomething = false;
        for (Direction direction : sides) {
            PatternProviderTarget target = this.findTarget(direction);
            if (target == null) {
                continue;
            }
            // Every buffered stack is offered to each side in turn, so what one side rejects can
            // still go to the next.
            for (var it = this.buffer.listIterator(); it.hasNext(); ) {
                GenericStack stack = it.next();
                long inserted = target.insert(stack.what(), stack.amount(), Actionable.MODULATE);
                if (inserted >= stack.amount()) {
                    it.remove();
                    didSomething = true;
                } else if (inserted > 0) {
                    it.set(new GenericStack(stack.what(), stack.amount() - inserted));
                    didSomething = true;
                }
            }
        }
        if (didSomething) {
            this.host.saveChanges();
        }
        return didSomething;
    }

    private @Nullable PatternProviderTarget findTarget(Direction direction) {

        var be = this.host.getBlockEntity();
        var level = be.m_58904_();
        var targetPos = be.m_58899_().m_121945_(direction);
        // Targets are resolved only on a server level, and never on a block of this provider's own
        // grid, which would send items back into the network.
        if (!(level instanceof ServerLevel) || !level.m_46805_(targetPos) || this.isOnOwnGrid(targetPos, direction)) {
            return null;
        }
        return PatternProviderTarget.get(level, targetPos, level.m_7702_(targetPos), direction.m_122424_(), this.actionSource);
    }

    /** True if the block at {@code targetPos} is itself a node host on our grid — never push items there. */
    private boolean isOnOwnGrid(BlockPos targetPos, Direction side) {

        IInWorldGridNodeHost neighbourHost = GridHelper.getNodeHost(this.host.getBlockEntity().m_58904_(), targetPos);
        if (neighbourHost == null) {
            return false;
        }
        IGridNode neighbourNode = neighbourHost.getGridNode(side.m_122424_());
        // Compared by identity with our grid; a neighbour with no node on the facing side counts
        // as foreign.
        return neighbourNode != null && neighbourNode.getGrid() == this.mainNode.getGrid();
    }

    /** Advance every active craft: start queued calculations and submit finished ones as jobs. */
    private void advanceCrafts() {

        IGrid grid = this.mainNode.getGrid();
        if (grid == null || this.crafts.isEmpty()) {
            return;
        }
        Level level = this.host.getBlockEntity().m_58904_();
        long now = level.m_46467_();
        var craftingService = grid.getCraftingService();

        // At most one calculation runs at a time across all crafts; the flag is set as soon as one
        // is started, so later crafts in the same pass wait.
        boolean planning = this.isPlanning();
        // This walks a copy because submitJob can call back into this requester while the loop
        // runs, and a callback may remove entries from crafts.
        for (CraftRequest craft : List.copyOf(this.crafts)) {
            if (craft.link != null) {
                continue; // running — the CPU drives it; items arrive via insertCraftedItems, status via jobStateChange
            }
            if (craft.plan != null) {
                if (!craft.plan.isDone()) {
                    continue; // still calculating
                }
                ICraftingPlan plan = getPlan(craft);
                craft.plan = null;
                // The backoff is set whether the plan succeeds or fails, e.g. a finish at tick
                // 1000 allows a new plan no earlier than tick 1100 if this craft ends up without a
                // link.
                craft.retryAt = now + CRAFT_RETRY_TICKS;
                // A simulation plan means ingredients were missing under REPORT_MISSING_ITEMS, so
                // it is never submitted.
                if (plan == null || plan.simulation()) {
                    craft.blockedBy = Status.MISSING_INGREDIENTS; // calculation failed or can't be done
                    continue;
                }
                ICraftingSubmitResult result = craftingService.submitJob(plan, this, null, false, this.actionSource);
                if (result.successful()) {
                    craft.link = result.link();
                    craft.blockedBy = null;
                } else {
                    craft.blockedBy = result.errorCode() == CraftingSubmitErrorCode.MISSING_INGREDIENT
                            ? Status.MISSING_INGREDIENTS : Status.WAITING_FOR_CPU;
                }
                this.host.saveChanges();
                continue;
            }
            // Not yet calculating: start one if none is running and the retry backoff has elapsed.
            if (!planning && now >= craft.retryAt) {
                planning = true;
                craft.plan = craftingService.beginCraftingCalculation(level, () -> this.actionSource, craft.what, craft.amount, CalculationStrategy.REPORT_MISSING_ITEMS);
            }
        }
    }

    private static @Nullable ICraftingPlan getPlan(CraftRequest craft) {

        try {
            // Only called once isDone is true, so get does not block; a failed or interrupted
            // calculation is treated as no plan.
            return craft.plan.get();
        } catch (InterruptedException | ExecutionException ignored) {
            return null;
        }
    }

    private boolean isPlanning() {

        for (CraftRequest craft : this.crafts) {
            if (craft.plan != null) {
                return true;
            }
        }
        return false;
    }

    private boolean hasCraftsToPlan() {

        for (CraftRequest craft : this.crafts) {
            if (craft.link == null) {
                return true;
            }
        }
        return false;
    }

    // endregion

    // region ICraftingRequester -------------------------------------------------------------------

    @Override
    public ImmutableSet<ICraftingLink> getRequestedJobs() {

        var links = ImmutableSet.<ICraftingLink>builder();
        for (CraftRequest craft : this.crafts) {
            if (craft.link != null) {
                links.add(craft.link);
            }
        }
        return links.build();
    }

    @Override
    public long insertCraftedItems(ICraftingLink link, AEKey what, long amount, Actionable mode) {

        // Items are buffered only on MODULATE; for a simulation the full amount is still reported
        // as accepted, as the buffer has no limit.
        if (mode == Actionable.MODULATE) {
            this.addToBuffer(what, amount);
        }
        return amount;
    }

    @Override
    public void jobStateChange(ICraftingLink link) {

        // Any state change on a link ends its request, whether the job finished or was cancelled;
        // it is matched by identity.
        this.crafts.removeIf(craft -> craft.link == link);
        this.host.saveChanges();
    }

    @Override
    public @Nullable IGridNode getActionableNode() {

        return this.mainNode.getNode();
    }

    // endregion

    // region Grid state + persistence --------------------------------------------------------------

    public void onMainNodeStateChanged() {

        // Only wake up when the node is active; an inactive node is put to sleep by the ticker.
        if (this.mainNode.isActive()) {
            this.mainNode.ifPresent((grid, node) -> grid.getTickManager().alertDevice(node));
        }
    }

    public void addDrops(List<ItemStack> drops) {

        this.returnAll();
        var be = this.host.getBlockEntity();
        // Only what the grid could not take back after returnAll is still in the buffer, so only
        // that remainder is dropped and nothing is handed out twice.
        for (GenericStack stack : this.buffer) {
            stack.what().addDrops(stack.amount(), drops, be.m_58904_(), be.m_58899_());
        }
    }

    public void clearContent() {

        this.buffer.clear();
        this.crafts.clear();
    }

    public void writeToNBT(CompoundTag tag) {

        tag.m_128362_(NBT_ID, this.id);

        ListTag bufferTag = new ListTag();
        for (GenericStack stack : this.buffer) {
            bufferTag.add(GenericStack.writeTag(stack));
        }
        tag.m_128365_(NBT_BUFFER, bufferTag);

        ListTag craftsTag = new ListTag();
        for (CraftRequest craft : this.crafts) {
            CompoundTag craftTag = new CompoundTag();
            craftTag.m_128365_("what", craft.what.toTagGeneric());
            craftTag.m_128356_("amount", craft.amount);
            if (craft.link != null) {
                CompoundTag linkTag = new CompoundTag();
                craft.link.writeToNBT(linkTag);
                craftTag.m_128365_("link", linkTag);
            }
            // Pending plans are not persisted: a loaded craft without a link is simply planned again.
            craftsTag.add(craftTag);
        }
        tag.m_128365_(NBT_CRAFTS, craftsTag);
    }

    public void readFromNBT(CompoundTag tag) {

        // The id is replaced only if the tag has one; otherwise the random id from construction is
        // kept.
        if (tag.m_128403_(NBT_ID)) {
            this.id = tag.m_128342_(NBT_ID);
        }

        this.buffer.clear();
        ListTag bufferTag = tag.m_128437_(NBT_BUFFER, 10);
        for (int i = 0; i < bufferTag.size(); i++) {
            GenericStack stack = GenericStack.readTag(bufferTag.m_128728_(i));
            // Entries that fail to read are dropped, not kept as null.
            if (stack != null) {
                this.buffer.add(stack);
            }
        }

        this.crafts.clear();
        ListTag craftsTag = tag.m_128437_(NBT_CRAFTS, 10);
        for (int i = 0; i < craftsTag.size(); i++) {
            CompoundTag craftTag = craftsTag.m_128728_(i);
            AEKey what = AEKey.fromTagGeneric(craftTag.m_128469_("what"));
            // A craft whose key can't be read is dropped.
            if (what == null) {
                continue;
            }
            CraftRequest craft = new CraftRequest(what, craftTag.m_128454_("amount"));
            if (craftTag.m_128425_("link", 10)) {
                craft.link = StorageHelper.loadCraftingLink(craftTag.m_128469_("link"), this);
                // A null link after load is fine: the craft is planned and submitted again on a later tick.
            }
            this.crafts.add(craft);
        }
    }

    // endregion

    /** UI-facing status of the provider's crafting work. */
    public enum Status {
        IDLE,
        WAITING,
        CRAFTING,
        WAITING_FOR_CPU,
        MISSING_INGREDIENTS,
        OFFLINE
    }

    /** A single active crafting request: a calculation in progress and/or a submitted job. */
    private static class CraftRequest {

        final AEKey what;
        final long amount;
        @Nullable Future<ICraftingPlan> plan;
        @Nullable ICraftingLink link;
        @Nullable Status blockedBy;
        long retryAt;

        CraftRequest(AEKey what, long amount) {

            this.what = what;
            this.amount = amount;
        }

        void cancel() {

            if (this.plan != null) {
                this.plan.cancel(true);
            }
            if (this.link != null) {
                this.link.cancel();
            }
        }
    }

    private class Ticker implements IGridTickable {

        @Override
        public TickingRequest getTickingRequest(IGridNode node) {

            // The node starts asleep only when there is nothing to push and nothing left to plan;
            // a craft that already has a link does not need ticks, since its items arrive through
            // insertCraftedItems.
            return new TickingRequest(TickRates.Interface, StorageProviderLogic.this.buffer.isEmpty() && !StorageProviderLogic.this.hasCraftsToPlan(), true);
        }

        @Override
        public TickRateModulation tickingRequest(IGridNode node, int ticksSinceLastCall) {

            if (!StorageProviderLogic.this.mainNode.isActive()) {
                return TickRateModulation.SLEEP;
            }
            // The buffer is pushed before crafts advance, so items that arrived since the last
            // tick go out first.
            boolean didWork = StorageProviderLogic.this.pushBuffer();
            StorageProviderLogic.this.advanceCrafts();

            // Sleep once idle; addToBuffer and requestCraft wake the node again through wakeUp.
            if (StorageProviderLogic.this.buffer.isEmpty() && !StorageProviderLogic.this.hasCraftsToPlan()) {
                return TickRateModulation.SLEEP;
            }
            // Full speed while items move or a calculation is pending, so a finished plan is
            // picked up quickly; otherwise the rate backs off.
            return (didWork || StorageProviderLogic.this.isPlanning()) ? TickRateModulation.URGENT : TickRateModulation.SLOWER;
        }
    }
}
