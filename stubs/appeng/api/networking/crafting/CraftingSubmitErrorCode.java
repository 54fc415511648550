// Stand-in for AE2 (appeng): why a crafting job could not be submitted.
package appeng.api.networking.crafting;

public enum CraftingSubmitErrorCode { MISSING_INGREDIENT, NO_CPU_FOUND }
