/*
 * A constraint helper that reads two boolean flags from its attributes, keeps a progress value
 * and, whenever progress is set, gathers views from its parent layout. The constructors that take
 * attributes call j so the flags are read during construction, while the context-only constructor
 * leaves both false. The four MotionLayout.g_2 callbacks have empty bodies.
 */
package androidx.constraintlayout.motion.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;

import resources.Styleables;

public final class a_2 extends ConstraintHelper implements MotionLayout.g_2 {
    /**
     * setProgress points this at the same array as t, so both fields share one array afterwards.
     */
    public View[] y;
    /**
     * Last value passed to setProgress, starting at 0.
     */
    public float x = 0.0F;
    public boolean v = false;
    public boolean w = false;

    public a_2(final Context context) {
        super(context);
    }

    public a_2(final Context context, final AttributeSet set) {
        super(context, set);
        j(set);
    }

    public a_2(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
        j(set);
    }

    @Override
    public final void j(final AttributeSet set) {
        // The superclass reads its attributes first, then this override reads the MOTION_HELPER
        // set.
        super.j(set);
        // A null set leaves v and w unchanged.
        if (set != null) {
            final TypedArray obtainStyledAttributes = this.getContext().obtainStyledAttributes(set, Styleables.MOTION_HELPER);
            for (int indexCount = obtainStyledAttributes.getIndexCount(), i = 0; i < indexCount; ++i) {
                final int index = obtainStyledAttributes.getIndex(i);
                // Index 1 sets v and index 0 sets w, each defaulting to its current value; other
                // indices are ignored.
                if (index == 1) {
                    this.v = obtainStyledAttributes.getBoolean(index, this.v);
                }
                else if (index == 0) {
                    this.w = obtainStyledAttributes.getBoolean(index, this.w);
                }
            }
        }
    }

    public float getProgress() {
        return this.x;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b() {
    }

    @Override
    public final void c() {
    }

    @Override
    public final void d() {
    }

    public void setProgress(float progress) {
        // The value is stored before any view work, so getProgress reflects it even if the lookup
        // below throws.
        this.x = progress;
        final int count = this.p;
        int n = 0;
        if (count > 0) {
            // The parent must be a ConstraintLayout on this path, otherwise the cast throws
            // ClassCastException.
            final ConstraintLayout constraintLayout = (ConstraintLayout)this.getParent();
            final View[] t = this.t;
            // The array is reallocated only when it is missing or not p long, so repeated calls
            // reuse it.
            if (t == null || t.length != this.p) {
                this.t = new View[this.p];
            }
            for (int i = 0; i < this.p; ++i) {
                // Each slot i receives what the parent's e returns for o[i], overwriting earlier
                // contents.
                this.t[i] = constraintLayout.e(this.o[i]);
            }
            this.y = this.t;
            for (int j = n; j < this.p; ++j) {
                final View view = this.y[j];
            }
        }
        else {
            // When p is zero or negative, the parent only needs to be a ViewGroup, and its
            // children are visited in index order.
            final ViewGroup viewGroup = (ViewGroup)this.getParent();
            for (int childCount = viewGroup.getChildCount(), k = n; k < childCount; ++k) {
                final View child = viewGroup.getChildAt(k);
                final boolean b = child instanceof a_2;
            }
        }
    }
}
