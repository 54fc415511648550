// Stand-in for AE2 (appeng): a machine as the source of a grid operation.
package appeng.me.helpers;

import appeng.api.networking.security.IActionHost;
import appeng.api.networking.security.IActionSource;

public record MachineSource(IActionHost machine) implements IActionSource {
}
