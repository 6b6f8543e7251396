package castdevice;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;

/**
 * Stand-in for the Cast framework's CastContext (play-services-cast-framework). The served one
 * starts only through Google Play services' Cast module, which can't run here; this one builds
 * its options as the served one does (from the OptionsProvider the manifest names) and keeps the
 * session manager, whose sessions reach a stand-in cast device (DeviceMediaClient) that records
 * what the app sends it.
 */
public final class CastContext {
    private static CastContext shared;

    private final Context appContext;
    private final CastOptions castOptions;
    private final SessionManager sessionManager;

    private CastContext(Context appContext, CastOptions castOptions) {
        this.appContext = appContext;
        this.castOptions = castOptions;
        this.sessionManager = new SessionManager(appContext, castOptions);
    }

    /** One per application; the options provider is read on first use. */
    public static CastContext getSharedInstance(Context context) {
        Context app = context.getApplicationContext();
        if (shared == null || shared.appContext != app) {
            shared = new CastContext(app, optionsProvider(app).getCastOptions(app));
        }
        return shared;
    }

    private static OptionsProvider optionsProvider(Context app) {
        try {
            Bundle meta = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
            String name = meta == null ? null : meta.getString(com.google.android.gms.cast.framework.CastContext.OPTIONS_PROVIDER_CLASS_NAME_KEY);
            if (name == null) {
                throw new IllegalStateException("The fully qualified name of the implementation of OptionsProvider must be provided as a metadata in the AndroidManifest.xml with key com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME.");
            }
            return (OptionsProvider) Class.forName(name).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("Failed to initialize CastContext.", e);
        }
    }

    public CastOptions getCastOptions() {
        return castOptions;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }
}
