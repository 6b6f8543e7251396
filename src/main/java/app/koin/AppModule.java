package app.koin;

import org.koin.dsl.ModuleDSLKt;

public final class AppModule {
    /**
     * Built once when the class loads, from the single shared definition lambda.
     */
    public static final org.koin.core.module.Module appModule = ModuleDSLKt.module(false, AppModuleDefinition.instance);
}
