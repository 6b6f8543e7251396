/*
 * Request that asks the receiver to skip the current ad. send builds a SKIP_AD JSON message tagged
 * with a fresh request id and the media session id. It sends the message through the channel's
 * BaseViewModel and registers the result callback under that id in pendingResults.
 */
package cast.media.control;

import com.google.android.gms.cast.internal.zzan;

import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import channel.BaseViewModel;
import channel.ResultCallback;

public final class SkipAdRequest extends BaseRequest {

    public final CastChannel owner;

    @Override
    public final void send() throws zzan {
        CastChannel sender = this.owner;
        BaseViewModel model = sender.model;
        ResultCallback request = getResultCallback();
        Objects.requireNonNull(model);
        JSONObject data = new JSONObject();
        long req = model.nextRequestId();
        try {
            data.put("requestId", req);
            data.put("type", "SKIP_AD");
            data.put("mediaSessionId", model.getSessionId());
        } catch (JSONException e) {
            // Unlike the other requests, a JSON failure here is logged, but the message is still
            // sent afterwards.
            model.logger.error(
                    String.format(Locale.ROOT, "Error creating SkipAd message: %s", e.getMessage()));
        }
        model.sendMessage(data.toString(), req);
        model.pendingResults.put(req, request);
    }

    public SkipAdRequest(CastChannel sender) {
        super(sender, false);
        this.owner = sender;
    }

}
