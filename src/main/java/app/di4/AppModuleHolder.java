/*
 * Holds the Koin module built once, when this class initializes, from AppModuleDefinition.
 */
package app.di4;

import xi.y0_2;

public final class AppModuleHolder {
    public static final org.koin.core.module.Module appModule = y0_2.k(AppModuleDefinition.INSTANCE);
}
