/*
 * Default item animator that always reports a changed item's view holder as reusable, so updates
 * animate in place.
 */
package app.music.navigation;

import androidx.recyclerview.widget.RecyclerView;

public final class PlaylistItemAnimator extends androidx.recyclerview.widget.DefaultItemAnimator {
    @Override
    public final boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
        return true;
    }
}
