/*
 * Runnable for a decoder initialization error; when run, it only checks that the renderer's field
 * x is non-null, throwing NullPointerException otherwise.
 */
package com.google.android.exoplayer;

import java.util.Objects;

public final class b_2 implements Runnable {
    public final MediaCodecTrackRenderer o;

    public b_2(MediaCodecTrackRenderer renderer, MediaCodecTrackRenderer.DecoderInitializationException exception) {
        o = renderer;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(o.x);
    }
}
