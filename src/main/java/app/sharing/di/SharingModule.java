/*
 * Holds the sharing Koin module, built once at class initialization from SharingModuleInitializer.
 */
package app.sharing.di;

import xi.y0_2;

public final class SharingModule {
    public static final org.koin.core.module.Module sharingModule = y0_2.k(SharingModuleInitializer.INSTANCE);
}
