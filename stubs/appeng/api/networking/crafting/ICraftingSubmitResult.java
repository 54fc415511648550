// Stand-in for AE2 (appeng): the outcome of submitting a plan: a link, or why not.
package appeng.api.networking.crafting;

public record ICraftingSubmitResult(ICraftingLink link, CraftingSubmitErrorCode errorCode) {
    public boolean successful() { return errorCode == null; }
}
