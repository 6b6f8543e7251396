/*
 * Holds a legacy account object and a replaceable token; SessionStore uses null for both to mean
 * no signed-in account.
 */
package account;

import legacy.DeviceInfoProvider;

public final class AccountState {
    public final DeviceInfoProvider account;
    public String token;

    public AccountState(DeviceInfoProvider account, String token) {
        this.account = account;
        this.token = token;
    }
}
