/*
 * Request whose caller-given mode picks how it is sent. Mode 0 passes the result callback, -1 and
 * the custom data to the model's dispatch. Any other mode builds a STOP JSON message for the
 * current media session, sends it, and keeps the callback in stopCallbacks under the new request
 * id.
 */
package cast.media.control;

import com.google.android.gms.cast.internal.zzan;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import channel.BaseViewModel;
import channel.ResultCallback;

public final class StopRequest extends BaseRequest {

    public final int mode;
    public final CastChannel owner;
    public final JSONObject customData;

    public StopRequest(CastChannel sender, int event) {
        super(sender, false);
        // Any value other than 0 selects the STOP message branch in send.
        this.mode = event;
        this.owner = sender;
        this.customData = null;
    }

    @Override
    public final void send() throws zzan {
        switch (this.mode) {
            case 0: {
                CastChannel sender = this.owner;
                // No request id is drawn and no callback is stored in this branch; dispatch
                // receives the callback directly.
                sender.model.dispatch(getResultCallback(), -1, this.customData);
                break;
            }
            default: {
                CastChannel sender = this.owner;
                BaseViewModel model = sender.model;
                ResultCallback request = getResultCallback();
                JSONObject customData = this.customData;
                Objects.requireNonNull(model);
                JSONObject data = new JSONObject();
                long req = model.nextRequestId();
                try {
                    data.put("requestId", req);
                    data.put("type", "STOP");
                    data.put("mediaSessionId", model.getSessionId());
                    if (customData != null)
                        data.put("customData", customData);
                } catch (JSONException e) {
                }
                model.sendMessage(data.toString(), req);
                model.stopCallbacks.put(req, request);
                break;
            }
        }
    }

}
