/*
 * ResourceProvider that also keeps the given Context in appContext, so appContext and the
 * inherited context are the same object. Loading the class creates one Companion instance that
 * nothing keeps.
 */
package resources;

import android.content.Context;

import app.branding.BrandManager;

public final class ContextualResourceProvider extends ResourceProvider
{
    public final Context appContext;
    
    static {
        new Companion(null);
    }
    
    public ContextualResourceProvider(final Context context, final BrandManager brandManager) {
        super(context, brandManager);
        this.appContext = context;
    }
    
    public static final class Companion
    {
        public Companion(final kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }
    }
}
