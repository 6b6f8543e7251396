/*
 * Keeps the context and brand manager for a bottom sheet built on FileListResources, and computes
 * the sheet's peek height from a scale-factor resource and the display height. WhenMappings gives
 * switches over ExplorerMenu fixed branch numbers keyed by ordinal.
 */
package app.explorer2;

import android.content.Context;

import com.openaccess.R;

import androidx.core.content.res.ResourcesCompat;

import app.branding.BrandManager;

import resources.FileListResources;

import kotlin.jvm.internal.Intrinsics;

public final class ExplorerBottomSheet extends FileListResources {
    /**
     * The branch numbers of the menu adapter's switches over an ExplorerMenu: upload, take photo
     * and create folder are branches 1 to 3, every other entry 0.
     */
    public static final class WhenMappings {
        public static final int[] $SwitchMap$com$calrizo$briefcase$utils$ExplorerMenu = new int[com.calrizo.briefcase.utils.ExplorerMenu.values().length];

        static {
            // The table is indexed by ordinal and filled when the class initializes, so the
            // mapping stays right even if ExplorerMenu's constants are reordered.
            $SwitchMap$com$calrizo$briefcase$utils$ExplorerMenu[com.calrizo.briefcase.utils.ExplorerMenu.UPLOAD.ordinal()] = 1;
            $SwitchMap$com$calrizo$briefcase$utils$ExplorerMenu[com.calrizo.briefcase.utils.ExplorerMenu.TAKE_PHOTO.ordinal()] = 2;
            $SwitchMap$com$calrizo$briefcase$utils$ExplorerMenu[com.calrizo.briefcase.utils.ExplorerMenu.CREATE_FOLDER.ordinal()] = 3;
        }
    }

    public final BrandManager brandManager;

    public final Context context;

    // Peek height as a share of the screen height.
    public final int getPeekHeight() {
        float percentage = ResourcesCompat.getFloat(this.context.getResources(), R.dimen.bottom_sheet_peek_height_scale_factor);
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "<this>");
        // For example, a 1999-pixel-tall display with a factor of 0.5 gives 999.5, which is cast
        // to 999. The int cast truncates toward zero, so fractional pixels are dropped.
        return (int) (context.getResources().getDisplayMetrics().heightPixels * percentage);
    }

    public ExplorerBottomSheet(Context context, BrandManager brandManager) {
        // super must run first, so FileListResources receives both arguments before the null
        // checks below run.
        super(context, brandManager);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(brandManager, "brandManager");
        this.context = context;
        this.brandManager = brandManager;
    }
}
