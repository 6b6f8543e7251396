/*
 * Bottom sheet menu list: each ExplorerMenu entry becomes a row with a title and an icon, both
 * chosen through the switch map from the bottom-sheet provider. A click on a row sends that entry
 * to the BottomSheetView contract. The list starts empty and is replaced through the public
 * menuItems field; the item count and clicks read it at the time they run.
 */
package briefcase.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calrizo.briefcase.utils.ExplorerMenu;
import com.openaccess.R;

import app.ui.binding.MenuItemBinding2;
import app.explorer3.BottomSheetView;
import app.explorer2.ExplorerBottomSheet;
import app.files.ViewExtensionsKt;
import resources.ResourceProvider;

import java.util.List;

public final class ExplorerMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public final BottomSheetView viewModelContract;

  /**
   * Injected lazily through Koin, so the bottom-sheet provider is only resolved on the first bind.
   */
  public final kotlin.Lazy resourceProvider;

  public List<? extends ExplorerMenu> menuItems;

  public ExplorerMenuAdapter(BottomSheetView viewModelContract) {
    super();
    this.viewModelContract = viewModelContract;
    this.resourceProvider = org.koin.java.KoinJavaComponent.inject(ExplorerBottomSheet.class);
    this.menuItems = kotlin.collections.CollectionsKt.emptyList();
  }

  @Override
  public final int getItemCount() {
    return this.menuItems.size();
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast relies on onCreateViewHolder, which creates only MenuViewHolder instances.
    MenuViewHolder menuHolder = (MenuViewHolder) holder;
    ExplorerMenu menu = this.menuItems.get(position);
    TextView menuTitle = menuHolder.binding.menuTitle;
    ResourceProvider resources = (ExplorerBottomSheet) this.resourceProvider.getValue();
    // Maps each menu entry to its branch number in the resource provider
    int[] menuMapping = ExplorerBottomSheet.WhenMappings.$SwitchMap$com$calrizo$briefcase$utils$ExplorerMenu;
    String title;
    // Entries that map to a branch other than 1 to 3 get a null title.
    switch (menuMapping[menu.ordinal()]) {
      case 1:
        title = resources.getStringResource(R.string.upload);
        break;
      case 2:
        title = resources.getStringResource(R.string.take_photo);
        break;
      case 3:
        title = resources.getStringResource(R.string.create_folder);
        break;
      default:
        title = null;
        break;
    }
    menuTitle.setText(title);
    Integer icon = null;
    // The same mapping picks the icon; for unmapped entries icon stays null and the image view
    // keeps whatever drawable it already had.
    switch (menuMapping[menu.ordinal()]) {
      case 1:
        icon = R.drawable.ic_main_menu_upload;
        break;
      case 2:
        icon = R.drawable.ic_take_photo;
        break;
      case 3:
        icon = R.drawable.ic_create_new_folder;
        break;
      default:
        break;
    }
    if (icon != null) {
      int iconRes = icon.intValue();
      menuHolder.binding.menuIcon.setImageResource(iconRes);
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
    MenuItemBinding2 binding = (MenuItemBinding2) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.item_menu_bottom_sheet, parent, false);
    return new MenuViewHolder(binding);
  }

  public final class MenuViewHolder extends RecyclerView.ViewHolder {
    public final MenuItemBinding2 binding;

    public MenuViewHolder(MenuItemBinding2 binding) {
      super(binding.getRoot());
      this.binding = binding;
      View root = binding.getRoot();
      ViewExtensionsKt.setSafeClickListener(root, new kotlin.jvm.functions.Function1<View, kotlin.Unit>() {
        @Override
        public kotlin.Unit invoke(View it) {
          // The position is read at click time, so the entry sent is taken from menuItems as it is
          // then, not as it was when the holder was created.
          ExplorerMenuAdapter.this.viewModelContract.onMenuBottomSheetItemClicked(ExplorerMenuAdapter.this.menuItems.get(MenuViewHolder.this.getAdapterPosition()));
          return kotlin.Unit.INSTANCE;
        }
      });
    }

  }
}
