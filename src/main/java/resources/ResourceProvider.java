/*
 * Wraps a Context and a BrandManager so callers read strings, plurals, integers, dimensions,
 * colors, typed-array ids and brand values through one object. Each lookup goes to the context's
 * resources at call time and nothing is cached, so results follow the context's current
 * configuration.
 */
package resources;

import android.content.Context;
import android.content.res.TypedArray;

import androidx.core.content.ContextCompat;

import app.branding.BrandManager;

import com.openaccess.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ResourceProvider
{
    public final BrandManager brandManager;
    public final Context context;
    
    public ResourceProvider(final Context context, final BrandManager brandManager) {
        this.context = context;
        this.brandManager = brandManager;
    }
    
    public final int getBrandId() {
        return this.brandManager.brandIdConfig.brandId;
    }
    
    public final String getCancelText() {
        return this.getStringResource(R.string.cancel);
    }
    
    public final String getDefaultDomain() {
        final String default_domain = this.brandManager.stringConfig.defaultDomain;
        return default_domain;
    }
    
    public final float getDimensionPixels(final int resId) {
        // Returns the dimension already converted to pixels for the current display, as a float
        // with no rounding.
        return this.context.getResources().getDimension(resId);
    }
    
    public final int getIntegerValue(final int resId) {
        return this.context.getResources().getInteger(resId);
    }
    
    public final String getQuantityText(final int resId, final int count, final Object... formatArgs) {
        // count only picks the plural form; the number to show must also be passed in formatArgs.
        final String quantityString = this.context.getResources().getQuantityString(resId, count, Arrays.copyOf(formatArgs, formatArgs.length));
        return quantityString;
    }
    
    public final String getSearchText() {
        return this.getStringResource(R.string.search);
    }
    
    public final long getSharedElementDuration() {
        // The integer is widened to long unchanged, with no unit conversion.
        return this.getIntegerValue(R.integer.shared_element_enter_duration);
    }
    
    public final List<Integer> getTypedResourceIds(final int resId) {
        // Each entry is read with a default of -1, so an entry that is not a resource shows up as
        // -1. The list order matches the array, and the TypedArray is recycled once the loop ends.
        final TypedArray typedArray = this.context.getResources().obtainTypedArray(resId);
        final List list = new ArrayList();
        for (int length = typedArray.length(), i = 0; i < length; ++i) {
            list.add((Object)typedArray.getResourceId(i, -1));
        }
        typedArray.recycle();
        return (List<Integer>)list;
    }
    
    public final int getColor(final int n) {
        final Context context = this.context;
        // ContextCompat resolves the color with the context's theme where the platform supports
        // it.
        return ContextCompat.getColor(context, n);
    }
    
    public final String getFormattedString(final int resId, final Object... formatArgs) {
        final String string = this.context.getString(resId, Arrays.copyOf(formatArgs, formatArgs.length));
        return string;
    }
    
    public final String getStringResource(final int resId) {
        final String string = this.context.getString(resId);
        return string;
    }
}
