/*
 * Holds a remote IBinder so it can be returned as a FlagProvider; asBinder hands back that same
 * binder.
 */
package app.flags;

import android.os.IBinder;
import android.os.IInterface;

public final class FlagProviderProxy implements FlagProvider, IInterface {
    public final IBinder mRemote;

    public FlagProviderProxy(IBinder iBinder) {
        this.mRemote = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.mRemote;
    }
}
