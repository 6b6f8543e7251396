/*
 * Adds name-validation error texts on top of the branded provider: one is formatted with the
 * offending characters, and the other is a fixed string.
 */
package resources;

import android.content.Context;

import app.branding.BrandManager;

import com.openaccess.R;

public class NameResources extends BrandedResourceProvider
{
    public NameResources(final Context context, final BrandManager brandManager) {
        super(context, brandManager);
    }
    
    public final String getInvalidCharacterError(final String invalidCharacters) {
        // The characters are the only format argument, so they fill the resource's first
        // placeholder.
        return this.getFormattedString(R.string.invalid_character_error, new Object[] { invalidCharacters });
    }
    
    public final String getNameRequiredError() {
        return this.getStringResource(R.string.name_required_error);
    }
}
