package json.value;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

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
    public abstract void write(JsonWriter writer, T value) throws IOException;

    /**
     * Parses and returns the <i>T</i> type data from the json stream.
     *
     * @param reader the value reader to be read from.
     * @return parsed <i>T</i> object.
     */
    public abstract T read(JsonReader reader) throws IOException;
}
