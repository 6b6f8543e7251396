/*
 * Tells the RecyclerView selection library which track a touch lands on by finding the child view
 * under the event's coordinates and asking its view holder for item details.
 */
package music.touch

import android.view.MotionEvent
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView
import app.music.explorer.MusicPlayerListAdapter
import com.calrizo.music.domain.entity.MusicFileEntity

class MusicPlayerTouchListener(
    private val recyclerView: RecyclerView,
) : ItemDetailsLookup<MusicFileEntity>() {

    override fun getItemDetails(e: MotionEvent): ItemDetailsLookup.ItemDetails<MusicFileEntity>? {
        // Returns null when no child lies under the touch point.
        return recyclerView.findChildViewUnder(e.x, e.y)?.let {
            recyclerView.getChildViewHolder(it).let { holder ->
                (holder as MusicPlayerListAdapter.TrackViewHolder).getItemDetails()
            }
        }
    }

}
