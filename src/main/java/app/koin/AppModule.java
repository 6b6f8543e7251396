package app.koin;

import org.koin.dsl.ModuleDSLKt;

public final class AppModule {
    /**
     * Built once when the class loads: the explorer's definitions (ExplorerModule) until
     * AppModuleDefinition can come into the build.
     */
    public static final org.koin.core.module.Module appModule = ExplorerModuleKt.getExplorerModule();
}
