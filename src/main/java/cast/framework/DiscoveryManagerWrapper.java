/*
 * Pairs a DiscoveryManager with a Logger tagged "DiscoveryManager"; the logger is static, so every
 * wrapper shares one instance.
 */
package cast.framework;

public final class DiscoveryManagerWrapper {
    public static final com.google.android.gms.cast.internal.Logger logger = new com.google.android.gms.cast.internal.Logger("DiscoveryManager");
    public final DiscoveryManager discoveryManager;

    public DiscoveryManagerWrapper(DiscoveryManager discoveryManager) {
        this.discoveryManager = discoveryManager;
    }
}
