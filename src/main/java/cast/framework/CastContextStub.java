/*
 * Abstract CastContext base on zzb, constructed with null; FLAGS is 0.
 */
package cast.framework;

public abstract class CastContextStub extends com.google.android.gms.internal.cast.zzb implements CastContext {
    public static final int FLAGS = 0;

    protected CastContextStub() {
        super(null);
    }
}
