/*
 * Runnable for an audio track initialization error; when run, it only checks that the renderer's
 * field S is non-null, throwing NullPointerException otherwise.
 */
package com.google.android.exoplayer;

import java.util.Objects;

public final class a_2 implements Runnable {
    public final MediaCodecAudioTrackRenderer o;

    public a_2(MediaCodecAudioTrackRenderer renderer, MediaCodecAudioTrackRenderer.AudioTrackInitializationException exception) {
        o = renderer;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(o.S);
    }
}
