/*
 * Supplies the build-time brand look and product names behind the BaseBrandInfo getters. The
 * toolbar, status bar, highlight, bold text and accent colours are read directly from this
 * context's resources with no theme. The brand accent, disabled button and dark colours, the
 * product names and the logo instead go through a BrandedResourceProvider that is resolved lazily
 * on first use.
 */
package app.branding;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.res.ResourcesCompat;

import com.openaccess.R;

import resources.BrandedResourceProvider;

import kotlin.Lazy;

import xi.e0_2;

public final class DefaultBrandInfo extends BaseBrandInfo {
    public final Context context;
    public final Lazy brandInfoLazy;

    public DefaultBrandInfo(Context context) {
        this.context = context;
        this.brandInfoLazy = e0_2.v(BrandedResourceProvider.class);
    }

    @Override
    public final int getAccentColor() {
        Resources resources = this.context.getResources();
        // With a null theme, the colour is resolved without any theme attributes.
        return ResourcesCompat.getColor(resources, R.color.accent_color, (Resources.Theme) null);
    }

    @Override
    public final String getBackupProductName() {
        return getBrandInfo().getStringResource(R.string.backup_product);
    }

    @Override
    public final int getBrandAccentColor() {
        // Reads the same accent_color resource as getAccentColor, but through the provider;
        // ResellerBrandInfo falls back to this getter for both of its accent getters.
        return getBrandInfo().getColor(R.color.accent_color);
    }

    @Override
    public final String getBriefcaseProductName() {
        return getBrandInfo().getStringResource(R.string.briefcase_product);
    }

    @Override
    public final int getButtonDisabledBackgroundColor() {
        return getBrandInfo().getColor(R.color.button_primary_disabled_background_color);
    }

    @Override
    public final Drawable getLogoDrawable() {
        // Loads the drawable with the provider's own context rather than this.context;
        // AppCompatResources returns null if the drawable cannot be loaded.
        return AppCompatResources.getDrawable(getBrandInfo().context, R.drawable.logo);
    }

    @Override
    public final int getBrandedBoldTextColor() {
        Resources resources = this.context.getResources();
        return ResourcesCompat.getColor(resources, R.color.branded_bold_text, (Resources.Theme) null);
    }

    @Override
    public final int getHighlightColor() {
        Resources resources = this.context.getResources();
        return ResourcesCompat.getColor(resources, R.color.music_player_highlight_color, (Resources.Theme) null);
    }

    @Override
    public final int getToolbarBackgroundColor() {
        Resources resources = this.context.getResources();
        return ResourcesCompat.getColor(resources, R.color.toolbar_background_color, (Resources.Theme) null);
    }

    @Override
    public final int getStatusBarColor() {
        Resources resources = this.context.getResources();
        return ResourcesCompat.getColor(resources, R.color.status_bar_color, (Resources.Theme) null);
    }

    @Override
    public final int getBrandedDarkColor() {
        return getBrandInfo().getColor(R.color.branded_dark_color);
    }

    @Override
    public final String getTeamFoldersProductName() {
        return getBrandInfo().getStringResource(R.string.team_folders_product);
    }

    @Override
    public final boolean usesDarkToolbar() {
        // A boolean resource, so the value is fixed per build configuration; ResellerBrandInfo
        // uses it only when darkTheme is absent.
        return this.context.getResources().getBoolean(R.bool.darkToolBarColor);
    }

    /**
     * The first call resolves the Lazy; later calls return the same provider.
     */
    public final BrandedResourceProvider getBrandInfo() {
        return (BrandedResourceProvider) this.brandInfoLazy.getValue();
    }
}
