/*
 * Wraps an input stream and forwards single-byte and block reads unchanged to it through
 * FilterInputStream, which also delegates the remaining stream calls.
 */
package app.util;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ProxyInputStream extends FilterInputStream {

    public ProxyInputStream(final InputStream in) {
        super(in);
    }

    @Override
    public int read() throws IOException {
        return super.read();
    }

    @Override
    public int read(final byte[] buffer, final int offset, final int length) throws IOException {
        return super.read(buffer, offset, length);
    }
}
