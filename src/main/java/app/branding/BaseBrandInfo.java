package app.branding;

import android.graphics.drawable.Drawable;

/**
 * What a brand supplies to the screens: its colors, product names and logo. DefaultBrandInfo
 * reads them from compiled-in resources; ResellerBrandInfo from server-supplied strings.
 */
public abstract class BaseBrandInfo {

    public abstract int getAccentColor();

    public abstract String getBackupProductName();

    public abstract int getBrandAccentColor();

    public abstract String getBriefcaseProductName();

    public abstract int getButtonDisabledBackgroundColor();

    public abstract Drawable getLogoDrawable();

    public abstract int getBrandedBoldTextColor();

    public abstract int getHighlightColor();

    public abstract int getToolbarBackgroundColor();

    public abstract int getStatusBarColor();

    public abstract int getBrandedDarkColor();

    public abstract String getTeamFoldersProductName();

    public abstract boolean usesDarkToolbar();
}
