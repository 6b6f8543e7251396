package json.value;

import com.google.gson.Gson;

import typetoken.TypeToken;

/**
 * A factory for creating types adapters.
 */
public interface TypeAdapterFactory {
    /**
     * Creates a <i>T</i> type adapter.
     *
     * @param gson the gson parent.
     * @param type the type of the new adapter will be used.
     * @param <T>  the type.
     * @return a type adapter.
     */
    <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type);
}
