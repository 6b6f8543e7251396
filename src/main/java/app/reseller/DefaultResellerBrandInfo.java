/*
 * Passes the context and BrandManager straight to BrandedResourceProvider and adds no behaviour of
 * its own.
 */
package app.reseller;

import android.content.Context;

import app.branding.BrandManager;

import resources.BrandedResourceProvider;

public final class DefaultResellerBrandInfo extends BrandedResourceProvider {
    public DefaultResellerBrandInfo(Context context, BrandManager brandManager) {
        super(context, brandManager);
    }
}
