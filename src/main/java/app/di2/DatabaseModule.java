/*
 * Exposes a Koin Module as a static field, obtained by passing DatabaseModuleDefinition.INSTANCE
 * to y0_2.k.
 */
package app.di2;

import xi.y0_2;

public final class DatabaseModule {
    public static final org.koin.core.module.Module module = y0_2.k(DatabaseModuleDefinition.INSTANCE);
}
