/*
 * Backs a RecyclerView of explorer rows with a ListAdapter whose async differ compares lists of
 * ExplorerItem. Callers fill the mutable items list, as setData does, and then call refreshItems,
 * which submits a copy on the main thread. getItemCount, the view types and the entity lookups
 * read the displayed currentList instead, so they lag behind items until the diff is applied. Once
 * a SelectionTracker keyed by FileEntity is assigned, it is consulted when selection state is
 * bound, and selectionPredicate limits what it may select. Header rows are built and bound by the
 * nested HeaderViewHolder, which wires sort and view-mode clicks to the view model.
 */
package explorer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PlayerControlsBinding
import com.calrizo.briefcase.domain.entity.FileEntity
import com.openaccess.R
import fileexplorer.FileExplorerViewModel
import app.filelist.FileEntityProvider
import app.files.ViewMode
import app.files.setSafeClickListener
import app.filelist2.FileViewHolder
import app.explorer.items.ExplorerItem
import androidx.databinding.DataBindingUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent.inject
import resources.FileListResources

/**
 * Lists ExplorerItems through an async differ; items is the working copy and currentList is
 * what is shown.
 */
abstract class ExplorerListAdapter(
    private val viewModel: FileExplorerViewModel
) : ListAdapter<ExplorerItem, FileViewHolder>(AsyncDifferConfig.Builder(FileDiffCallback()).build()),
    FileEntityProvider {

    /**
     * Null until assigned; while it is null, bindSelectionState does nothing.
     */
    var selectionTracker: SelectionTracker<FileEntity>? = null

    @JvmField internal val items = mutableListOf<ExplorerItem>()

    /**
     * Resolved from Koin on the first access to value, which happens when a header holder is
     * created.
     */
    private val resourceProvider: Lazy<FileListResources> = inject(FileListResources::class.java)

    /**
     * Decides the view type of every non-header row (LIST gives 2, GRID gives 3); changing it does
     * not by itself rebind rows already shown.
     */
    var layoutType = ViewMode.LIST

    private val scope = CoroutineScope(Dispatchers.Default)

    init {
        // Stable ids are needed by the selection tracker; each follows its item, not its position.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        // A file row's id follows its file's id (FileItem's hash), so a row that moves when rows
        // above it are inserted or removed keeps its id and a new row never takes an old one's.
        return getItem(position).hashCode().toLong()
    }

    /**
     * Counts the displayed list, not items, so the count changes only after a submitted list has
     * been committed.
     */
    override fun getItemCount(): Int {
        return currentList.size
    }

    /**
     * Header rows are type 1 whatever the mode; every other row takes 2 or 3 from layoutType.
     */
    override fun getItemViewType(position: Int): Int {
        return when (currentList[position]) {
            is ExplorerItem.HeaderItem -> 1
            else -> when (layoutType) {
                ViewMode.LIST -> 2
                ViewMode.GRID -> 3
            }
        }
    }

    /**
     * Type 1 builds a header holder here, passing this adapter as the holder's entity provider.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {
        return when (viewType) {
            1 -> {
                BaseExplorerHolder.HeaderViewHolder.create(
                    parent = parent,
                    viewModel = viewModel,
                    resourceProvider = resourceProvider.value,
                    dataProvider = this
                )
            }
            else -> throw IllegalAccessException("No view type found")
        }
    }

    /**
     * Binds header holders only, casting the item at position to HeaderItem.
     */
    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        when (holder) {
            is BaseExplorerHolder.HeaderViewHolder -> {
                holder.bind(getItem(position) as ExplorerItem.HeaderItem)
            }
        }
    }

    /**
     * Searches the working items rather than currentList, matching by equality with a fresh
     * FileItem that wraps file, so the index can differ from the adapter position until a
     * submitted diff lands; returns -1 when no item matches.
     */
    fun indexOfFile(file: FileEntity): Int {
        return items.indexOf(ExplorerItem.FileItem(file))
    }

    /**
     * Returns null for NO_POSITION and for non-file rows such as a header; any other position
     * outside currentList throws.
     */
    fun getEntityAt(position: Int): FileEntity? {
        var fileEntity: FileEntity? = null

        if (position != RecyclerView.NO_POSITION) {
            val item = currentList[position]

            fileEntity = if (item is ExplorerItem.FileItem) {
                item.file
            } else {
                null
            }
        }

        return fileEntity
    }

    /**
     * Works like getEntityAt but also treats position 0 as holding no entity, so position 0 gives
     * null even if a FileItem sits there.
     */
    override fun entityAt(position: Int): FileEntity? {
        var fileEntity: FileEntity? = null

        if (position != RecyclerView.NO_POSITION && position != 0) {
            val item = currentList[position]

            fileEntity = if (item is ExplorerItem.FileItem) {
                item.file
            } else {
                null
            }
        }

        return fileEntity
    }

    @Suppress("MaxLineLength")
    fun bindSelectionState(holder: FileViewHolder, position: Int) {
        // Does nothing unless a tracker is set and the row holds a file entity, which entityAt
        // never reports for position 0.
        selectionTracker?.also { tracker ->
            entityAt(position)?.also { fileEntity ->
                val inActionMode = tracker.hasSelection()

                holder.itemView.findViewById<ImageView>(R.id.moreOptions)?.visibility = (if (inActionMode) {
                    View.GONE
                } else {
                    View.VISIBLE
                })

                // The row layout must contain selectBox, because the non-null assertion throws
                // otherwise; directories never show it.
                holder.itemView.findViewById<ImageView>(R.id.selectBox)!!.visibility = (if (inActionMode && !fileEntity.isDirectory) {
                    View.VISIBLE
                } else {
                    View.GONE
                })

                // Selection is looked up by the FileEntity key rather than by position, so it
                // follows the file when the list changes.
                val selected = tracker.isSelected(fileEntity)

                // Set the checked state
                holder.itemView.isSelected = selected
                holder.itemView.findViewById<ImageView>(R.id.selectBox)!!.isActivated = selected
            }
        }
    }

    /**
     * While items is empty, every key and position may change state; otherwise only non-directory
     * files may, which matches the select box shown in bindSelectionState.
     */
    val selectionPredicate = object : SelectionTracker.SelectionPredicate<FileEntity>() {
        override fun canSetStateForKey(key: FileEntity, nextState: Boolean): Boolean {
            return items.isEmpty() || !key.isDirectory
        }

        override fun canSetStateAtPosition(position: Int, nextState: Boolean): Boolean {
            return if (items.isEmpty()) {
                true
            } else {
                // Uses getEntityAt, which does not exclude position 0 as entityAt does; header
                // rows still give null and are refused.
                val entity = getEntityAt(position)
                entity != null && !entity.isDirectory
            }
        }

        override fun canSelectMultiple(): Boolean {
            return true
        }
    }

    /**
     * submitList is called on the main thread. The toList copy gives the differ a new list
     * instance, since submitting the same instance again is ignored, and it keeps later edits to
     * items out of the shown list.
     */
    internal suspend fun refreshItems() {
        withContext(Dispatchers.Main) {
            submitList(items.toList())
        }
    }

    private class FileDiffCallback : DiffUtil.ItemCallback<ExplorerItem>() {
        /**
         * Items match only when they are equal as a whole, and a matched pair counts as unchanged
         * when itemId agrees, so two equal items with the same itemId cause no rebind.
         */
        override fun areItemsTheSame(oldItem: ExplorerItem, newItem: ExplorerItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: ExplorerItem, newItem: ExplorerItem): Boolean {
            return oldItem.itemId == newItem.itemId
        }
    }

    sealed class BaseExplorerHolder(
        binding: PlayerControlsBinding,
        viewModel: FileExplorerViewModel,
        resourceProvider: FileListResources,
        dataProvider: FileEntityProvider
    ) : FileViewHolder(binding, viewModel, resourceProvider, dataProvider) {

        class HeaderViewHolder(
            binding: PlayerControlsBinding,
            viewModel: FileExplorerViewModel,
            resourceProvider: FileListResources,
            dataProvider: FileEntityProvider
        ) : BaseExplorerHolder(binding, viewModel, resourceProvider, dataProvider) {

            fun bind(item: ExplorerItem.HeaderItem) {
                // Expects the inflated header layout to yield a PlayerControlsBinding; any other
                // binding type throws ClassCastException here.
                val binding = this.binding as PlayerControlsBinding
                binding.viewModel = viewModel

                val header = item.header

                // Optional label with sort icon
                val contentVisible = viewModel.observeIsEmpty().value == true
                // The sort label and icon show only when the value of observeIsEmpty is exactly
                // true; a null or false value hides the whole content layout.
                if (contentVisible) {
                    binding.contentLayout.visibility = View.VISIBLE
                    binding.labelView.setText(resourceProvider.getSortTypeLabel(header.sortOption))
                    binding.iconStart.setImageResource(resourceProvider.getSortOrderIcon(header.sortOption))

                } else {
                    binding.contentLayout.visibility = View.GONE
                }

                // View type toggle mode icon
                binding.iconEnd.setImageResource(when (header.listViewType) {
                    // The icon shows the mode a tap switches to: LIST shows the grid icon and GRID
                    // shows the list icon.
                    ViewMode.LIST -> R.drawable.ic_view_grid
                    ViewMode.GRID -> R.drawable.ic_view_list
                })


                // Listeners are set again on every bind, so they act on this holder as it is
                // currently bound.
                binding.contentLayout.setSafeClickListener(SortTypeClickListener(this))
                binding.iconEnd.setSafeClickListener(ViewTypeClickListener(this))
            }

            /**
             * Header rows carry no file.
             */
            override fun getFileEntity(): FileEntity? = null

            companion object {
                fun create(
                    parent: ViewGroup,
                    viewModel: FileExplorerViewModel,
                    resourceProvider: FileListResources,
                    dataProvider: FileEntityProvider
                ): HeaderViewHolder {
                    // Inflates the view without attaching it, leaving the RecyclerView to add it
                    // itself.
                    return HeaderViewHolder(
                        DataBindingUtil.inflate(
                            LayoutInflater.from(parent.context),
                            R.layout.item_explorer_header_view,
                            parent,
                            false
                        ),
                        viewModel,
                        resourceProvider,
                        dataProvider
                    )
                }
            }
        }
    }
}
