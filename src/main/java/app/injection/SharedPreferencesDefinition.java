/*
 * Builds the DashboardPreferences singleton over the app's default SharedPreferences;
 * AppModuleDefinition binds it under a named qualifier.
 */
package app.injection;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.dashboard.DashboardPreferences;

import app.functional.Function2;

import kotlin.jvm.internal.Lambda;

import org.koin.core.scope.Scope;

import org.koin.android.ext.koin.ModuleExtKt;

public final class SharedPreferencesDefinition extends Lambda implements Function2 {
    public static final SharedPreferencesDefinition INSTANCE = new SharedPreferencesDefinition();

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        Context context = ModuleExtKt.androidContext(scope);
        // The default preferences file is shared app-wide, so DashboardPreferences reads and
        // writes the same store as any other caller of the default preferences.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return new DashboardPreferences(preferences);
    }

    public SharedPreferencesDefinition() {
        super(2);
    }
}
