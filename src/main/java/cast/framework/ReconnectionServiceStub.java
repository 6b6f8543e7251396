/*
 * Abstract ReconnectionService base on zzb, constructed with null; FLAGS is 0.
 */
package cast.framework;

public abstract class ReconnectionServiceStub extends com.google.android.gms.internal.cast.zzb implements ReconnectionService {
    public static final int FLAGS = 0;

    protected ReconnectionServiceStub() {
        super(null);
    }
}
