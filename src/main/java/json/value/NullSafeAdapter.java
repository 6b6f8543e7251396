/*
 * Wraps another adapter so that JSON nulls are handled here. Reading skips a null token and
 * returns null, writing emits a null value for a null object, and every other case is passed to
 * the delegate.
 */
package json.value;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Null-safe decorator for type adapters.
 */
public final class NullSafeAdapter extends TypeAdapter<Object> {
    /**
     * Never sees a null value or a null token, because both cases are handled here before it is
     * called.
     */
    public final TypeAdapter delegate;

    public NullSafeAdapter(TypeAdapter adapter) {
        super();
        delegate = adapter;
    }

    @Override
    public Object read(JsonReader reader) throws IOException {
        // 9 is the null token
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
            return null;
        }
        return delegate.read(reader);
    }

    @Override
    public void write(JsonWriter writer, Object value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            delegate.write(writer, value);
        }
    }
}
