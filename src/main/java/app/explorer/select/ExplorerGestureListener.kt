/*
 * Looks up which file row, if any, lies under a touch point so the RecyclerView selection library
 * knows what item a gesture hit.
 */
package app.explorer.select

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.calrizo.briefcase.domain.entity.FileEntity
import androidx.recyclerview.selection.ItemDetailsLookup
import briefcase.ui.adapter.ExplorerAdapter.ExplorerViewHolder
import app.filelist2.FileItemSource

class ExplorerGestureListener(val recyclerView: RecyclerView) :
    ItemDetailsLookup<FileEntity>() {

    override fun getItemDetails(event: MotionEvent): ItemDetailsLookup.ItemDetails<FileEntity>? {
        val child = recyclerView.findChildViewUnder(event.x,event.y)

        if(child != null) {
            // Every child is taken to be an ExplorerViewHolder; a holder of any other type makes
            // this cast throw.
            val viewHolder = recyclerView.getChildViewHolder(child) as ExplorerViewHolder
            return FileItemSource(viewHolder)
        }

        // Touches on empty space below or between rows yield null, which the selection library
        // reads as no item.
        return null
    }

}
