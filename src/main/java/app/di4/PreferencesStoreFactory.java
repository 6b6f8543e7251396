/*
 * Singleton body that builds FileTransferDataStore over the app's default SharedPreferences.
 * Because it is registered as a singleton, every holder shares one store.
 * FileTransferRepositoryFactory receives it as its dataStore.
 */
package app.di4;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import download.db.FileTransferDataStore;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import xi.e0_2;

public final class PreferencesStoreFactory extends Lambda implements Function2 {
    public static final PreferencesStoreFactory INSTANCE = new PreferencesStoreFactory();

    public PreferencesStoreFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) receiver;
        Context context = android.support.v4.media.a_2.h(scope, "$this$single", (org.koin.core.parameter.ParametersHolder) parameters, "it", scope);
        org.koin.core.module.Module module = AppModuleHolder.appModule;
        e0_2.j(context, "context");
        // For a given context, getDefaultSharedPreferences always returns the same default
        // preferences file. Data saved there therefore outlives this object.
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        e0_2.i(defaultSharedPreferences, "getDefaultSharedPreferences(context)");
        return new FileTransferDataStore(defaultSharedPreferences);
    }
}
