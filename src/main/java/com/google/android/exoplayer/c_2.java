/*
 * Runnable for a MediaCodec crypto error; when run, it only checks that the renderer's field x is
 * non-null, throwing NullPointerException otherwise.
 */
package com.google.android.exoplayer;

import android.media.MediaCodec;

import java.util.Objects;

public final class c_2 implements Runnable {
    public final MediaCodecTrackRenderer o;

    public c_2(MediaCodecTrackRenderer renderer, MediaCodec.CryptoException exception) {
        o = renderer;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(o.x);
    }
}
