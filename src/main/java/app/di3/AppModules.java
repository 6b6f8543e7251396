package app.di3;

import xi.y0_2;

public final class AppModules {
    /**
     * Built once when AppModules is first loaded; every definition in AppModuleDefinition is
     * registered at that moment.
     */
    public static final ok.a_2 appModule = y0_2.k(AppModuleDefinition.INSTANCE1);
}
