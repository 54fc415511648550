// Stand-in for AE2 (appeng): the unit a number field counts in.
package appeng.client.gui;

import appeng.api.stacks.AEKey;

public record NumberEntryType(long amountPerUnit) {
    public static final NumberEntryType UNITLESS = new NumberEntryType(1);

    public static NumberEntryType of(AEKey what) { return new NumberEntryType(what.getAmountPerUnit()); }
}
