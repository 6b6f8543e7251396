/*
 * Converts String-to-String maps to and from JSON with the Gson held in a shared Lazy. Null
 * handling differs by direction: toJson turns a null map into an empty string, while fromJson
 * returns null only for null input and passes every other string to Gson.
 */
package serialization;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import kotlin.Lazy;

import java.util.Map;

import xi.e0_2;


public final class MapJsonConverter {
    public static final MapJsonConverter INSTANCE = new MapJsonConverter();
    public static final Lazy gson = e0_2.v(Gson.class);
    
    public static final String toJson(final Map<String, String> value) {
        String json;
        if (value == null) {
            json = "";
        }
        else {
            final Gson instance = (Gson) gson.getValue();
            final String json2 = instance.toJson(value);
            json = json2;
        }
        return json;
    }
    
    public static final Map<String, String> fromJson(final String value) {
        if (value == null) {
            return null;
        }
        final Gson instance = (Gson) gson.getValue();
        // The anonymous TypeToken subclass keeps the generic map type at runtime, so Gson builds a
        // string map.
        final TypeToken<Map<String, ? extends String>> typeToken = new TypeToken<Map<String, ? extends String>>(){};
        return (Map<String, String>) instance.fromJson(value, typeToken.getType());
    }
}
