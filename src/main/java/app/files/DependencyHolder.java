/*
 * Holds one static kotlin.Lazy built from the BrandManager class, shared by all callers.
 */
package app.files;

import app.branding.BrandManager;

public final class DependencyHolder {
    public static final kotlin.Lazy lazyDependency = xi.e0_2.v(BrandManager.class);
}
