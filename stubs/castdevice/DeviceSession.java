package castdevice;

import android.content.Context;

import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/**
 * A cast session with the stand-in cast device (see CastContext in this package): the served
 * CastSession, whose media client is the device's (DeviceMediaClient). The served session's own
 * connection to Google Play services is not made (its module is missing, which it tolerates).
 */
public final class DeviceSession extends CastSession {
    public final String deviceName;
    public final DeviceMediaClient device = new DeviceMediaClient();

    DeviceSession(Context appContext, CastOptions options, String sessionId, String deviceName) {
        super(appContext, CastMediaControlIntent.categoryForCast(options.getReceiverApplicationId()), sessionId, options, null, null);
        this.deviceName = deviceName;
    }

    @Override
    public RemoteMediaClient getRemoteMediaClient() {
        return device;
    }
}
