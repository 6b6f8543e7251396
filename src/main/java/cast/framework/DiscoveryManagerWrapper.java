package cast.framework;

/**
 * Holds a discovery manager and a logger tagged "DiscoveryManager".
 */
public final class DiscoveryManagerWrapper {
    public static final c6.b_2 logger = new c6.b_2("DiscoveryManager");
    public final DiscoveryManager discoveryManager;

    public DiscoveryManagerWrapper(DiscoveryManager discoveryManager) {
        this.discoveryManager = discoveryManager;
    }
}
