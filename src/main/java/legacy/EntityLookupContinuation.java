/*
 * An immutable set of eight feature flags, all fixed once the object is constructed. Each field
 * takes its value from the constructor parameter of the same name.
 */
package legacy;

/**
 * The legacy account's white-label feature flags.
 */
public class EntityLookupContinuation {
    public final boolean backupEnabled;
    public final boolean briefcaseEnabled;
    public final boolean musicEnabled;
    public final boolean resellerCoBrandingEnabled;
    public final boolean resellerWhiteLabelEnabled;
    public final boolean sharingEnabled;
    public final boolean teamsFolderEnabled;
    public final boolean loginPermitted;

    /**
     * All eight parameters are booleans, so the compiler cannot catch two arguments that are
     * swapped. Callers must pass them in the declared order.
     */
    public EntityLookupContinuation(boolean backupEnabled, boolean briefcaseEnabled, boolean musicEnabled,
                                    boolean resellerCoBrandingEnabled, boolean resellerWhiteLabelEnabled,
                                    boolean sharingEnabled, boolean teamsFolderEnabled, boolean loginPermitted) {
        this.backupEnabled = backupEnabled;
        this.briefcaseEnabled = briefcaseEnabled;
        this.musicEnabled = musicEnabled;
        this.resellerCoBrandingEnabled = resellerCoBrandingEnabled;
        this.resellerWhiteLabelEnabled = resellerWhiteLabelEnabled;
        this.sharingEnabled = sharingEnabled;
        this.teamsFolderEnabled = teamsFolderEnabled;
        this.loginPermitted = loginPermitted;
    }
}
