// Stand-in for AE2 (appeng): flags of a grid node; the stand-in grid gives every node a channel.
package appeng.api.networking;

/**
 * Only one flag here; AE2 has more.
 */
public enum GridFlags { REQUIRE_CHANNEL }
