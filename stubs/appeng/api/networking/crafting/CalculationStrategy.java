// Stand-in for AE2 (appeng): how a crafting calculation treats missing ingredients.
package appeng.api.networking.crafting;

public enum CalculationStrategy { REPORT_MISSING_ITEMS }
