package parsers;

import com.calrizo.communication.StreamParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The app's shared StreamParser instances.
 */
public final class StreamParsers {

    /**
     * Reads the whole body and decodes it as UTF-8 text. The stream is not closed here; an I/O
     * error propagates unchanged to the caller of the request.
     */
    public static final StreamParser<String> STRING_PARSER = new StreamParser<String>() {
        @Override
        public String parse(InputStream inputStream) {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = inputStream.read(buffer)) != -1) {
                    bytes.write(buffer, 0, read);
                }
                return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            } catch (Throwable thrown) {
                throw StreamParsers.<RuntimeException>rethrow(thrown);
            }
        }
    };

    private StreamParsers() {
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
