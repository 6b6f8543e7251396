package app.injection;

import ok.Configurator;

import xi.ChannelKt;

public final class AppModules {
    /**
     * Built once when AppModules loads, from AppModuleDefinition's declarations.
     */
    public static final Configurator appModule = ChannelKt.module(AppModuleDefinition.INSTANCE);
}
