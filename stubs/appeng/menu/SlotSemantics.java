// Stand-in for AE2 (appeng): what a menu slot is for.
package appeng.menu;

public enum SlotSemantics { MACHINE_OUTPUT, UPGRADE }
