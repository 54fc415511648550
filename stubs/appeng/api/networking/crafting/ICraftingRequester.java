// Stand-in for AE2 (appeng): a node service that requests crafting jobs and receives their output.
package appeng.api.networking.crafting;

import appeng.api.config.Actionable;
import appeng.api.networking.security.IActionHost;
import appeng.api.stacks.AEKey;

import com.google.common.collect.ImmutableSet;

public interface ICraftingRequester extends IActionHost {
    ImmutableSet<ICraftingLink> getRequestedJobs();

    long insertCraftedItems(ICraftingLink link, AEKey what, long amount, Actionable mode);

    void jobStateChange(ICraftingLink link);
}
