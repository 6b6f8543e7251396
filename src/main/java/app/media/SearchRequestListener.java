package app.media;

/**
 * Callback for a search request that reports a boolean result.
 */
public interface SearchRequestListener {

    public boolean onSearchRequested();
}
