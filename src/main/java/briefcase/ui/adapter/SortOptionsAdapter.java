/*
 * Sort option list for a bottom sheet: each FileSortOptionsEntity in options is bound by an item
 * sort-option holder, which also receives the bottom-sheet resources and the SortOptionsViewModel.
 * options starts empty and is replaced through the public field; getItemCount and binding read it
 * directly.
 */
package briefcase.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calrizo.briefcase.domain.entity.FileSortOptionsEntity;
import com.openaccess.R;

import java.util.List;

import app.ui.binding.SortOptionsBinding4;
import app.explorer2.ExplorerBottomSheet;
import app.sort.SortOptionViewHolder;
import app.viewmodel.SortOptionsViewModel;

public final class SortOptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public final SortOptionsViewModel viewModel;

  public final kotlin.Lazy resourceProvider;

  public List<FileSortOptionsEntity> options;

  public SortOptionsAdapter(SortOptionsViewModel viewModel) {
    super();
    this.viewModel = viewModel;
    // Injected lazily through Koin and first resolved when a holder is created.
    this.resourceProvider = org.koin.java.KoinJavaComponent.inject(ExplorerBottomSheet.class);
    this.options = kotlin.collections.CollectionsKt.emptyList();
  }

  @Override
  public final int getItemCount() {
    return this.options.size();
  }

  /**
   * The cast relies on onCreateViewHolder, which creates only
   * SortOptionViewHolder.ItemSortOptionViewHolder instances.
   */
  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ((SortOptionViewHolder) holder).bind(this.options.get(position));
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    // Inflated without attaching to the parent, because RecyclerView attaches the row itself.
    SortOptionsBinding4 binding = (SortOptionsBinding4) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.item_file_sort_option, parent, false);
    ExplorerBottomSheet resources = (ExplorerBottomSheet) this.resourceProvider.getValue();
    SortOptionsViewModel model = this.viewModel;
    return new SortOptionViewHolder.ItemSortOptionViewHolder(binding, resources, model);
  }
}
