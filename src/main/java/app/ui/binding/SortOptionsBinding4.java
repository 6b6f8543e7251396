/*
 * Declares a sort-option row's icon and label views with two variables, a FileSortOptionsEntity
 * and a SortOptionsViewModel. A subclass implements both setters, and no observable fields are
 * counted (0).
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.calrizo.briefcase.domain.entity.FileSortOptionsEntity;

import app.viewmodel.SortOptionsViewModel;

public abstract class SortOptionsBinding4 extends ViewDataBinding {
    public static final int NONE;
    public FileSortOptionsEntity sortOptions;
    public SortOptionsViewModel viewModel;
    public final AppCompatImageView iconView;
    public final AppCompatTextView sortLabel;

    static {
        NONE = 0;
    }

    /**
     * Subclasses pass the icon view before the label.
     */
    public SortOptionsBinding4(Object _bindingComponent, View _root, AppCompatImageView iconView, AppCompatTextView sortLabel) {
        super(_bindingComponent, _root, 0);
        this.iconView = iconView;
        this.sortLabel = sortLabel;
    }

    public abstract void setSortOptions(FileSortOptionsEntity sortOptions);

    public abstract void setViewModel(SortOptionsViewModel viewModel);
}
