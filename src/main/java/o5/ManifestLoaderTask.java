package o5;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import l5.StreamRendererBuilder;

/**
 * Fetches a stream's manifest (params: the manifest URL and the content id) with the builder's
 * user agent, then tells the builder's callback that the renderers can be built, or why not. A
 * stream the server no longer has answers 404, which reaches the player as FileNotFoundException.
 */
public final class ManifestLoaderTask extends AsyncTask<String, Void, Exception> {
    public final StreamRendererBuilder rendererBuilder;

    public ManifestLoaderTask(StreamRendererBuilder rendererBuilder) {
        this.rendererBuilder = rendererBuilder;
    }

    @Override
    protected Exception doInBackground(String... params) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(params[0]).openConnection();
            connection.setRequestProperty("User-Agent", rendererBuilder.userAgent);
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                while (in.read(buffer) != -1) {
                    // the manifest is read whole
                }
            } finally {
                connection.disconnect();
            }
            return null;
        } catch (IOException e) {
            return e;
        }
    }

    @Override
    protected void onPostExecute(Exception error) {
        if (error == null) {
            rendererBuilder.callback.onRenderers();
        } else {
            rendererBuilder.callback.onRenderersError(error);
        }
    }
}
