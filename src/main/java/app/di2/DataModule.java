/*
 * Exposes a Koin Module as the static dataModule field, obtained by passing
 * DataModuleDefinition.INSTANCE to y0_2.k.
 */
package app.di2;

import xi.y0_2;

public final class DataModule {
    public static final org.koin.core.module.Module dataModule = y0_2.k(DataModuleDefinition.INSTANCE);
}
