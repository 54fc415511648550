// Stand-in for AE2 (appeng): tick rates of devices; the stand-in grid ticks awake devices every tick.
package appeng.core.settings;

public enum TickRates { Interface }
