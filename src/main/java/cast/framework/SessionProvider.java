/*
 * Base for session factories. Subclasses report support and build a session from an id, while the
 * constructor keeps the application context and the category.
 */
package cast.framework;

import android.content.Context;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import java.util.Objects;

import cast.framework.e0_2;
import cast.framework.i_2;

public abstract class SessionProvider {
    public final Context appContext;
    public final String category;
    /**
     * Field initializers run before the constructor body, so e0_2 receives this while appContext
     * and category are still null.
     */
    public final e0_2 sessionTracker = new e0_2(this);

    public abstract boolean isSupported();

    @RecentlyNullable
    public abstract i_2 createSession(@RecentlyNonNull String id);

    public SessionProvider(@RecentlyNonNull Context context, @RecentlyNonNull String category) {
        // A null context throws NullPointerException with the message "null reference". The
        // application context is stored rather than the context passed in.
        this.appContext = Objects.requireNonNull(context, "null reference").getApplicationContext();
        i6.m_2.e(category);
        this.category = category;
    }
}
