/*
 * Applies the current brand colours to Android and Material widgets. Accent and other brand
 * colours come from BrandManager's brandInfo, read again on each call, so a replaced brandInfo
 * takes effect on the next call. Fixed palette colours come from a BrandedResourceProvider
 * obtained lazily. Most methods build ColorStateList tables in which the first row whose states
 * all match wins, and a negative id means that state must be absent. applyToolbarColors chains
 * tintToolbar, tintMenuIcons and setRemoteIndicatorColor to style a whole toolbar.
 */
package app.branding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.progressindicator.BaseProgressIndicator;
import com.openaccess.R;

import app.dialogs.RenameShowListener;

import java.util.Objects;

import kotlin.Lazy;

import resources.BrandedResourceProvider;

import xi.e0_2;

public final class BrandThemer {
    public final BrandManager brandManager;
    /**
     * A kotlin Lazy, so the provider is fetched on the first getValue call and reused afterwards,
     * not at construction.
     */
    public final Lazy brandInfoLazy;

    public BrandThemer(BrandManager brandManager) {
        this.brandManager = brandManager;
        Class<BrandedResourceProvider> providerClass = BrandedResourceProvider.class;
        this.brandInfoLazy = e0_2.v(providerClass);
    }

    public static void applyAccentTextColor(BrandThemer br, TextView textView) {
        textView.setTextColor(br.brandManager.brandInfo.getBrandAccentColor());
    }

    public final void tintButtonBackground(MaterialButton materialButton) {

        // The four state rows pair index by index with the four colours; ColorStateList tests the
        // rows in order and stops at the first full match.
        int[][] states = {new int[]{16842910}, new int[]{-16842910}, new int[]{-16842912}, new int[]{16842919}};
        int[] colors = {this.brandManager.brandInfo.getBrandAccentColor(), this.brandManager.brandInfo.getButtonDisabledBackgroundColor(), this.brandManager.brandInfo.getButtonDisabledBackgroundColor(), this.brandManager.brandInfo.getBrandAccentColor()};
        materialButton.setBackgroundTintList(new ColorStateList(states, colors));
    }

    public final BrandedResourceProvider getBrandInfo() {
        return (BrandedResourceProvider) this.brandInfoLazy.getValue();
    }

    public final void setRemoteIndicatorColor(MediaRouteButton mediaRouteButton, int i) {
        if (mediaRouteButton != null) {
            Context context = mediaRouteButton.getContext();
            // The first requireNonNull forces the lazy provider to resolve; each one throws
            // NullPointerException if the provider is null.
            Objects.requireNonNull(getBrandInfo());
            // Wrapping the context in the MediaRouter theme makes obtainStyledAttributes read the
            // indicator drawable from that theme's mediaRouteButtonStyle.
            Context themedContext = new ContextThemeWrapper(context, R.style.Theme_MediaRouter);
            Objects.requireNonNull(getBrandInfo());
            int[] attrs = R.styleable.MediaRouteButton;
            Objects.requireNonNull(getBrandInfo());
            TypedArray typedArray = themedContext.obtainStyledAttributes(null, attrs, R.attr.mediaRouteButtonStyle, 0);
            Objects.requireNonNull(getBrandInfo());
            Drawable drawable = typedArray.getDrawable(2);
            // The drawable is read before recycle, because a recycled TypedArray must not be used
            // again.
            typedArray.recycle();
            if (drawable != null) {
                DrawableCompat.setTintList(drawable, ColorStateList.valueOf(i));
                // Copying the button's drawable state makes the tinted drawable show the button's
                // current state at once.
                drawable.setState(mediaRouteButton.getDrawableState());
            }
            mediaRouteButton.setRemoteIndicatorDrawable(drawable);
        }
    }

    public final void tintToolbar(MaterialToolbar materialToolbar, int i) {
        // One filter object is shared by the overflow and navigation icons.
        PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(i, PorterDuff.Mode.SRC_IN);
        Drawable overflowIcon = materialToolbar.getOverflowIcon();
        if (overflowIcon != null) {
            overflowIcon.setColorFilter(porterDuffColorFilter);
        }
        Drawable navigationIcon = materialToolbar.getNavigationIcon();
        if (navigationIcon != null) {
            navigationIcon.setColorFilter(porterDuffColorFilter);
        }
        materialToolbar.setTitleTextColor(ColorStateList.valueOf(i));
        // Menu item icons are tinted with the brand accent, not with i; for example,
        // applyToolbarColors with white leaves the title and navigation icon white but the menu
        // icons in the accent colour.
        tintMenuIcons(materialToolbar);
    }

