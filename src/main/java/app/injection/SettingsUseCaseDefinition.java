/*
 * Supplies the ItemStore singleton as a StoreAdapter wrapping the SettingsRepositoryApi singleton.
 */
package app.injection;

import data.repository.SettingsRepositoryApi;

import app.store.StoreAdapter;

import app.functional.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

public final class SettingsUseCaseDefinition extends Lambda implements Function2 {
    public static final SettingsUseCaseDefinition INSTANCE = new SettingsUseCaseDefinition();

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // The lookup uses the interface type SettingsRepositoryApi, which is how
        // AppModuleDefinition binds SettingsRepository; the concrete class is not bound there.
        return new StoreAdapter((SettingsRepositoryApi) scope.get(
                Reflection.getOrCreateKotlinClass(SettingsRepositoryApi.class), null, null));
    }

    public SettingsUseCaseDefinition() {
        super(2);
    }
}
