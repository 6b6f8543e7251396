/*
 * Request with two modes: mode 0 asks for the media status with GET_STATUS, and mode 1 asks for
 * the queue item ids with QUEUE_GET_ITEM_IDS. Each send draws a new request id from the channel's
 * BaseViewModel and sends the JSON message. It then stores the result callback under that id, in
 * statusCallbacks for mode 0 or queueItemIdsCallbacks for mode 1.
 */
package cast.media.control;

import com.google.android.gms.cast.internal.zzan;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import cast.media.Value;
import channel.BaseViewModel;
import channel.ResultCallback;

public final class StatusRequest extends BaseRequest {

    // 0 requests the media status, anything else the queue item ids
    public final int mode;
    public final CastChannel owner;

    public StatusRequest(CastChannel sender) {
        super(sender, false);
        this.mode = 0;
        this.owner = sender;
    }

    /**
     * Selects mode 1, while the one-argument constructor selects mode 0; each passes a different
     * flag to BaseRequest.
     */
    public StatusRequest(CastChannel sender, boolean event) {
        super(sender, true);
        this.mode = 1;
        this.owner = sender;
    }

    @Override
    public final void send() throws zzan {
        switch (this.mode) {
            case 0: {
                CastChannel sender = this.owner;
                BaseViewModel model = sender.model;
                ResultCallback request = getResultCallback();
                Objects.requireNonNull(model);
                JSONObject data = new JSONObject();
                long req = model.nextRequestId();
                try {
                    data.put("requestId", req);
                    data.put("type", "GET_STATUS");
                    Value sender0 = model.status;
                    // mediaSessionId is taken from the current status object and left out when
                    // status is null, so GET_STATUS can still be sent without it.
                    if (sender0 != null)
                        data.put("mediaSessionId", sender0.sessionId);
                } catch (JSONException e) {
                }
                model.sendMessage(data.toString(), req);
                model.statusCallbacks.put(req, request);
                break;
            }
            default: {
                CastChannel sender = this.owner;
                BaseViewModel model = sender.model;
                ResultCallback request = getResultCallback();
                Objects.requireNonNull(model);
                JSONObject data = new JSONObject();
                long req = model.nextRequestId();
                try {
                    data.put("requestId", req);
                    data.put("type", "QUEUE_GET_ITEM_IDS");
                    // Here the session id comes from getSessionId rather than from the status
                    // object, and it is always added.
                    data.put("mediaSessionId", model.getSessionId());
                } catch (JSONException e) {
                }
                model.sendMessage(data.toString(), req);
                model.queueItemIdsCallbacks.put(req, request);
                break;
            }
        }
    }

}
