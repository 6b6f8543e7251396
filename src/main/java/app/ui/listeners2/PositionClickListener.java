/*
 * Binds a fixed position to a click listener so one ItemClickHandler can serve many views; each
 * click forwards that position and the clicked view to onItemClick.
 */
package app.ui.listeners2;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    public final ItemClickHandler handler;
    public final int position;

    public interface ItemClickHandler {
        void onItemClick(int position, View view);
    }

    public PositionClickListener(ItemClickHandler itemClickHandler, int position) {
        this.handler = itemClickHandler;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.handler.onItemClick(this.position, view);
    }
}
