// Stand-in for AE2 (appeng): how an amount is written.
package appeng.api.stacks;

public enum AmountFormat { FULL, SLOT }
