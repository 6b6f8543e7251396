/*
 * Builds a session provider whose route category comes from the cast options' application id and
 * namespace list, and creates host sessions under that category. The constructor works out the
 * category for the superclass before it stores the options and client factory. Each call to
 * createSession then pairs a SessionHost with a fresh HostSessionController made from the same
 * context, options and factory. isSupported just reports the options' sessionSupported flag.
 */
package app.cast2;

import android.content.Context;

import java.util.List;

import framework.CastOptions;
import cast.framework.SessionBase;
import cast.framework.SessionHost;
import cast.framework.SessionProvider;
import identifiers.AppIdentifier;
import session.HostSessionController;

public final class CastRouteProvider extends SessionProvider {
    public final CastOptions castOptions;
    public final ClientFactory clientFactory;

    public CastRouteProvider(Context context, CastOptions castOptions, ClientFactory clientFactory) {
        // buildCategory must run inside the super call, before any field is set, and it throws
        // IllegalArgumentException when the application id is null.
        super(context, buildCategory(castOptions));
        this.castOptions = castOptions;
        this.clientFactory = clientFactory;
    }

    // Builds the route category from the application id and, if present, the namespaces.
    private static String buildCategory(CastOptions castOptions) {
        String appId;
        // With an empty namespace list the identifier is built with null namespaces rather than an
        // empty list.
        if (castOptions.getNamespaces().isEmpty()) {
            appId = castOptions.applicationId;
            if (appId == null) {
                throw new IllegalArgumentException("applicationId cannot be null");
            }
            return AppIdentifier.createAppIdentifier(appId, null);
        } else {
            appId = castOptions.applicationId;
            List<String> namespaces = castOptions.getNamespaces();
            if (appId == null) {
                throw new IllegalArgumentException("applicationId cannot be null");
            }
            if (namespaces == null) {
                throw new IllegalArgumentException("namespaces cannot be null");
            }
            return AppIdentifier.createAppIdentifier(appId, namespaces);
        }
    }

    @Override
    public final SessionBase createSession(String s) {
        // Every session gets its own HostSessionController, so sessions share no controller state;
        // the string s goes to SessionHost unchanged.
        return new SessionHost(this.context, this.category, s, this.castOptions,
                new HostSessionController(this.context, this.castOptions, this.clientFactory));
    }

    @Override
    public final boolean isSupported() {
        return this.castOptions.sessionSupported;
    }
}
