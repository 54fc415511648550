// Stand-in for AE2 (appeng): what changed on a node, as told to its owner.
package appeng.api.networking;

public interface IGridNodeListener<T> {
    enum State { POWER, GRID_BOOT }
}
