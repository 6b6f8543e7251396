package json.value;

import stream.ValueReader;
import stream.ValueWriter;

/**
 * Null-safe decorator for type adapters.
 */
public final class NullSafeAdapter extends TypeAdapter<Object> {
    public final TypeAdapter delegate;

    public NullSafeAdapter(TypeAdapter adapter) {
        super();
        delegate = adapter;
    }

    @Override
    public Object read(ValueReader reader) {
        // 9 is the null token
        if (reader.peek() == 9) {
            // The null token is consumed so the reader moves past it. The delegate never sees
            // null, when reading or when writing.
            reader.skipValue();
            return null;
        }
        return delegate.read(reader);
    }

    @Override
    public void write(ValueWriter writer, Object value) {
        if (value == null) {
            writer.nullValue();
        } else {
            delegate.write(writer, value);
        }
    }
}
