package app.di4;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import download.db.FileTransferDataStore;

import app.functional.p;

import xi.e0_2;

/**
 * Builds the transfer data store over the app's default shared preferences. Every consumer
 * therefore reads and writes the same preference file.
 */
public final class PreferencesStoreFactory extends oi.i_2 implements p {
    public static final PreferencesStoreFactory INSTANCE = new PreferencesStoreFactory();

    public PreferencesStoreFactory() {
        super(2);
    }

    @Override
    public final Object k(Object receiver, Object parameters) {
        sk.b_2 scope = (sk.b_2) receiver;
        // Checks the receiver and the parameters for null, then resolves the Context from the
        // scope.
        Context context = android.support.v4.media.a_2.h(scope, "$this$single", (pk.a_2) parameters, "it", scope);
        ok.a_2 module = AppModuleHolder.appModule;
        e0_2.j(context, "context");
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        e0_2.i(defaultSharedPreferences, "getDefaultSharedPreferences(context)");
        return new FileTransferDataStore(defaultSharedPreferences);
    }
}
