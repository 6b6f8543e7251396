/*
 * Fetches an image from artUrl through the player activity's ApiClient and sets the decoded bitmap
 * as the background of the activity's background view. doInBackground builds a GET request, runs
 * it through the client's executor and decodes the response bytes. onPostExecute receives that
 * result and applies it only when it is non-null.
 */
package app.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.calrizo.communication.ApiClient;
import com.calrizo.communication.CancellableCallTask;
import com.calrizo.media.FullPlayerActivity;

import app.database.core.SwitchCallbackAdapter;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Request;

public final class AlbumArtLoader extends CancellableCallTask {
    public final FullPlayerActivity playerActivity;
    public final String artUrl;

    public AlbumArtLoader(FullPlayerActivity playerActivity, Context context, String artUrl) {
        super(context);
        this.playerActivity = playerActivity;
        this.artUrl = artUrl;
    }

    @Override
    public final Object doInBackground(Object[] args) throws IOException {
        Void[] params = (Void[]) args;

        ApiClient client = playerActivity.communicator;
        String url = this.artUrl;
        Objects.requireNonNull(client);
        Request req = new Request.Builder().url(url).build();

        byte[] response = (byte[]) client.executor.execute(req, null, SwitchCallbackAdapter.TARGET_SDK_READER).body;
        // A null body gives null, and decodeByteArray also returns null for bytes it cannot
        // decode, so in both cases onPostExecute leaves the background as it was.
        return response != null ? BitmapFactory.decodeByteArray(response, 0, response.length) : null;
    }

    @Override
    public final void onPostExecute(Object result) {
        Bitmap bitmap = (Bitmap) result;

        if (bitmap != null) {
            playerActivity.backgroundView.setBackground(new BitmapDrawable(this.playerActivity.getResources(), bitmap));
        }
    }
}
