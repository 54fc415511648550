// Stand-in for AE2 (appeng): the icons of AE2's buttons.
package appeng.client.gui;

public enum Icon { VALID, INVALID }
