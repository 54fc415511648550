// Stand-in for AE2 (appeng): a terminal part on a cable: its own grid node, its models, and the menu it opens when used.
package appeng.parts.reporting;

import appeng.api.networking.IGridNode;
import appeng.api.networking.IManagedGridNode;
import appeng.api.parts.IPartHost;
import appeng.api.parts.IPartItem;
import appeng.api.parts.IPartModel;
import appeng.api.storage.ITerminalHost;
import appeng.api.storage.MEStorage;
import appeng.menu.ISubMenu;
import appeng.menu.MenuOpener;
import appeng.menu.locator.MenuLocator;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;

public abstract class AbstractTerminalPart implements ITerminalHost {
    public static final ResourceLocation MODEL_BASE = new ResourceLocation("ae2", "part/display_base");
    public static final ResourceLocation MODEL_STATUS_OFF = new ResourceLocation("ae2", "part/display_status_off");
    public static final ResourceLocation MODEL_STATUS_ON = new ResourceLocation("ae2", "part/display_status_on");
    public static final ResourceLocation MODEL_STATUS_HAS_CHANNEL = new ResourceLocation("ae2", "part/display_status_has_channel");
    private final IManagedGridNode mainNode = new IManagedGridNode(this, state -> { });
    private IPartHost host;

    /**
     * The part item is ignored in this stub.
     */
    public AbstractTerminalPart(IPartItem<?> partItem) { }

    public IManagedGridNode getMainNode() { return mainNode; }
    public IPartHost getHost() { return host; }
    public void setPartHostInfo(IPartHost host) { this.host = host; }

    public abstract MenuType<?> getMenuType(Player player);

    public abstract IPartModel getStaticModels();

    /** The stand-in grid gives every node a channel, so a powered node has one. */
    protected IPartModel selectModel(IPartModel off, IPartModel on, IPartModel hasChannel) { return mainNode.isActive() ? hasChannel : off; }

    /**
     * Loading and saving do nothing here, while AE2 stores the part's node and terminal settings,
     * such as sorting, in this tag.
     */
    public void readFromNBT(CompoundTag data) { }
    public void writeToNBT(CompoundTag data) { }

    /** Host: a player right-clicks the part. */
    public boolean onPartActivate(Player player) { return MenuOpener.open(getMenuType(player), player, new MenuLocator(this)); }

    @Override public MEStorage getInventory() { return mainNode.getGrid().getStorageService().getInventory(); }
    @Override public IGridNode getActionableNode() { return mainNode.getNode(); }
    @Override public void returnToMainMenu(Player player, ISubMenu subMenu) { MenuOpener.open(getMenuType(player), player, subMenu.getLocator()); }
}
