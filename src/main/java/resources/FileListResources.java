/*
 * Turns file-list UI state into resource values: grid spacing in pixels, an offline message chosen
 * by whether the entry is a directory, and a sort label and an arrow icon chosen by enum ordinal.
 * Lookups go through the inherited ResourceProvider methods and context.
 */
package resources;

import android.content.Context;

import app.branding.BrandManager;

import com.calrizo.briefcase.domain.entity.FileEntity;
import com.calrizo.briefcase.domain.entity.FileSortOptionsEntity;
import com.openaccess.R;

import kotlin.NoWhenBranchMatchedException;

public class FileListResources extends NameResources
{
    public FileListResources(final Context context, final BrandManager brandManager) {
        super(context, brandManager);
    }
    
    public final int getGridSpacingPx() {
        // Scales the integer resource by display density and rounds the result; for example, 8 at
        // density 2.75 gives 22 px.
        return Math.round(this.getIntegerValue(R.integer.briefcase_grid_item_spacing) * this.context.getResources().getDisplayMetrics().density);
    }
    
    public final int getNoInternetMessage(final FileEntity file) {
        int string;
        if (file.isDirectory()) {
            string = R.string.no_internet_folder;
        }
        else {
            string = R.string.no_internet_file;
        }
        return string;
    }
    
    public final int getSortTypeLabel(final FileSortOptionsEntity sortOption) {
        // Ordinals 0, 1 and 2 give name, modified date and size; any other ordinal throws
        // NoWhenBranchMatchedException, so a new sort type needs a branch here.
        final int n = sortOption.getSortType().ordinal();
        int n2;
        if (n != 0) {
            if (n != 1) {
                if (n != 2) {
                    throw new NoWhenBranchMatchedException();
                }
                n2 = R.string.file_sort_type_size;
            }
            else {
                n2 = R.string.file_sort_type_modified_date;
            }
        }
        else {
            n2 = R.string.file_sort_type_name;
        }
        return n2;
    }
    
    public final int getSortOrderIcon(final FileSortOptionsEntity sortOption) {
        // Ordinal 0 gives the up arrow and 1 the down arrow; any other ordinal throws.
        final int n = sortOption.getSortOrder().ordinal();
        int n2;
        if (n != 0) {
            if (n != 1) {
                throw new NoWhenBranchMatchedException();
            }
            n2 = R.drawable.ic_arrow_down;
        }
        else {
            n2 = R.drawable.ic_arrow_up;
        }
        return n2;
    }
}
