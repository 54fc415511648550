// Stand-in for AE2 (appeng): whether an operation really happens or is only simulated.
package appeng.api.config;

public enum Actionable { MODULATE, SIMULATE }
