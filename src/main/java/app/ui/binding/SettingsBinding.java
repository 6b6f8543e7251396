/*
 * Declares the binding type for a settings screen. It holds the banners, scroll container, three
 * switches, logout button and a BackupProgressBinding as final fields, each set once in the
 * constructor. Setting the SollaNorViewModel is left to the subclass through setSettings.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import backup.viewmodel.SollaNorViewModel;
import com.cesar.materialcomponents.Banner;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;

public abstract class SettingsBinding extends ViewDataBinding {
    public static final int NO_FLAGS;
    public final Banner bottomBanner;
    public final LinearLayout contentLayout;
    public final MaterialSwitch notificationsSwitch;
    /**
     * Not final, unlike the view fields, so it can be replaced after construction.
     */
    public SollaNorViewModel settings;
    public final NestedScrollView scrollView;
    public final Banner topBanner;
    /**
     * Held as a nested binding rather than a view, so its own views are reached through it.
     */
    public final BackupProgressBinding toolbarBinding;
    public final MaterialSwitch autoUploadSwitch;
    public final MaterialSwitch wifiOnlySwitch;
    public final MaterialButton logoutButton;

    static {
        NO_FLAGS = 0;
    }

    public SettingsBinding(Object bindingComponent, View root, Banner topBanner, LinearLayout contentLayout, BackupProgressBinding toolbarBinding, Banner bottomBanner, NestedScrollView scrollView, MaterialSwitch notificationsSwitch, MaterialSwitch autoUploadSwitch, MaterialSwitch wifiOnlySwitch, MaterialButton logoutButton) {
        // The 4 tells ViewDataBinding how many local observable fields this binding tracks.
        super(bindingComponent, root, 4);
        this.topBanner = topBanner;
        this.contentLayout = contentLayout;
        this.toolbarBinding = toolbarBinding;
        this.bottomBanner = bottomBanner;
        this.scrollView = scrollView;
        this.notificationsSwitch = notificationsSwitch;
        this.autoUploadSwitch = autoUploadSwitch;
        this.wifiOnlySwitch = wifiOnlySwitch;
        this.logoutButton = logoutButton;
    }

    public abstract void setSettings(SollaNorViewModel settings);
}
