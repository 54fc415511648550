// Stand-in for AE2 (appeng): the models a part is drawn with.
package appeng.api.parts;

public interface IPartModel {
}
