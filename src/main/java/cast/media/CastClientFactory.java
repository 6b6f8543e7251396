/*
 * Builds the client object for the cast API. The options argument is cast to the API options type
 * and checked for null, failing with the given message. Its device, listener and extras then go,
 * with the looper, settings and both callbacks, into a new CastClient.
 */
package cast.media;

import android.content.Context;
import android.os.Looper;

import castinternal.CastClient;
import castoptions.CastApiOptions;
import com.google.android.gms.common.api.a_2;
import com.google.android.gms.common.api.c_2;
import gmsclient.Checks;
import gmsclient.ClientSettings;

public final class CastClientFactory extends a_2.a_3 {
    @Override
    public final a_2.f_2 a(Context context, Looper looper, ClientSettings settings, Object options, c_2.a_2 connectionCallbacks, c_2.b_2 failedListener) {
        CastApiOptions apiOptions = (CastApiOptions) options;
        Checks.checkNotNull(apiOptions, "Setting the API options is required.");
        return new CastClient(context, looper, settings, apiOptions.device, 0, apiOptions.listener, apiOptions.extras, connectionCallbacks, failedListener);
    }
}
