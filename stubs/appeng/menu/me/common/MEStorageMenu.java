// Stand-in for AE2 (appeng): an ME terminal menu: upgrade slots for an upgradeable host; gives each stored or craftable key a serial and sends the rows to the client twin.
package appeng.menu.me.common;

import appeng.api.stacks.AEKey;
import appeng.api.storage.ITerminalHost;
import appeng.api.upgrades.IUpgradeableObject;
import appeng.menu.AEBaseMenu;
import appeng.menu.SlotSemantics;
import appeng.menu.slot.AppEngSlot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.MenuType;

public class MEStorageMenu extends AEBaseMenu {
    private final ITerminalHost host;
    private final Map<AEKey, Long> serials = new HashMap<>();
    private final Map<Long, AEKey> keys = new HashMap<>();
    private List<GridInventoryEntry> entries = List.of();

    public MEStorageMenu(MenuType<?> type, int id, Inventory playerInventory, ITerminalHost host) {
        super(type, id, playerInventory, host);
        this.host = host;
        if (host instanceof IUpgradeableObject upgradeable) {
            // Exactly two upgrade slots are added here, while AE2 adds one for each slot of the
            // host's upgrade inventory.
            for (int slot = 0; slot < 2; slot++) addSlot(new AppEngSlot(upgradeable.getUpgrades(), slot), SlotSemantics.UPGRADE);
        }
    }

    public ITerminalHost getHost() { return host; }
    protected boolean hideViewCells() { return false; }
    public List<GridInventoryEntry> getEntries() { return entries; }
    public AEKey getStackBySerial(long serial) { return keys.get(serial); }

    public boolean canInteractWithGrid() {
        var node = host.getActionableNode();
        return node != null && node.isActive();
    }

    @Override
    public void m_38946_() {
        super.m_38946_();
        if (isServerSide() && canInteractWithGrid()) {
            var stock = host.getInventory().getAvailableStacks();
            var craftables = host.getActionableNode().getGrid().getCraftingService().getCraftables();
            var shown = new LinkedHashSet<>(stock.keySet());
            shown.addAll(craftables);
            var rows = new ArrayList<GridInventoryEntry>();
            for (var key : shown) {
                long serial = serials.computeIfAbsent(key, k -> (long) serials.size() + 1);
                keys.put(serial, key);
                rows.add(new GridInventoryEntry(serial, key, stock.getOrDefault(key, 0L), craftables.contains(key)));
            }
            ((MEStorageMenu) twin).entries = rows;
        }
    }
}
