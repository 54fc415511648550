// Stand-in for AE2 (appeng): reads the @PartModels fields of a part class.
package appeng.items.parts;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class PartModelsHelper {
    /**
     * Only fields holding a single ResourceLocation are read here, while AE2 also takes annotated
     * methods and collections of models.
     */
    public static List<ResourceLocation> createModels(Class<?> partClass) {
        var models = new ArrayList<ResourceLocation>();
        for (var field : partClass.getFields()) {
            if (field.isAnnotationPresent(PartModels.class)) {
                try {
                    models.add((ResourceLocation) field.get(null));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return models;
    }
}