    public final void tintMenuIcons(MaterialToolbar materialToolbar) {
        Menu menu = materialToolbar.getMenu();
        if (menu != null) {
            // Items and icons are null-checked one by one; items without an icon are skipped, and
            // each icon gets its own filter.
            int size = menu.size();
            for (int i = 0; i < size; i++) {
                MenuItem item = menu.getItem(i);
                if (item != null) {
                    Drawable icon = item.getIcon();
                    if (icon != null) {
                        icon.setColorFilter(new PorterDuffColorFilter(this.brandManager.brandInfo.getBrandAccentColor(), PorterDuff.Mode.SRC_IN));
                    }
                }
            }
        }
    }

    public final void tintSelectedImage(ImageView imageView) {
        // The empty second row matches any state, so every unselected image falls back to the
        // unselected player control colour.
        int[][] states = {new int[]{16842913}, new int[0]};
        int[] colors = {this.brandManager.brandInfo.getBrandAccentColor(), ((BrandedResourceProvider) this.brandInfoLazy.getValue()).getColor(R.color.music_player_control_unselected_color)};
        ImageViewCompat.setImageTintList(imageView, new ColorStateList(states, colors));
    }

    public final void tintSwitch(MaterialSwitch materialSwitch) {

        // The empty last row catches every state not matched above and gives the icon the colour
        // 0.
        int[][] iconStates = {new int[]{-16842910}, new int[]{16842912}, new int[0]};
        // These four rows cover each combination of the two states, in the same order as
        // thumbColors and trackColors.
        int[][] states = {new int[]{-16842910, 16842912}, new int[]{-16842910, -16842912}, new int[]{16842910, 16842912}, new int[]{16842910, -16842912}};
        int[] iconColors = {getBrandInfo().getColor(R.color.switch_thumb_default_disabled_color), this.brandManager.brandInfo.getBrandAccentColor(), 0};
        int[] thumbColors = {getBrandInfo().getColor(R.color.switch_thumb_checked_disabled_color), getBrandInfo().getColor(R.color.switch_thumb_unchecked_disabled_color), -1, -7829368};
        int[] trackColors = {getBrandInfo().getColor(R.color.switch_track_checked_disabled_color), getBrandInfo().getColor(R.color.switch_track_unchecked_disabled_color), this.brandManager.brandInfo.getBrandAccentColor(), -1};
        materialSwitch.setThumbIconTintList(new ColorStateList(iconStates, iconColors));
        materialSwitch.setThumbTintList(new ColorStateList(states, thumbColors));
        materialSwitch.setTrackTintList(new ColorStateList(states, trackColors));
    }

    public final void setProgressColor(BaseProgressIndicator<?> progressIndicator) {
        // Uses getAccentColor, which in DefaultBrandInfo reads the resource directly rather than
        // through the provider as getBrandAccentColor does.
        progressIndicator.setIndicatorColor(this.brandManager.brandInfo.getAccentColor());
    }

    // Brand accent color at 20% opacity.
    public final int getTranslucentAccent() {
        // 255 * 0.2f is 51.0, which is truncated to an alpha of 51 out of 255.
        return ColorUtils.setAlphaComponent(this.brandManager.brandInfo.getBrandAccentColor(), (int) (255 * 0.2f));
    }

    public final void applyToolbarColors(MaterialToolbar materialToolbar, MediaRouteButton mediaRouteButton, TextView textView, int i) {
        tintToolbar(materialToolbar, i);
        textView.setTextColor(i);
        setRemoteIndicatorColor(mediaRouteButton, i);
    }

    public final void styleDialog(androidx.appcompat.app.AlertDialog dialog) {
        // Styling waits until the dialog is shown; setOnShowListener holds a single listener, so
        // this call replaces any listener set earlier.
        dialog.setOnShowListener(new RenameShowListener(dialog, this, 1));
    }

    public final void setRefreshColors(SwipeRefreshLayout swipeRefreshLayout) {
        // Uses the branded dark colour, which ResellerBrandInfo makes equal to its accent colour.
        swipeRefreshLayout.setColorSchemeColors(this.brandManager.brandInfo.getBrandedDarkColor());
    }

    /**
     * Checked boxes take the brand accent colour; unchecked ones keep the gray of the switch
     * track.
     */
    public final void brandMaterialCheckBox(com.google.android.material.checkbox.MaterialCheckBox checkBox) {
        int[][] states = {new int[]{16842912}, new int[0]};
        int[] colors = {this.brandManager.brandInfo.getBrandAccentColor(), -7829368};
        checkBox.setButtonTintList(new ColorStateList(states, colors));
    }
}
