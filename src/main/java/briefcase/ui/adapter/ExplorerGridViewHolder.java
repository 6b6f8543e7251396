/*
 * Grid cell holder for a file in the explorer list: bindItem stores the file and the view model on
 * the data binding, then hands the item to the shared base-class binding. The accessors return the
 * same objects given to the constructor, and the base class reads them back through these
 * overrides.
 */
package briefcase.ui.adapter;

import androidx.databinding.ViewDataBinding;

import com.calrizo.briefcase.domain.entity.FileEntity;

import app.ui.binding.FileItemBaseBinding;
import app.explorer2.ExplorerBottomSheet;
import fileexplorer.FileExplorerViewModel;
import app.filelist.FileEntityProvider;
import app.explorer.items.ExplorerItem;
import resources.FileListResources;

public final class ExplorerGridViewHolder extends ExplorerAdapter.ExplorerViewHolder {

  public static final Companion Companion = new Companion(null);

  public final FileItemBaseBinding binding;

  public final FileExplorerViewModel viewModel;

  public final ExplorerBottomSheet resourceProvider;

  public ExplorerGridViewHolder(FileItemBaseBinding binding, FileExplorerViewModel viewModel, ExplorerBottomSheet resourceProvider, FileEntityProvider dataProvider) {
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
    // getFile reads the file back from the binding, so it returns the new item only after this
    // setFile call; until then a recycled holder still reports its previous file.
    this.binding.setFile(item.file);
    FileItemBaseBinding fileItemBaseBinding = this.binding;
    fileItemBaseBinding.setPresenter(this.viewModel);
    super.bindItem(item);
  }

  @Override // ExplorerAdapter$ExplorerViewHolder
  public final FileEntity getFile() {
    return this.binding.file;
  }

  /**
   * The same resourceProvider object serves as both the bottom-sheet provider and the list
   * resources.
   */
  @Override // ExplorerAdapter$ExplorerViewHolder
  public final FileListResources getListResources() {
    return this.resourceProvider;
  }

  public static final class Companion {
    public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
    }
  }
}
