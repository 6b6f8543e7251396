// Stand-in for the unserved com.cesar.materialcomponents library: only what the app uses of its
// Banner (a view that layouts inflate and bindings hold), with the library's name.
package com.cesar.materialcomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A message banner: a container view shown at the top or bottom of a screen.
 */
public class Banner extends FrameLayout {

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
