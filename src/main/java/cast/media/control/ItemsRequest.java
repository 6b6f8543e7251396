/*
 * Queued cast request that either sets the active track ids or asks for queue items by id,
 * depending on mode. send builds a JSON message on the channel's BaseViewModel and stamps it with
 * a fresh request id. It sends the message, then files the result callback under that same id in
 * the map for that message type, so the reply can be routed back to it.
 */
package cast.media.control;

import com.google.android.gms.cast.internal.zzan;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import channel.BaseViewModel;
import channel.ResultCallback;

public final class ItemsRequest extends BaseRequest {

    // 0 edits the active tracks (long[] payload), anything else fetches queue items (int[] payload)
    public final int mode;
    public final CastChannel owner;
    /**
     * Holds a long[] in mode 0 and an int[] in any other mode. send casts it to match the mode, so
     * the constructor used fixes its type.
     */
    public final Object payload;

    public ItemsRequest(CastChannel sender, int[] ids) {
        super(sender, true);
        this.mode = 1;
        this.owner = sender;
        this.payload = ids;
    }

    @Override
    public final void send() throws zzan {
        switch (this.mode) {
            case 0: {
                CastChannel sender = this.owner;
                BaseViewModel model = sender.model;
                ResultCallback request = getResultCallback();
                long[] tracks = (long[]) this.payload;
                Objects.requireNonNull(model);
                // A null track array is rejected before any request id is drawn, so no message is
                // sent and no callback is stored.
                if (tracks == null)
                    throw new IllegalArgumentException("trackIds cannot be null");
                JSONObject data = new JSONObject();
                long req = model.nextRequestId();
                try {
                    data.put("requestId", req);
                    data.put("type", "EDIT_TRACKS_INFO");
                    data.put("mediaSessionId", model.getSessionId());
                    JSONArray arr = new JSONArray();
                    for (int i = 0; i < tracks.length; ++i)
                        arr.put(i, tracks[i]);
                    data.put("activeTrackIds", arr);
                } catch (JSONException e) {
                }
                // A JSONException is swallowed, so the message is still sent with whichever keys
                // were already added. For example, tracks {5, 9} give activeTrackIds [5, 9].
                model.sendMessage(data.toString(), req);
                model.editTracksCallbacks.put(req, request);
                break;
            }
            default: {
                CastChannel sender = this.owner;
                BaseViewModel model = sender.model;
                ResultCallback request = getResultCallback();
                int[] tracks = (int[]) this.payload;
                Objects.requireNonNull(model);
                JSONObject data = new JSONObject();
                long req = model.nextRequestId();
                try {
                    data.put("requestId", req);
                    data.put("type", "QUEUE_GET_ITEMS");
                    data.put("mediaSessionId", model.getSessionId());
                    JSONArray arr = new JSONArray();
                    // A null ids array throws a NullPointerException here, because only
                    // JSONException is caught.
                    for (int i : tracks)
                        arr.put(i);
                    data.put("itemIds", arr);
                } catch (JSONException e) {
                }
                model.sendMessage(data.toString(), req);
                model.queueItemsCallbacks.put(req, request);
                break;
            }
        }
    }

    public ItemsRequest(CastChannel sender, long[] tracks) {
        super(sender, false);
        this.mode = 0;
        this.owner = sender;
        this.payload = tracks;
    }

}
