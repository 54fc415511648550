// Stand-in for AE2 (appeng): a part's static models.
package appeng.parts;

import appeng.api.parts.IPartModel;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

public record PartModel(List<ResourceLocation> models) implements IPartModel {
    public PartModel(ResourceLocation... models) { this(List.of(models)); }
}
