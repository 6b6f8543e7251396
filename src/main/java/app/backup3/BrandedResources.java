/*
 * Supplies two fixed colors and one fixed string, plus the current brand id read live from the
 * BrandManager. The lookups go through getColor and getStringResource, which it inherits from
 * NameResources.
 */
package app.backup3;

import android.content.Context;

import app.branding.BrandManager;

import com.openaccess.R;

import resources.NameResources;

import xi.e0_2;

public final class BrandedResources extends NameResources {
    public final Context context4;
    public final BrandManager brandManager3;

    public BrandedResources(Context context, BrandManager brandManager) {
        // The Context and BrandManager are handed to the NameResources constructor and also kept
        // in this class's own fields. Each passes through e0_2.j with its parameter name before it
        // is stored.
        super(context, brandManager);
        e0_2.j(context, "context");
        e0_2.j(brandManager, "brandManager");
        this.context4 = context;
        this.brandManager3 = brandManager;
    }

    /**
     * Reads the brand id anew on every call, so a change in brandIdConfig shows up at once.
     */
    public final int getBrandId2() {
        return this.brandManager3.brandIdConfig.brandId;
    }

    public final int getLightGrayColor() {
        return getColor(R.color.verylightgray_color);
    }

    public final int getErrorColor() {
        return getColor(R.color.backup_error_color);
    }

    public final String getPleaseWaitMessage() {
        return getStringResource(R.string.mobile_backup_screen_device_status_please_wait_message);
    }
}
