package k5;

/**
 * The license callback handed to the stream's renderer builder. The streams the app plays carry no
 * protection, so it is never asked for a key.
 */
public final class DrmCallback {
}
