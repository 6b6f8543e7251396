/*
 * Music explorer list adapter that adds list and grid holders to ExplorerListAdapter.
 * onCreateViewHolder picks a holder by view type, inflating a data-bound layout and passing it the
 * view model, the injected ColorResolver, the adapter itself as data provider and the music
 * metadata. onBindViewHolder gives those holders the FileItem at the position, leaves other
 * holders to the parent, and applies selection state to all of them.
 */
package app.music.explorer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.filelist.FileEntityProvider
import app.filelist2.FileViewHolder
import app.music.contract.MusicSetupContract
import app.music.resources.ColorResolver
import app.music.viewmodel.MusicExplorerViewModel
import app.ui.binding.FileLabelBinding
import app.ui.binding.FileRowBinding
import app.ui.listeners.RowClickListener
import com.calrizo.briefcase.domain.entity.FileEntity
import com.calrizo.music.ui.adapter.custom.ExplorerViewItem
import com.calrizo.music.utils.MusicMetaData
import com.openaccess.R
import explorer.ExplorerListAdapter
import org.koin.java.KoinJavaComponent.inject

class MusicExplorerAdapter(
    private val viewModel: MusicExplorerViewModel,
    private val metaData: MusicMetaData
) : ExplorerListAdapter(viewModel) {
    /**
     * Resolved lazily from Koin on first use, which is the first creation of a type 2 or 3 holder;
     * every holder this adapter creates shares it.
     */
    private val resourceProvider by inject<ColorResolver>(ColorResolver::class.java)

    /**
     * Common base for music holders: the default folder icon comes from the ColorResolver for the
     * adapter's metadata, and getResourceProvider routes through the overridable
     * musicResourceProvider.
     */
    abstract class BaseMusicViewHolder(
        binding: ViewDataBinding,
        viewModel: MusicSetupContract,
        private val resourceProvider: ColorResolver,
        dataProvider: FileEntityProvider,
        private val metaData: MusicMetaData
    ) : FileViewHolder(binding, viewModel, resourceProvider, dataProvider) {

        // Final, so every music holder derives its icon from the metadata; a subclass can change
        // it only by overriding musicResourceProvider.
        final override fun getDefaultFolderIcon(): Int {
            return musicResourceProvider.getIconForMetaData(metaData)
        }

        override fun getResourceProvider() = musicResourceProvider

        open val musicResourceProvider: ColorResolver
            get() = resourceProvider

        companion object {
            const val DEFAULT_VIEW_TYPE = 0
        }
    }

    /**
     * Sealed, so the only item holders are the grid and list classes below, which differ only in
     * binding type and layout.
     */
    sealed class BaseItemViewHolder(
        binding: ViewDataBinding,
        viewModel: MusicSetupContract,
        resourceProvider: ColorResolver,
        dataProvider: FileEntityProvider,
        metaData: MusicMetaData
    ) : BaseMusicViewHolder(binding, viewModel, resourceProvider, dataProvider, metaData) {

        class GridItemViewHolder(
            private val binding: FileRowBinding,
            private val viewModel: MusicSetupContract,
            private val resourceProvider: ColorResolver,
            dataProvider: FileEntityProvider,
            metaData: MusicMetaData
        ) : BaseItemViewHolder(binding, viewModel, resourceProvider, dataProvider, metaData) {

            /**
             * Set once when the holder is created rather than on each bind; the listener receives
             * the holder itself.
             */
            init {
                binding.parentLayout.setOnClickListener(RowClickListener(this))
            }

            /**
             * The file and listener are written to the binding before super.bindFile, so
             * getFileEntity, which reads binding.file, already returns the new file while the base
             * bind runs.
             */
            override fun bindFile(data: ExplorerViewItem.FileItem) {
                binding.file = data.file
                binding.listener = viewModel
                super.bindFile(data)
            }

            override fun getFileEntity(): FileEntity {
                return binding.file
            }

            override fun getBinding(): ViewDataBinding {
                return binding
            }

            override fun getResourceProvider() = musicResourceProvider

            override val musicResourceProvider: ColorResolver
                get() = resourceProvider

            override fun getViewModel() = viewModel
        }

        class ListItemViewHolder(
            private val binding: FileLabelBinding,
            private val viewModel: MusicSetupContract,
            private val resourceProvider: ColorResolver,
            dataProvider: FileEntityProvider,
            metaData: MusicMetaData
        ) : BaseItemViewHolder(binding, viewModel, resourceProvider, dataProvider, metaData) {

            init {
                binding.parentLayout.setOnClickListener(RowClickListener(this))
            }

            override fun bindFile(data: ExplorerViewItem.FileItem) {
                binding.file = data.file
                binding.listener = viewModel
                super.bindFile(data)
            }

            override fun getFileEntity(): FileEntity {
                return binding.file
            }

            override fun getBinding(): ViewDataBinding {
                return binding
            }

            override fun getResourceProvider() = musicResourceProvider

            override val musicResourceProvider: ColorResolver
                get() = resourceProvider

            override fun getViewModel() = viewModel

        }
    }

    /**
     * Only the two music holders are bound here; any other holder is left to the parent.
     */
    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        if (holder is BaseItemViewHolder.ListItemViewHolder) {
            // The item at this position must be a FileItem, or the cast throws ClassCastException.
            val item = getEntityAt(position)
            (holder as BaseItemViewHolder.ListItemViewHolder).bindFile(item as ExplorerViewItem.FileItem)
        } else if (holder is BaseItemViewHolder.GridItemViewHolder) {
            val item = getEntityAt(position)
            (holder as BaseItemViewHolder.GridItemViewHolder).bindFile(item as ExplorerViewItem.FileItem)
        } else {
            super.onBindViewHolder(holder, position)
        }
        // Runs after every branch, so parent holders get selection state as well.
        bindSelectionState(holder, position)
    }

    /**
     * Example: viewType 2 yields a ListItemViewHolder on item_music_explorer_list_view, 3 a
     * GridItemViewHolder on item_music_explorer_grid_view, and 0 or any other value the parent's
     * holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {
        return when (viewType) {
            BaseMusicViewHolder.DEFAULT_VIEW_TYPE -> {
                super.onCreateViewHolder(parent, viewType)
            }
            2 -> {
                BaseItemViewHolder.ListItemViewHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.item_music_explorer_list_view,
                        parent,
                        false
                    ), viewModel, resourceProvider, this,metaData
                )
            }
            3 -> {
                BaseItemViewHolder.GridItemViewHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.item_music_explorer_grid_view,
                        parent,
                        false
                    ), viewModel, resourceProvider, this, metaData
                )
            }
            else -> {
                super.onCreateViewHolder(parent, viewType)
            }
        }

    }
}
