/*
 * f_2 posts this after the first frame on a surface; running it only checks that the renderer's S
 * is non-null.
 */
package com.google.android.exoplayer;

import android.view.Surface;

import java.util.Objects;

public final class e implements Runnable {
    public final f_2 o;

    public e(f_2 renderer, Surface surface) {
        o = renderer;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(o.S);
    }
}
