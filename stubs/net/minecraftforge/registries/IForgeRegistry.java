// Stand-in for Forge (net.minecraftforge): a registry of values by id.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public class IForgeRegistry<T> {

    private final Map<ResourceLocation, T> values = new LinkedHashMap<>();

    public void register(ResourceLocation id, T value) {
        // A repeated id replaces the old value; Forge rejects it.
        this.values.put(id, value);
    }

    public T getValue(ResourceLocation id) {
        return this.values.get(id);
    }

    public ResourceLocation getKey(T value) {
        return this.values.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }

    public Set<Map.Entry<ResourceLocation, T>> getEntries() {
        return this.values.entrySet();
    }
}
