/*
 * Produces a BriefcasePreferences object backed by the app's default SharedPreferences, opened
 * through the Android context registered with Koin.
 */
package app.koin;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import org.koin.android.ext.koin.ModuleExtKt;

import app.files.db.BriefcasePreferences;

import app.functional.Function2;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import org.koin.core.module.Module;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

public final class SharedPreferencesModule extends Lambda implements Function2
{
    public static final SharedPreferencesModule INSTANCE;

    public SharedPreferencesModule()
    {
        super(2);
    }

    @Override
    public final Object invoke(final Object receiver, final Object params)
    {
        final Scope $this$single = (Scope) receiver;
        // Throws if Koin was started without an Android context, before any preferences are
        // opened.
        final Context context = ModuleExtKt.androidContext($this$single);
        final Module appModule = AppModule.appModule;
        Intrinsics.checkNotNullParameter(context, "context");

        // getDefaultSharedPreferences returns the default preferences file for the context's
        // package, so any other code that reads that default file sees the same keys.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        Intrinsics.checkNotNullExpressionValue(preferences, "getDefaultSharedPreferences(context)");

        // The null check above ensures the wrapper is never built around a missing preferences
        // object.
        return new BriefcasePreferences(preferences);
    }
    
    static
    {
        INSTANCE = new SharedPreferencesModule();
    }
}
