/*
 * List row holder for a file in the explorer. bindItem fills the binding, then writes a
 * description line of size and relative age for files. It picks an attribute overlay icon from the
 * file's root and share type, and then passes the item to the base class. Folders and files
 * without a modification date get no description. The accessors return the constructor's objects,
 * and getFile reads the file back from the binding.
 */
package briefcase.ui.adapter;

import android.view.View;
import android.content.Context;

import androidx.databinding.ViewDataBinding;

import com.calrizo.briefcase.domain.entity.FileEntity;
import com.calrizo.core.utils.RootType;
import com.calrizo.core.utils.ShareType;
import com.openaccess.R;

import java.util.Date;
import java.util.Objects;

import app.ui.binding.AbstractFileItemBinding;
import app.explorer2.ExplorerBottomSheet;
import fileexplorer.FileExplorerViewModel;
import app.filelist.FileEntityProvider;
import app.explorer.items.ExplorerItem;
import resources.FileListResources;

public final class ExplorerListViewHolder extends ExplorerAdapter.ExplorerViewHolder {

  public static final Companion Companion = new Companion(null);

  public final AbstractFileItemBinding binding;

  public final FileExplorerViewModel viewModel;

  public final ExplorerBottomSheet resourceProvider;

  public ExplorerListViewHolder(AbstractFileItemBinding binding, FileExplorerViewModel viewModel, ExplorerBottomSheet resourceProvider, FileEntityProvider dataProvider) {
    super(binding, viewModel, resourceProvider, dataProvider);
    this.binding = binding;
    this.viewModel = viewModel;
    this.resourceProvider = resourceProvider;
  }

  @Override // ExplorerAdapter$ExplorerViewHolder
  public final ViewDataBinding getBindingRoot() {
    return this.binding;
  }

  @Override // ExplorerAdapter$ExplorerViewHolder
  public final ExplorerBottomSheet getResourceProvider() {
    return this.resourceProvider;
  }

  @Override // ExplorerAdapter$ExplorerViewHolder
  public final FileExplorerViewModel getViewModel() {
    return this.viewModel;
  }

