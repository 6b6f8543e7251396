/*
 * Exposes a Koin Module as a static field, obtained by passing DomainModuleDefinition.INSTANCE to
 * y0_2.k.
 */
package app.di.domain;

import xi.y0_2;

public final class DomainModule {
    public static final org.koin.core.module.Module module = y0_2.k(DomainModuleDefinition.INSTANCE);
}
