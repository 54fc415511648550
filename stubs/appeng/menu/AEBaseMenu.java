// Stand-in for AE2 (appeng): base of AE2's menus. Client actions go to the server twin as JSON (Gson); @GuiSync fields go to the
// client twin on broadcastChanges.
package appeng.menu;

import appeng.api.networking.security.IActionSource;
import appeng.me.helpers.PlayerSource;
import appeng.menu.guisync.GuiSync;
import appeng.menu.locator.MenuLocator;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;

public abstract class AEBaseMenu extends AbstractContainerMenu {
    private static final Gson GSON = new Gson();
    private final Player player;
    private final Object host;
    private final Map<String, Consumer<String>> clientActions = new HashMap<>();
    private final Map<SlotSemantics, List<Slot>> slotsBySemantic = new EnumMap<>(SlotSemantics.class);
    MenuLocator locator;

    protected AEBaseMenu(MenuType<?> type, int id, Inventory playerInventory, Object host) {
        super(type, id);
        this.player = playerInventory.f_35978_;
        this.host = host;
    }

    public Player getPlayer() { return player; }
    public boolean isClientSide() { return player.m_9236_().f_46443_; }
    public boolean isServerSide() { return !isClientSide(); }
    public MenuLocator getLocator() { return locator; }
    public IActionSource getActionSource() { return new PlayerSource(player, host); }

    protected Slot addSlot(Slot slot, SlotSemantics semantic) {
        slotsBySemantic.computeIfAbsent(semantic, s -> new ArrayList<>()).add(m_38897_(slot));
        return slot;
    }

    public List<Slot> getSlots(SlotSemantics semantic) { return slotsBySemantic.getOrDefault(semantic, List.of()); }

    protected <T> void registerClientAction(String name, Class<T> argClass, Consumer<T> handler) {
        clientActions.put(name, json -> handler.accept(GSON.fromJson(json, argClass)));
    }

    protected void registerClientAction(String name, Runnable handler) { clientActions.put(name, json -> handler.run()); }

    /**
     * The action runs at once on the twin menu in the same process, while AE2 sends it as a packet
     * to the server.
     */
    protected void sendClientAction(String name, Object arg) { ((AEBaseMenu) twin).clientActions.get(name).accept(GSON.toJson(arg)); }

    protected void sendClientAction(String name) { sendClientAction(name, null); }

    @Override
    public void m_38946_() {
        super.m_38946_();
        // Every @GuiSync field is copied on each call here, while AE2 sends only the fields whose
        // values changed since the last sync.
        for (Class<?> c = getClass(); isServerSide() && c != null; c = c.getSuperclass()) {
            for (var field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(GuiSync.class)) {
                    try {
                        field.setAccessible(true);
                        field.set(twin, field.get(this));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
