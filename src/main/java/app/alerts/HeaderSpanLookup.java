/*
 * Gives the first grid position the whole row of spanCount columns and every other position one
 * column; with 3 columns, item 0 spans 3 and item 5 spans 1.
 */
package app.alerts;

import androidx.recyclerview.widget.GridLayoutManager;

public final class HeaderSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final int spanCount;

    public HeaderSpanLookup(final int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    public int getSpanSize(final int position) {
        return (position == 0) ? spanCount : 1;
    }
}
