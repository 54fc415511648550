package su.aldemex.core;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistry;

import su.aldemex.example.Example;

/** Starts the mod once, as the example does, and keeps what the example printed. */
public final class TestHost {

    public static final String STARTUP_OUTPUT;

    static {
        var out = new ByteArrayOutputStream();
        var stdout = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            Example.main(new String[0]);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        } finally {
            System.setOut(stdout);
        }
        STARTUP_OUTPUT = out.toString();
    }

    public static <T> T get(IForgeRegistry<T> registry, String path) {
        return registry.getValue(new ResourceLocation(TFGCore.MOD_ID, path));
    }
}
