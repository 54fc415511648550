// Stand-in for Minecraft (net.minecraft): the en_us translations of the mod's lang file.
package net.minecraft.locale;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Unlike Minecraft's instance, this static lookup reads only the tfg en_us file, once.
 */
public class Language {
    private static Map<String, String> translations;

    @SuppressWarnings("unchecked")
    public static String m_6834_(String key) {
        if (translations == null) {
            var in = Language.class.getResourceAsStream("/assets/tfg/lang/en_us.json");
            translations = in == null ? new HashMap<>() : new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
        }
        return translations.getOrDefault(key, key);
    }
}
