package app.files;

import app.branding.BrandManager;

/**
 * Holds a lazy, shared reference to a BrandManager.
 */
public final class DependencyHolder {
    public static final di.d_2 lazyDependency = xi.e0_2.v(BrandManager.class);
}
