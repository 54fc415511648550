// Stand-in for AE2 (appeng): a grid's energy; the stand-in grid's power is the on/off switch IGrid.setPowered.
package appeng.api.networking;

/**
 * Empty, unlike AE2's energy interface.
 */
public class IEnergyService {
}
