// Stand-in for AE2 (appeng): where a menu's host is found again.
package appeng.menu.locator;

public record MenuLocator(Object host) {
}
