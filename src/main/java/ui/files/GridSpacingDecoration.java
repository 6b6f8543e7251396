/*
 * RecyclerView decoration that gives a grid of spanCount columns even gaps by splitting spacing
 * between neighbouring items' left and right offsets by column. With includeEdge, outer edges and
 * row bottoms also get spacing. spanCount must be non-zero, since every offset divides by it.
 */
package ui.files;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final int spacing;
    public final boolean includeEdge;

    public GridSpacingDecoration(int spanCount, int spacing) {
        // The mask 4 replaces the false literal, so this constructor ends up with includeEdge
        // true.
        this(spanCount, spacing, false, 4, null);
    }

    public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    // bit 4 of mask means includeEdge was left at its default, true
    public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge, int mask, DefaultConstructorMarker marker) {
        this(spanCount, spacing, (mask & 4) != 0 ? true : includeEdge);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");

        int position = parent.getChildAdapterPosition(view); // item position
        // A negative position means the view has no adapter position, and its offsets are left
        // unchanged.
        if (position >= 0) {
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With spanCount 3 and spacing 30, columns 0, 1 and 2 get left/right 30/10, 20/20
                // and 10/30, so each inner gap sums to 30.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // bottom edge
            } else {
                // The same example without edges gives 0/20, 10/10 and 20/0, so the inner gaps
                // still sum to 30 and the outer sides stay at 0.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)

                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }
}
