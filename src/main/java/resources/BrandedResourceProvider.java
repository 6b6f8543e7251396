/*
 * Adds nothing to ResourceProvider; the context and brand manager go straight to the parent
 * constructor.
 */
package resources;

import android.content.Context;

import app.branding.BrandManager;

public class BrandedResourceProvider extends ResourceProvider {
    public BrandedResourceProvider(final Context context, final BrandManager brandManager) {
        super(context, brandManager);
    }
}
