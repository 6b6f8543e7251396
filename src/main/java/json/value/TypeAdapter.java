package json.value;

import stream.ValueReader;
import stream.ValueWriter;

/**
 * Supports serializing and deserializing a <i>T</i> type object.
 *
 * @param <T> the <i>T</i> type object.
 */
public abstract class TypeAdapter<T> {

    /**
     * Writes the <i>T</i> type data into the json stream.
     *
     * @param writer the writer.
     * @param value  the value to be written.
     */
    public abstract void write(ValueWriter writer, T value);

    /**
     * Parses and returns the <i>T</i> type data from the json stream.
     *
     * @param reader the value reader to be read from.
     * @return parsed <i>T</i> object.
     */
    public abstract T read(ValueReader reader);
}
