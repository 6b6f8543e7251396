/*
 * Shows a file's details as a list of keys: title headers, a basic-info block and one row per
 * version. getItemViewType maps each key kind to a layout resource id. onCreateViewHolder uses
 * that id to pick the matching sealed holder, and onBindViewHolder casts the item back to the same
 * key kind, so these three mappings must stay in step. Any other key kind throws
 * IllegalArgumentException. Dates go through DateFormatter.formatRelative, strings come from the
 * bottom-sheet resource provider, and updates are diffed through FileDiffCallback.
 */
package briefcase.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.explorer2.ExplorerBottomSheet
import app.files.DateFormatter
import app.model.key.BriefcaseItemKey
import app.ui.binding.FileInfoBaseBinding
import app.ui.binding.FileVersionBinding
import app.ui.binding.TextLabelBinding
import app.viewmodel.FileDetailsViewModel
import com.calrizo.core.utils.RootType
import com.openaccess.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FileDetailsViewAdapter(
        private val viewModel: FileDetailsViewModel,
        private val resourceProvider: ExplorerBottomSheet
) : ListAdapter<BriefcaseItemKey, FileDetailsViewAdapter.FileDetailsViewHolder>(FileDiffCallback()) {

    /**
     * Counts the list submitted to the ListAdapter, so it changes only after a submitted list is
     * applied.
     */
    override fun getItemCount(): Int = currentList.size

    override fun getItemViewType(position: Int): Int {
        val item = currentList[position]

        // Layout ids serve as view types, so no separate constants are needed. For example, a
        // VersionKey yields R.layout.item_file_version, which becomes a FileVersionViewHolder.
        return when (item) {
            is BriefcaseItemKey.TitleKey -> R.layout.item_file_details_header
            is BriefcaseItemKey.FileKey -> R.layout.item_file_details_basic_info
            is BriefcaseItemKey.VersionKey -> R.layout.item_file_version
            else -> throw IllegalArgumentException("Invalid item")
        }
    }

    override fun onBindViewHolder(holder: FileDetailsViewHolder, position: Int) {
        when (holder) {
            is FileDetailsViewHolder.HeaderViewHolder -> {
                // The cast holds because this holder's type was derived from the same item's view
                // type.
                val item = currentList[position] as BriefcaseItemKey.TitleKey
                holder.binding.setText(item.title)
            }

            is FileDetailsViewHolder.BasicInfoViewHolder -> {
                val item = currentList[position] as BriefcaseItemKey.FileKey
                val binding = holder.binding
                val context = holder.itemView.context

                binding.createdDateView.text = DateFormatter.INSTANCE.formatRelative(context, item.file.createdDate)
                binding.modifiedDateView.text = DateFormatter.INSTANCE.formatRelative(context, item.file.lastModifiedDate)
                // The BytesPrefix string comes from the resource provider and is passed to
                // readableFileSize.
                binding.fileSizeView.text = item.file.readableFileSize(holder.resourceProvider.getStringResource(R.string.BytesPrefix))
                // The divider is hidden only for the SHARED root type. It is set on every bind, so
                // a recycled view never keeps the previous row's state.
                binding.attributesDivider.isGone = item.file.rootType == RootType.SHARED
            }

            is FileDetailsViewHolder.FileVersionViewHolder -> {
                val item = currentList[position] as BriefcaseItemKey.VersionKey
                // Gives the layout's binding expressions access to the view model and the version.
                holder.binding.viewModel = holder.viewModel
                holder.binding.version = item.version
                // The version number is substituted into the version_n string.
                holder.binding.subtitleText.text = holder.resourceProvider.getFormattedString(R.string.version_n, item.version.versionNumber);

                val author: String? = item.version.client

                val versionDate = DateFormatter.INSTANCE.formatRelative(holder.itemView.context, item.version.versionDate)

                // With a client set, version_details receives the author first and then the
                // formatted date. Without one, the title is cleared, so a recycled row does not
                // show an earlier author.
                holder.binding.titleText.text = if (author != null) {
                    holder.resourceProvider.getFormattedString(R.string.version_details, author, versionDate)
                } else null

                // A new scope on Dispatchers.Default is launched each bind, so binding returns
                // without waiting for prepareIcon.
                CoroutineScope(Dispatchers.Default).launch {
                    holder.binding.fileIcon.prepareIcon(item.file)
                }


                // Shown only when the file is editable and this version is not the current one.
                holder.binding.actionIcon.isVisible = item.file.canEdit() && item.version.currentVersion.not()
            }
        }
    }

    /**
     * viewType is the layout id returned by getItemViewType, and any other id throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileDetailsViewHolder {
        return when (viewType) {
            R.layout.item_file_details_basic_info -> {
                FileDetailsViewHolder.BasicInfoViewHolder(
                        binding = FileInfoBaseBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                        resourceProvider = resourceProvider
                )
            }

            R.layout.item_file_details_header -> {
                FileDetailsViewHolder.HeaderViewHolder(
                        binding = TextLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }

            R.layout.item_file_version -> {
                FileDetailsViewHolder.FileVersionViewHolder(
                        FileVersionBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                        viewModel,
                        resourceProvider
                )
            }

            else -> throw IllegalArgumentException("Invalid ViewType")
        }
    }

    /**
     * Sealed, so the when in onBindViewHolder covers every subtype without an else branch. Each
     * subtype keeps its typed binding and the collaborators it needs.
     */
    sealed class FileDetailsViewHolder(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

        class HeaderViewHolder(
                val binding: TextLabelBinding
        ) : FileDetailsViewHolder(binding)

        class BasicInfoViewHolder(
                val binding: FileInfoBaseBinding,
                val resourceProvider: ExplorerBottomSheet
        ) : FileDetailsViewHolder(binding)

        class FileVersionViewHolder(
                val binding: FileVersionBinding,
                val viewModel: FileDetailsViewModel,
                val resourceProvider: ExplorerBottomSheet
        ) : FileDetailsViewHolder(binding)
    }


    class FileDiffCallback : DiffUtil.ItemCallback<BriefcaseItemKey>() {
        /**
         * Two keys count as the same item only when they are equal as objects.
         */
        override fun areItemsTheSame(oldItem: BriefcaseItemKey, newItem: BriefcaseItemKey): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: BriefcaseItemKey, newItem: BriefcaseItemKey): Boolean {
            // DiffUtil calls this only for pairs already judged the same item, and it then
            // compares their key() values.
            return oldItem.key() == newItem.key()
        }
    }
}
