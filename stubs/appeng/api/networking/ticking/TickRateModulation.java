// Stand-in for AE2 (appeng): what a ticking device asks for after a tick.
package appeng.api.networking.ticking;

public enum TickRateModulation { SLEEP, SLOWER, URGENT }
