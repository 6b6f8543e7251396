package ig;

import android.content.Context;
import android.util.Log;

import com.calrizo.communication.CancellableCallTask;
import com.calrizo.media.FullPlayerActivity;

import okhttp3.Request;

import parsers.StreamParsers;

/**
 * Asks the server to start the stream at its start URL before the player loads the manifest.
 * Failures are only logged; the manifest load reports a stream that did not start.
 */
public final class StreamStartTask extends CancellableCallTask {
    public final FullPlayerActivity activity;
    public final String startUrl;

    public StreamStartTask(FullPlayerActivity activity, Context context, String startUrl) {
        super(context);
        this.activity = activity;
        this.startUrl = startUrl;
    }

    @Override
    public final Object doRequest(Object[] params) {
        try {
            Request request = new Request.Builder().url(startUrl).build();
            api.executor.executeStream(request, this, StreamParsers.STRING_PARSER);
        } catch (Exception e) {
            Log.d("Communicator", "Unable to start remote! " + e.getMessage());
        }
        return null;
    }
}
