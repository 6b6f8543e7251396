package castdevice;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

/**
 * Stand-in for Google Play services' availability check, for the app's cast code (Play services
 * and its Cast module are a host that can't run here; see CastContext in this package). The
 * stand-in's cast services are installed with this app, so they are available whenever the app
 * declares the Play services version its client library was built for, as the served check asks.
 */
public final class GoogleApiAvailability {
    public static final int GOOGLE_PLAY_SERVICES_VERSION_CODE =
            com.google.android.gms.common.GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE;

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            return meta != null && meta.getInt("com.google.android.gms.version") == GOOGLE_PLAY_SERVICES_VERSION_CODE
                    ? ConnectionResult.SUCCESS : ConnectionResult.SERVICE_INVALID;
        } catch (PackageManager.NameNotFoundException e) {
            return ConnectionResult.SERVICE_INVALID;
        }
    }
}
