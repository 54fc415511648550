// Stand-in for AE2 (appeng): who performs a grid operation.
package appeng.api.networking.security;

public interface IActionSource {
}
