package serialization;

import di.d_2;

import java.util.Map;

import xi.e0_2;

import y9.i_2;

public final class MapJsonConverter {
    public static final MapJsonConverter INSTANCE = new MapJsonConverter();
    public static final d_2 gson = e0_2.v(i_2.class);
    
    /**
     * Null maps serialize to an empty string, not to "null".
     */
    public static final String toJson(final Map<String, String> value) {
        String json;
        if (value == null) {
            json = "";
        }
        else {
            final i_2 instance = (i_2) gson.getValue();
            final String json2 = instance.h(value);
            json = json2;
        }
        return json;
    }
    
    /**
     * Null input returns null; only a null check is made, so other strings go straight to the
     * parser.
     */
    public static final Map<String, String> fromJson(final String value) {
        if (value == null) {
            return null;
        }
        final i_2 instance = (i_2) gson.getValue();
        // Anonymous subclass keeps the generic map type for deserialization.
        final da.a_2<Map<String, ? extends String>> typeToken = new da.a_2<Map<String, ? extends String>>(){};
        return (Map<String, String>) instance.d(value, typeToken.b);
    }
}
