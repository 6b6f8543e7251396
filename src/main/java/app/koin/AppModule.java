package app.koin;

import xi.ModuleDsl;

public final class AppModule {
    /**
     * Built once when the class loads, from the single shared definition lambda.
     */
    public static final ok.DependencyModule appModule = ModuleDsl.module(AppModuleDefinition.instance);
}
