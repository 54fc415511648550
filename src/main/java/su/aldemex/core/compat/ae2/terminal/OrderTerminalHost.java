package su.aldemex.core.compat.ae2.terminal;

import appeng.api.storage.ITerminalHost;

/**
 * Terminal host exposing the {@link OrderTerminalLogic}.
 */
public interface OrderTerminalHost extends ITerminalHost {

    /**
     * Menus reach the shared destination, staging and order flow through this.
     */
    OrderTerminalLogic getOrderLogic();
}
