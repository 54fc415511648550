// Stand-in for AE2 (appeng): how a device wants to be ticked.
package appeng.api.networking.ticking;

import appeng.core.settings.TickRates;

public record TickingRequest(TickRates rate, boolean isSleeping, boolean canBeAlerted) {
}
