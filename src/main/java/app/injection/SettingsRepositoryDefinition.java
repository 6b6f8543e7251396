/*
 * Builds the SettingsRepositoryApi singleton as a SettingsRepository over the
 * DeepLinkContainerRepository singleton.
 */
package app.injection;

import app.dashboard.DeepLinkContainerRepository;

import data.repository.SettingsRepository;

import app.functional.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

public final class SettingsRepositoryDefinition extends Lambda implements Function2 {
    public static final SettingsRepositoryDefinition INSTANCE = new SettingsRepositoryDefinition();

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // This is an unqualified lookup of DeepLinkContainerRepository; if that singleton is not
        // yet created, it first runs DashboardStoreDefinition and its named DashboardPreferences
        // lookup.
        return new SettingsRepository((DeepLinkContainerRepository) scope.get(
                Reflection.getOrCreateKotlinClass(DeepLinkContainerRepository.class), null, null));
    }

    public SettingsRepositoryDefinition() {
        super(2);
    }
}
