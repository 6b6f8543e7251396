package resources;

import android.content.Context;

import app.branding.BrandManager;

/**
 * Branded resources of the music screens; the music module builds it from the context and the
 * brand manager, and its view models take it as their resource provider.
 */
public final class ColorResolver extends FileListResources {
    public ColorResolver(final Context context, final BrandManager brandManager) {
        super(context, brandManager);
    }
}
