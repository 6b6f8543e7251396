/*
 * Abstract CastSession base on zzb, constructed with null; FLAGS is 0.
 */
package cast.framework;

public abstract class CastSessionStub extends com.google.android.gms.internal.cast.zzb implements CastSession {
    public static final int FLAGS = 0;

    protected CastSessionStub() {
        super(null);
    }
}
