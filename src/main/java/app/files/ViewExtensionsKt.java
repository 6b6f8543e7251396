package app.files;

import android.view.View;

public final class ViewExtensionsKt {
    /** Sets a click listener that ignores clicks arriving within a second of the last handled one. */
    public static final void setSafeClickListener(View view, ni.l_2<? super View, di.j_2> onSafeClick) {
        final class ClickForwarder extends oi.i_2 implements ni.l_2 {
            @Override
            public final Object l(Object clicked) {
                View clickedView = (View) clicked;
                onSafeClick.l(clickedView);
                return di.j_2.a;
            }

            public ClickForwarder() {
                super(1);
            }
        }
        // Passing mask 1 makes the listener ignore the 0 and use its 1000 ms default.
        view.setOnClickListener(new DebouncedClickListener(0, new ClickForwarder(), 1, null));
    }
}
