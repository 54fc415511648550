// Stand-in for AE2 (appeng): a calculated crafting plan; a simulation when ingredients are missing.
package appeng.api.networking.crafting;

import appeng.api.stacks.GenericStack;

import java.util.List;

public record ICraftingPlan(GenericStack finalOutput, long crafts, List<GenericStack> inputs, boolean simulation) {
}
