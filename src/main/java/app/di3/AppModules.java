/*
 * Holds appModule, which is built once at class load from AppModuleDefinition with createdAtStart
 * set to false.
 */
package app.di3;

import org.koin.dsl.ModuleDSLKt;
import org.koin.core.module.Module;

public final class AppModules {
    public static final Module appModule = ModuleDSLKt.module(false, AppModuleDefinition.INSTANCE1);
}
