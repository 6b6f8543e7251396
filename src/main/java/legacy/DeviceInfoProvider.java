package legacy;

/**
 * The legacy (pre-Room) form of the signed-in account, as the session keeps it. Codes for type
 * and status are the raw values of AccountType and AccountStatus.
 */
public class DeviceInfoProvider {
    public int accountId;
    public String firstName;
    public String lastName;
    public String username;
    public String subdomain;
    public int accountType;
    public int accountStatus;
    public int brandId;
    public String briefcaseRootId;
    public long lastAuthenticatedTime;
    public boolean businessAccount;
    public boolean resellerAccount;
    public boolean hasBillingDetails;
    /**
     * May be null; readers then treat every feature as off.
     */
    public EntityLookupContinuation whiteLabelFeatures;

    public DeviceInfoProvider() {
    }
}