  @Override // ExplorerAdapter$ExplorerViewHolder
  public final void bindItem(ExplorerItem.FileItem item) {
    this.binding.setFile(item.file);
    AbstractFileItemBinding fileItemBaseBinding = this.binding;
    fileItemBaseBinding.setListener(this.viewModel);
    // Applies the pending binding updates immediately, before the description and icon views are
    // set by hand below.
    this.binding.executePendingBindings();
    FileEntity file = item.file;
    // Cleared first because the holder may be recycled and still show text from an earlier file.
    this.binding.fileDescription.setText((CharSequence) null);
    if (file.isDirectory()) {
      this.binding.fileDescription.setVisibility(View.GONE);
    } else {
      this.binding.fileDescription.setVisibility(View.VISIBLE);
      if (file.getLastModifiedDate() == null) {
        this.binding.fileDescription.setText((CharSequence) null);
        this.binding.fileDescription.setVisibility(View.GONE);
      } else {
        // Human-readable age of the last modification, relative to the current time
        Context context = itemView.getContext();
        Date now = new Date();
        Date lastModifiedDate = file.getLastModifiedDate();
        // Whole seconds between now and the modification time. A date later than now
        // gives a negative value, which lands in the "a moment ago" branch.
        long seconds = (now.getTime() - lastModifiedDate.getTime()) / 1000L;
        String age;
        // Each unit is derived from the one before by integer division, and a unit equal to one
        // gives the singular string. For example, 5400 seconds gives 90 minutes and 1 hour, so "an
        // hour ago"; 7300 seconds gives 121 minutes, 2 hours and 0 days, so "2 hours ago".
        if (seconds <= 1L) {
          age = context.getString(R.string.a_moment_ago);
        } else {
          long minutes = seconds / 60L;
          if (minutes < 1L) {
            age = String.format(context.getString(R.string.seconds_ago), Long.valueOf(seconds));
          } else if (minutes == 1L) {
            age = context.getString(R.string.a_minute_ago);
          } else {
            long hours = minutes / 60L;
            if (hours < 1L) {
              age = String.format(context.getString(R.string.minutes_ago), Long.valueOf(minutes));
            } else if (hours == 1L) {
              age = context.getString(R.string.an_hour_ago);
            } else {
              long days = hours / 24L;
              if (days < 1L) {
                age = String.format(context.getString(R.string.hours_ago), Long.valueOf(hours));
              } else if (days == 1L) {
                age = context.getString(R.string.a_day_ago);
              } else {
                long weeks = days / 7L;
                if (weeks < 1L) {
                  age = String.format(context.getString(R.string.days_ago), Long.valueOf(days));
                } else if (weeks == 1L) {
                  age = context.getString(R.string.a_week_ago);
                } else {
                  // From 14 to 30 days, weeks is at least 2 but months is still 0, so the text
                  // stays in days: 20 days gives weeks 2, months 0, and "20 days ago".
                  long months = days / 31L;
                  if (months < 1L) {
                    age = String.format(context.getString(R.string.days_ago), Long.valueOf(days));
                  } else if (months == 1L) {
                    age = context.getString(R.string.a_month_ago);
                  } else {
                    // Years use 365-day blocks: 200 days gives 6 months and 0 years, so "6 months
                    // ago"; 400 days gives 12 months and 1 year, so "a year ago".
                    long years = days / 365L;
                    age = years < 1L
                        ? String.format(context.getString(R.string.months_ago), Long.valueOf(months))
                        : years == 1L ? context.getString(R.string.a_year_ago)
                        : String.format(context.getString(R.string.years_ago), Long.valueOf(years));
                  }
                }
              }
            }
          }
        }
        Context descriptionContext = itemView.getContext();
        // The size text comes from the file using the localized bytes prefix, and is joined with
        // the age in one template string.
        String bytesPrefix = itemView.getContext().getString(R.string.BytesPrefix);
        String readableSize = file.readableFileSize(bytesPrefix);
        String description = descriptionContext.getString(R.string.file_description_template, readableSize, age);
        this.binding.fileDescription.setText(description);
        this.binding.fileDescription.setVisibility(View.VISIBLE);
      }
    }
    int overlayIcon;
    // Files under the shared root never get an overlay; otherwise private sharing wins, then
    // public sharing, whose icon differs for team folders, then read-only.
    if (file.getRootType() != RootType.SHARED) {
      if (file.getShareType() == ShareType.PRIVATE) {
        overlayIcon = R.drawable.ic_file_overlay_shared_private;
      } else if (file.getShareType() == ShareType.PUBLIC) {
        if (file.getRootType() == RootType.TEAM_FOLDERS) {
          overlayIcon = R.drawable.ic_file_overlay_public;
        } else {
          overlayIcon = R.drawable.ic_file_overlay_shared_public;
        }
      } else if (file.isReadOnly() && (file.getRootType() != RootType.TEAM_FOLDERS || Objects.equals(file.getParentId(), "33333333333333333333333333333333"))) {
        // Read-only shows only outside team folders, or inside them when the parent id equals that
        // fixed id.
        overlayIcon = R.drawable.ic_file_overlay_readonly;
      } else {
        overlayIcon = 0;
      }
    } else {
      overlayIcon = 0;
    }

    // Zero means no overlay, so the icon view is hidden instead of keeping a drawable from a
    // recycled row.
    if (0 == overlayIcon) {
      this.binding.attributesIcon.setVisibility(View.GONE);
    } else {
      this.binding.attributesIcon.setImageResource(overlayIcon);
      this.binding.attributesIcon.setVisibility(View.VISIBLE);
    }

    // Base binding runs last, after this row's own views are filled.
    super.bindItem(item);
  }

  @Override // ExplorerAdapter$ExplorerViewHolder
  public final FileEntity getFile() {
    return this.binding.file;
  }

  @Override // ExplorerAdapter$ExplorerViewHolder
  public final FileListResources getListResources() {
    return this.resourceProvider;
  }

  public static final class Companion {
    public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
    }
  }
}
