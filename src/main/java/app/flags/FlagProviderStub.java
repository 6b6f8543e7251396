/*
 * Converts an IBinder into a FlagProvider. It prefers a local implementation registered under the
 * flag-provider descriptor and otherwise wraps the binder in a FlagProviderProxy.
 */
package app.flags;

import android.os.IBinder;
import android.os.IInterface;

import ipc.BaseStub;

public abstract class FlagProviderStub extends BaseStub implements FlagProvider {
    public static FlagProvider asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // A local object is returned directly without a proxy. A null binder has already produced
        // null above.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.flags.IFlagProvider");
        if (queryLocalInterface instanceof FlagProvider) {
            return (FlagProvider) queryLocalInterface;
        }
        return new FlagProviderProxy(iBinder);
    }
}
