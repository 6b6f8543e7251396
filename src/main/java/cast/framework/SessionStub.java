/*
 * Abstract Session base on zzb, constructed with null; FLAGS is 0.
 */
package cast.framework;

public abstract class SessionStub extends com.google.android.gms.internal.cast.zzb implements Session {
    public static final int FLAGS = 0;

    protected SessionStub() {
        super(null);
    }
}
