// Stand-in for Minecraft (net.minecraft): a namespaced id.
package net.minecraft.resources;

/**
 * Ids are not validated, unlike Minecraft's.
 */
public record ResourceLocation(String namespace, String path) {

    public ResourceLocation(String id) {
        this(id.contains(":") ? id.substring(0, id.indexOf(':')) : "minecraft", id.substring(id.indexOf(':') + 1));
    }

    @Override
    public String toString() {
        return this.namespace + ":" + this.path;
    }
}
