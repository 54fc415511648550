// Stand-in for Forge (net.minecraftforge): a registry entry that is filled once the registry event has run.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public class RegistryObject<T> implements Supplier<T> {

    private final ResourceLocation id;
    T value;

    RegistryObject(ResourceLocation id) {
        this.id = id;
    }

    public ResourceLocation getId() {
        return this.id;
    }

    @Override
    public T get() {
        if (this.value == null) {
            throw new IllegalStateException("Registry object not present: " + this.id);
        }
        return this.value;
    }
}
