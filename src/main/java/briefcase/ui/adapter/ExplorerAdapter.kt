/*
 * Extends the shared explorer list adapter so that view types 2 and 3 get the briefcase list and
 * grid layouts, and every other view type goes to the base adapter. For those two holder kinds,
 * binding shows and binds only file items, and selection state is then applied to every holder.
 * The adapter passes itself to each holder as the entity provider. Each holder's click listeners
 * look up the entity at its current adapter position and pass it to the view model, either to open
 * it or to show a context menu.
 */
package briefcase.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding
import app.explorer.items.ExplorerItem
import app.explorer2.ExplorerBottomSheet
import app.filelist.FileEntityProvider
import app.filelist2.FileViewHolder
import app.files.setSafeClickListener
import androidx.databinding.DataBindingUtil
import app.ui.binding.AbstractFileItemBinding
import app.ui.binding.FileItemBaseBinding
import com.calrizo.briefcase.domain.entity.FileEntity
import com.openaccess.R
import explorer.ExplorerListAdapter
import fileexplorer.FileExplorerViewModel
import org.koin.java.KoinJavaComponent.inject
import resources.FileListResources

class ExplorerAdapter(viewModel: FileExplorerViewModel) : ExplorerListAdapter(viewModel) {

    private val viewModel: FileExplorerViewModel = viewModel

    /**
     * Koin resolves this lazily on the first creation of a type 2 or 3 holder, and later holders
     * reuse the same instance.
     */
    private val resourceProvider: Lazy<ExplorerBottomSheet> = inject(ExplorerBottomSheet::class.java)

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        // The cast to ExplorerViewHolder below relies on both holder kinds extending it.
        when (holder) {
            is ExplorerListViewHolder,
            is ExplorerGridViewHolder -> {
                val entity = getItem(position)
                // The base adapter returns view types 2 and 3 for the trailing LoadingItem too:
                // only file items are bound, the loading row stays hidden.
                holder.itemView.visibility = if (entity is ExplorerItem.FileItem) View.VISIBLE else View.GONE
                if (entity is ExplorerItem.FileItem) (holder as ExplorerViewHolder).bindItem(entity)
            }
            else -> super.onBindViewHolder(holder, position)
        }

        // Runs after binding for every holder, including base-adapter types and hidden loading
        // rows.
        bindSelectionState(holder, position)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {
        when (viewType) {
            // Inflated with attachToRoot false because RecyclerView adds the item view to the
            // parent itself.
            2 -> return ExplorerListViewHolder(
                DataBindingUtil.inflate<AbstractFileItemBinding>(LayoutInflater.from(parent.context), R.layout.item_briefcase_explorer_list_view, parent, false),
                viewModel,
                resourceProvider.value,
                this
            )
            3 -> return ExplorerGridViewHolder(
                DataBindingUtil.inflate<FileItemBaseBinding>(LayoutInflater.from(parent.context), R.layout.item_briefcase_explorer_grid_view, parent, false),
                viewModel,
                resourceProvider.value,
                this
            )
        }

        // Any other view type is created and later bound by the base adapter.
        return super.onCreateViewHolder(parent, viewType)
    }

    /**
     * Shared base for the briefcase holders, which supply their own binding, file and resources.
     */
    abstract class ExplorerViewHolder(
            binding: ViewDataBinding,
            viewModel: FileExplorerViewModel,
            resourceProvider: ExplorerBottomSheet,
            dataProvider: FileEntityProvider
    ) : FileViewHolder(binding, viewModel, resourceProvider, dataProvider) {
        abstract override fun getResourceProvider(): ExplorerBottomSheet

        abstract fun getBindingRoot(): ViewDataBinding

        abstract fun getFile(): FileEntity?

        abstract fun getListResources(): FileListResources

        /**
         * Delegates to getFile, so callers of the base type see the subclass's current file.
         */
        override fun getFileEntity(): FileEntity? = getFile()

        /**
         * Subclasses set their binding's file first, then call this to bind the icon.
         */
        open fun bindItem(item: ExplorerItem.FileItem) = bindFile(item)

        /**
         * Runs once per holder, so the listeners stay attached across rebinds. The optional
         * lookups skip layouts that lack either view.
         */
        init {
            // attach Explorer-specific click listeners
            binding.root.findViewById<View>(R.id.parentLayout)?.setSafeClickListener {
                // The position is read at click time rather than bind time, so the entity is the
                // one currently shown in that slot. A null entity is still passed on to openFile.
                val item: FileEntity? = dataProvider.entityAt(adapterPosition)
                viewModel.openFile(item)
            }

            binding.root.findViewById<AppCompatImageView>(R.id.moreOptions)?.setSafeClickListener { view ->
                dataProvider.entityAt(adapterPosition)?.let {
                    viewModel.showContextMenu(view, it)
                }
            }
        }

    }

}
