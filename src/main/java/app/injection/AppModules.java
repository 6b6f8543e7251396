/*
 * Exposes the app's Koin module, built from AppModuleDefinition with eager creation off.
 */
package app.injection;

import org.koin.core.module.Module;

import org.koin.dsl.ModuleDSLKt;

public final class AppModules {
    public static final Module appModule = ModuleDSLKt.module(false, AppModuleDefinition.INSTANCE);
}
