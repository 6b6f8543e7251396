/*
 * Shows a list of music files in a RecyclerView, reading every row from the view model's
 * musicFiles list rather than from the ListAdapter's own list. setData refills that shared list on
 * the main thread and then redraws all rows. Each bind builds the title and artist/album subtitle,
 * then styles the row: the view model's current track gets accent colours and a scrolling title,
 * plus a playing icon while playback runs. A selection predicate allows multi-select but refuses
 * directories. The tracker, assigned from outside, is read at bind time to mark selected rows.
 */
package app.music.explorer

import android.graphics.PorterDuff
import android.text.TextUtils.TruncateAt
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.files.setSafeClickListener
import app.music.contract.MusicFilesContract
import resources.ColorResolver
import app.ui.binding.TrackRowBinding
import com.calrizo.music.domain.entity.MusicFileEntity
import com.calrizo.objects.MusicMetadata
import com.openaccess.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent.inject
import androidx.recyclerview.selection.SelectionTracker

class MusicPlayerListAdapter(
    private val viewModel: MusicFilesContract
) : ListAdapter<MusicFileEntity, MusicPlayerListAdapter.TrackViewHolder>(
    AsyncDifferConfig.Builder(TrackDiffCallback()).build()
) {

    /**
     * Holds the object musicFiles returned when the adapter was built; setData clears and refills
     * this same object, and getItemCount, binding and the predicate all read it.
     */
    @JvmField val files = viewModel.musicFiles
    var selectionObserver: SelectionTracker.SelectionPredicate<MusicFileEntity>
    /**
     * This scope is only used by setData to launch its main-thread refill.
     */
    private val dispatcher = CoroutineScope(Dispatchers.Default)
    /**
     * Stays null until a selection tracker is attached; while null, binding leaves the row's
     * selected state untouched.
     */
    var tracker: SelectionTracker<MusicFileEntity>? = null
    /**
     * Resolved lazily through Koin on first use, then handed to every view holder.
     */
    private val resourceProvider: ColorResolver by inject<ColorResolver>(ColorResolver::class.java)

    init {
        selectionObserver = object : SelectionTracker.SelectionPredicate<MusicFileEntity>() {
            override fun canSelectMultiple() = true

            // A directory key can never change state unless the list is empty, so directories
            // can't be selected.
            override fun canSetStateForKey(key: MusicFileEntity, nextState: Boolean) = files.isEmpty() || !key.isDirectory

            // NO_POSITION yields null, and null == false is false, so an unknown position is
            // refused, as is a directory; a regular file gives false == false and is allowed.
            override fun canSetStateAtPosition(position: Int, nextState: Boolean) =
                files.isEmpty() || (if (position != RecyclerView.NO_POSITION) files[position] else null)
                    ?.isDirectory == false
        }
    }

    /**
     * Default colours are resolved on each call, so omitting them gives the normal title and icon
     * colours; the icon is always reset to the normal one.
     */
    private fun applyTrackStyle(
        view: TextView,
        view1: ImageView,
        textColor: Int = resourceProvider.resolve(R.color.music_player_track_title_text_color),
        tintColor: Int = resourceProvider.resolve(R.color.music_player_track_icon_tint_color)
    ) {
        view.setTextColor(textColor)
        view1.setImageResource(R.drawable.ic_music_player_item_normal)
        view1.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
    }

    override fun onBindViewHolder(holder: TrackViewHolder, position: Int) {
        // The row comes from the shared files list, which setData rewrites on the main thread.
        val file = files[position]
        val binding = holder.binding
        val titleView = binding.trackName
        val subtitleView = binding.secondLine

        // Falls back to the file name when there is no metadata or its title is null.
        val rawTitle = file.metaData?.title ?: file.name

        // Without metadata the subtitle is cleared and hidden.
        file.metaData?.let {
            subtitleView.apply {
                text = MusicMetadata.getArtistAndAlbum(it)
                // The subtitle stays hidden when the artist and album text is null or empty.
                visibility = if (
                    MusicMetadata.getArtistAndAlbum(it).isNullOrEmpty()
                ) View.GONE else View.VISIBLE
                // Unselected keeps the subtitle from scrolling, because a TextView marquee only
                // runs while selected.
                isSelected = false
            }
        } ?: subtitleView.apply {
            text = ""
            visibility = View.GONE
            isSelected = false
        }

        // Skips the assignment when the rebound view already shows this title.
        if (rawTitle != titleView.text) {
            titleView.text = rawTitle
        }

        // A null state gives no current track and counts as not playing, so every row then takes
        // the plain style.
        val currentTrack = holder.viewModel.uiState.value?.currentTrack
        val isSameTrack = currentTrack == file
        val isPlayingTrack = holder.viewModel.uiState.value?.isPlaying == true

        val shouldMarquee: Boolean
        val ellipsizeMode: TruncateAt
        // Current and playing: accent colours and the playing icon; current but paused: accent
        // colours with the normal icon; any other row: default colours and an end ellipsis.
        when {
            isSameTrack && isPlayingTrack -> {
                with(holder.binding) {
                    val textColorAccent = holder.resourceProvider.accentColor()
                    val tintAccent = holder.resourceProvider.accentColor()
                    trackName.setTextColor(textColorAccent)
                    playIcon.setImageResource(R.drawable.ic_music_player_current_playing)
                    playIcon.setColorFilter(tintAccent, PorterDuff.Mode.SRC_IN)
                }
                shouldMarquee = true
                ellipsizeMode = TruncateAt.MARQUEE
            }

            isSameTrack -> {
                with(holder.binding) {
                    applyTrackStyle(
                        this.trackName,
                        this.playIcon,
                        holder.resourceProvider.accentColor(),
                        holder.resourceProvider.accentColor()
                    )
                }
                shouldMarquee = true
                ellipsizeMode = TruncateAt.MARQUEE
            }

            else -> {
                with(holder.binding) {
                    applyTrackStyle(this.trackName, this.playIcon)
                }
                shouldMarquee = false
                ellipsizeMode = TruncateAt.END
            }
        }

        // Marquee needs the title selected; both properties are written only when they change.
        if (titleView.isSelected != shouldMarquee) {
            titleView.isSelected = shouldMarquee
        }

        if (titleView.ellipsize != ellipsizeMode) {
            titleView.ellipsize = ellipsizeMode
        }

        // A new click listener holding this holder and file replaces the previous one on every
        // bind.
        binding.container.setSafeClickListener(
            ItemClickListener(
                holder,
                file
            )::invoke
        )

        val trk = tracker

        if (trk != null) {
            // Looks the key up the same way as the predicate, then copies the tracker's selection
            // state onto the row view.
            val k = if (position != RecyclerView.NO_POSITION) files[position] else null
            if (k != null) {
                holder.itemView.isSelected = trk.isSelected(k)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val itemBinding = TrackRowBinding.inflate(
            layoutInflater,
            parent,
            false
        )
        // Each holder gets the adapter's view model and colour resolver, which binding reads
        // through the holder.
        return TrackViewHolder(
            itemBinding,
            viewModel,
            resourceProvider
        )
    }

    /**
     * Counts the shared files list, so size changes show only after a notify call.
     */
    override fun getItemCount(): Int = files.size

    /**
     * Inner so that item details can reach the adapter and its files list.
     */
    inner class TrackViewHolder(
        val binding: TrackRowBinding,
        val viewModel: MusicFilesContract,
        val resourceProvider: ColorResolver
    ) : RecyclerView.ViewHolder(binding.root) {
        /** The row's position and key for the selection tracker (MusicPlayerTouchListener). */
        fun getItemDetails() = MusicItemSupplier(this, this@MusicPlayerListAdapter)
    }

    /**
     * Identity is the metadata fileId; two entries without metadata both give null and so count as
     * the same item, while content equality uses the entity's equals.
     */
    class TrackDiffCallback : DiffUtil.ItemCallback<MusicFileEntity>() {
        override fun areItemsTheSame(oldItem: MusicFileEntity, newItem: MusicFileEntity): Boolean {
            return oldItem.metaData?.fileId == newItem.metaData?.fileId
        }

        override fun areContentsTheSame(
            oldItem: MusicFileEntity,
            newItem: MusicFileEntity
        ): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Returns at once; the copy into files happens later on Main, with data's order kept.
     */
    fun setData(data: List<MusicFileEntity>) {
        // Clearing and refilling runs on Main, so binding never sees an empty or partial list.
        dispatcher.launch(Dispatchers.Main) {
            files.clear()
            files.addAll(data)
            notifyDataChanged()
        }
    }

    /**
     * Switches to Main before a full data-set change, so it can be awaited from any coroutine.
     */
    internal suspend fun notifyDataChanged() {
        withContext(Dispatchers.Main) {
            notifyDataSetChanged()
        }
    }
}
