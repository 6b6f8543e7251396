/*
 * Layers reseller-supplied strings over the build-time DefaultBrandInfo. Each getter first looks
 * at stringsMap (accentColor, darkTheme and the product names) or at the decoded headerLogo, and
 * falls back to the compiled value when a key is missing or unusable. The constructor decodes the
 * logo and copies the toolbar, status bar and accent colours once, then swaps stringsMap for an
 * ImmutableMap. Colour getters that have no reseller key simply delegate.
 */
package app.branding;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import java.util.Collection;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.SortedMap;

import com.google.common.collect.ImmutableMap;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ResellerBrandInfo extends BaseBrandInfo {
    public static final Companion companion = new Companion(null);
    public final int accentColor;
    public final DefaultBrandInfo compiledBrandInfo;
    public final Context context;
    public Bitmap logoImage;
    public final int statusBarColor;
    public Map<String, String> stringsMap;
    public final int toolbarColor;

    public ResellerBrandInfo(Context context, Map<String, String> stringsMap) {
        this.context = context;
        this.stringsMap = stringsMap;
        this.compiledBrandInfo = new DefaultBrandInfo(context);
        this.toolbarColor = this.compiledBrandInfo.getToolbarBackgroundColor();
        this.statusBarColor = this.compiledBrandInfo.getStatusBarColor();
        // Evaluated once here, so getHighlightColor keeps the accent found at construction; at
        // this point the map is still the one the caller passed in.
        this.accentColor = getBrandAccentColor();
        // The logo arrives Base64-encoded in the map; it is decoded and taken out of it.
        if (this.stringsMap.containsKey("headerLogo")) {
            // Base64.decode throws IllegalArgumentException on malformed input, which propagates
            // out of the constructor; if the bytes are not a decodable image, decodeByteArray
            // returns null and getLogoDrawable falls back to the compiled logo.
            byte[] logoBytes = Base64.decode((String) this.stringsMap.get("headerLogo"), 0);
            this.logoImage = BitmapFactory.decodeByteArray(logoBytes, 0, logoBytes.length);
            // The key is removed from the map returned by MapsKt.toMutableMap.
            Map mutableMap = MapsKt.toMutableMap(this.stringsMap);
            mutableMap.remove("headerLogo");
        } else {
            this.logoImage = null;
        }
        // Keep an immutable copy of the remaining values.
        Map<String, String> sourceMap = this.stringsMap;
        // Any map that is not already an ImmutableMap, or is sorted, is copied into a new one.
        if (!(sourceMap instanceof ImmutableMap) || (sourceMap instanceof SortedMap)) {
            Set<Map.Entry<String, String>> entrySet = sourceMap.entrySet();
            // 4 is only a presizing hint for the builder; an entry set is always a Collection, so
            // its actual size is used.
            int i = 4;
            if (entrySet instanceof Collection) {
                i = entrySet.size();
            }
            ImmutableMap.Builder<String, String> builder = ImmutableMap.builderWithExpectedSize(i);
            for (Map.Entry<String, String> entry : entrySet) {
                // ImmutableMap rejects nulls, so a null key or value makes put throw
                // NullPointerException; duplicate keys cannot arise from one map's entry set, so
                // buildOrThrow does not throw here.
                builder.put(entry.getKey(), entry.getValue());
            }
            ImmutableMap<String, String> copy = builder.buildOrThrow();
            this.stringsMap = copy;
            // Returns early, so the copyOf below runs only for maps that are already non-sorted
            // ImmutableMaps.
            return;
        }
        // copyOf returns the map itself unless it is a partial view of a larger one.
        this.stringsMap = ImmutableMap.copyOf(sourceMap);
    }

    public final Integer getAccentColorOverride() {
        Integer color;
        // Color.parseColor takes forms such as "#FF0000" or "#80FF0000"; a value like "blue5"
        // throws IllegalArgumentException and yields null, so callers fall back as if the key were
        // absent.
        String value = (String) this.stringsMap.get("accentColor");
        if (value != null) {
            try {
                color = Integer.valueOf(Color.parseColor(value));
            } catch (IllegalArgumentException e) {
                return null;
            }
        } else {
            color = null;
        }
        return color;
    }

    @Override
    public final int getAccentColor() {
        Integer accentColorOverride = getAccentColorOverride();
        if (accentColorOverride != null) {
            return accentColorOverride.intValue();
        }
        // Falls back to the compiled brand accent, not the compiled getAccentColor, so both accent
        // getters agree when no override parses.
        return this.compiledBrandInfo.getBrandAccentColor();
    }

    @Override
    public final String getBackupProductName() {
        // getOrDefault's default argument is evaluated before the call, so the compiled name is
        // looked up even when the reseller key is present.
        return (String) this.stringsMap.getOrDefault("BackupProduct", this.compiledBrandInfo.getBackupProductName());
    }

    @Override
    public final int getButtonDisabledBackgroundColor() {
        return this.compiledBrandInfo.getButtonDisabledBackgroundColor();
    }

    @Override
    public final int getBrandAccentColor() {
        Integer accentColorOverride = getAccentColorOverride();
        return accentColorOverride != null ? accentColorOverride.intValue() : this.compiledBrandInfo.getBrandAccentColor();
    }

    @Override
    public final int getBrandedDarkColor() {
        // Resellers have no separate dark colour; it is the same as the accent colour.
        return getAccentColor();
    }

    @Override
    public final String getBriefcaseProductName() {
        return (String) this.stringsMap.getOrDefault("BriefcaseProduct", this.compiledBrandInfo.getBriefcaseProductName());
    }

    @Override
    public final Drawable getLogoDrawable() {
        if (this.logoImage != null) {
            return new BitmapDrawable(this.context.getResources(), this.logoImage);
        }
        return this.compiledBrandInfo.getLogoDrawable();
    }

    @Override
    public final int getBrandedBoldTextColor() {
        return this.compiledBrandInfo.getBrandedBoldTextColor();
    }

    @Override
    public final String getTeamFoldersProductName() {
        return (String) this.stringsMap.getOrDefault("TeamFoldersProduct", this.compiledBrandInfo.getTeamFoldersProductName());
    }

    @Override
    public final int getToolbarBackgroundColor() {
        return this.toolbarColor;
    }

    @Override
    public final int getStatusBarColor() {
        return this.statusBarColor;
    }

    @Override
    public final int getHighlightColor() {
        return this.accentColor;
    }

    @Override
    public final boolean usesDarkToolbar() {
        Boolean dark;
        String value = (String) this.stringsMap.get("darkTheme");
        if (value != null) {
            // Any present darkTheme value decides the result through the e0_2.b check against
            // "YES"; only an absent key falls back to the compiled resource.
            dark = Boolean.valueOf(xi.e0_2.b(value, "YES"));
        } else {
            dark = null;
        }
        return dark != null ? dark.booleanValue() : this.compiledBrandInfo.usesDarkToolbar();
    }

    @Override
    public final String toString() {
        Context context = this.context;
        DefaultBrandInfo companion2 = this.compiledBrandInfo;
        Map map = this.stringsMap;
        // getLogoDrawable builds a new BitmapDrawable on every call, or loads the compiled logo.
        Drawable logoDrawable = getLogoDrawable();
        return "ResellerBrandInfo{context=" + context + ", compiledBrandInfo=" + companion2 + ", stringsMap=" + map + ", logoImage=" + logoDrawable + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResellerBrandInfo)) {
            return false;
        }
        ResellerBrandInfo resellerBrandInfo = (ResellerBrandInfo) obj;
        // Compares the string maps and the logo drawables with e0_2.b, with each drawable obtained
        // anew through getLogoDrawable.
        if (xi.e0_2.b(this.stringsMap, resellerBrandInfo.stringsMap) && xi.e0_2.b(getLogoDrawable(), resellerBrandInfo.getLogoDrawable())) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the strings and the held logo bitmap, so equal objects hash alike.
        return Objects.hash(new Object[]{this.stringsMap, this.logoImage});
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
