// Stand-in for AE2 (appeng): an item that makes a part.
package appeng.api.parts;

public interface IPartItem<P> {
    P createPart();
}
