/*
 * f_2 posts this when the rendered frame size changes; when run, it passes the captured width and
 * height to every VideoPlayer.Listener.
 */
package com.google.android.exoplayer;

import player.VideoPlayer;

public final class d_2 implements Runnable {
    public final f_2 q;
    public final int o;
    public final int p;

    public d_2(f_2 renderer, int width, int height) {
        q = renderer;
        o = width;
        p = height;
    }

    @Override
    public final void run() {
        f_2.b_2 listener = q.S;
        int width = o;
        int height = p;
        // The cast requires the renderer's listener S to be a VideoPlayer; any other b_2 throws
        // ClassCastException here.
        for (VideoPlayer.Listener videoListener : ((VideoPlayer) listener).listeners) {
            videoListener.onVideoSizeChanged(width, height);
        }
    }
}
