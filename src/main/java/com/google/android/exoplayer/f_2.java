package com.google.android.exoplayer;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Surface;

import g5.m_2;
import g5.p;

import java.nio.ByteBuffer;
import java.util.Objects;

import s5.h_2;

/**
 * Video renderer. It drops frames more than 30 ms late, renders the first frame at once, and can
 * report ready during a joining window.
 */
@TargetApi(16)
public final class f_2 extends MediaCodecTrackRenderer {

    public interface b_2 extends MediaCodecTrackRenderer.a_2 {}

    // Allowed joining time in microseconds.
    public final long T;
    // Event listener.
    public final b_2 S;
    // Number of dropped frames after which the listener is notified.
    public final int V;
    // Video scaling mode passed to the codec.
    public final int U;

    // Current output width and height.
    public int c0;
    public int d0;
    // Joining deadline in microseconds, or -1 when not joining.
    public long Z;
    // Surface that frames are rendered to.
    public Surface W;
    // Whether the first frame on the current surface has been reported.
    public boolean X;
    // Whether the first frame has been rendered.
    public boolean Y;

    // Dropped frames since the last report and the time of that report.
    public int b0;
    public long a0_3;

    // Last width and height reported to the listener.
    public int e0;
    public int f0;

    public f_2(p counters, int scalingMode) {
        this(counters, null, true, scalingMode);
    }

    public f_2(p counters, i5.a_2 drmSessionManager, boolean playClearSamples, int scalingMode) {
        this(counters, drmSessionManager, playClearSamples, scalingMode, 0L);
    }

    public f_2(p counters, int scalingMode, long allowedJoiningTimeMs) {
        this(counters, null, true, scalingMode, allowedJoiningTimeMs);
    }

    public f_2(p counters, i5.a_2 drmSessionManager, boolean playClearSamples, int scalingMode, long allowedJoiningTimeMs) {
        this(counters, drmSessionManager, playClearSamples, scalingMode, allowedJoiningTimeMs, null, null, -1);
    }

    public f_2(p counters, int scalingMode, long allowedJoiningTimeMs, Handler eventHandler,
                         b_2 eventListener, int maxDroppedFramesToNotify) {
        this(counters, null, true, scalingMode, allowedJoiningTimeMs, eventHandler, eventListener, maxDroppedFramesToNotify);
    }

    public f_2(p counters, i5.a_2 drmSessionManager, boolean playClearSamples, int scalingMode,
                         long allowedJoiningTimeMs, Handler eventHandler, b_2 eventListener,
                         int maxDroppedFramesToNotify) {
        super(counters, drmSessionManager, playClearSamples, eventHandler, eventListener);
        this.U = scalingMode;
        // Milliseconds to microseconds, e.g. 500 ms becomes 500000 µs. Zero disables joining,
        // because j() sets a deadline only when T > 0.
        this.T = allowedJoiningTimeMs * 1000;
        this.S = eventListener;
        this.V = maxDroppedFramesToNotify;
        // -1 marks no joining deadline and unknown sizes. The first rendered frame then always
        // reports its size.
        Z = -1;
        c0 = -1;
        d0 = -1;
        e0 = -1;
        f0 = -1;
    }

    @Override
    public final boolean t(String mimeType) {
        return a0.a_2.t(mimeType).equals("video");
    }

    @Override
    public final boolean o(boolean secureDecodersExplicit,
                     m_2 requestedFormat, m_2 manifestFormat) {
        return manifestFormat.a.equals("video/avc")
                && requestedFormat.a.equals("video/avc") && secureDecodersExplicit
                || (requestedFormat.c == manifestFormat.c && requestedFormat.d == manifestFormat.d);
    }


    @Override
    public final void w(MediaFormat format) {
        boolean hasCrop = format.containsKey("crop-right") && format.containsKey("crop-left")
                && format.containsKey("crop-bottom") && format.containsKey("crop-top");
        // Crop bounds are inclusive, hence +1: crop-left 0 and crop-right 1919 give width 1920.
        // Plain width and height are used unless all four crop keys exist.
        c0 = hasCrop
                ? format.getInteger("crop-right") - format.getInteger("crop-left") + 1
                : format.getInteger(MediaFormat.KEY_WIDTH);
        d0 = hasCrop
                ? format.getInteger("crop-bottom") - format.getInteger("crop-top") + 1
                : format.getInteger(MediaFormat.KEY_HEIGHT);
    }


    @Override
    public final void p(MediaCodec codec, MediaFormat format,
                     MediaCrypto crypto) {
        // The codec is configured with the current surface W, which may still be null here.
        codec.configure(format, W, crypto, 0);
        codec.setVideoScalingMode(U);
    }

    @Override
    public final void i() {
        super.i();
        // Clearing the reported size makes the next rendered frame report it again.
        c0 = -1;
        d0 = -1;
        e0 = -1;
        f0 = -1;
    }

    @Override
    public final boolean h() {
        // Z is in microseconds, so elapsedRealtime() milliseconds are scaled by 1000 before
        // comparing.
        if (super.h() && (Y || B == null || M == 2)) {
            // Ready. If we were joining then we've now joined, so clear the joining deadline.
            Z = -1;
            return true;
        } else if (Z == -1) {
            // Not joining.
            return false;
        } else if (SystemClock.elapsedRealtime() * 1000 < Z) {
            // Joining and still within the joining deadline.
            return true;
        } else {
            // The joining deadline has been exceeded. Give up and clear the deadline.
            Z = -1;
            return false;
        }
    }

    @Override
    public final void j(long positionUs, boolean joining) {
        super.j(positionUs, joining);
        Y = false;
        if (joining && T > 0) {
            // E.g. now 2000 ms and T 500000 µs give Z = 2500000 µs.
            Z = (SystemClock.elapsedRealtime() * 1000) + T;
        }
    }

    @Override
    public final void l() {
        b0 = 0;
        // Kept in milliseconds, unlike Z.
        a0_3 = SystemClock.elapsedRealtime();
    }

    @Override
    public final void m() {
        // Ends any joining window and reports dropped frames still pending.
        Z = -1;
        A();
    }

    @Override
    public final void n(long positionUs) {
        super.n(positionUs);
        Y = false;
        Z = -1;
    }

    @Override
    public final boolean x(long positionUs, MediaCodec codec, ByteBuffer buffer,
                             MediaCodec.BufferInfo bufferInfo, int bufferIndex, boolean shouldSkip) {
        if (shouldSkip) {
            h_2.a("skipVideoBuffer");
            codec.releaseOutputBuffer(bufferIndex, false);
            h_2.b();
            p.f++;
            return true;
        }

        // Negative means late: a presentation time of 1000000 at position 1040000 gives -40000, so
        // the frame is dropped.
        long earlyUs = bufferInfo.presentationTimeUs - positionUs;
        if (earlyUs < -30000) {
            // We're more than 30ms late rendering the frame.
            h_2.a("dropVideoBuffer");
            codec.releaseOutputBuffer(bufferIndex, false);
            h_2.b();
            p.g++;
            b0++;
            // With V of -1, as the shorter constructors pass, this never matches, and counts are
            // reported only through m().
            if (b0 == V) {
                A();
            }
            return true;
        }

        // The first frame since j() or n() is rendered regardless of timing or state o.
        if (!Y) {
            B(codec, bufferIndex);

            Y = true;
            return true;
        }

        // Otherwise false is returned without releasing the buffer, which stays with the codec.
        if (o == 3 && earlyUs < 30000) {
            if (earlyUs > 11000) {
                // We're a little too early to render the frame; wait until about 10ms before it is due.
                try {
                    // E.g. earlyUs 25000 sleeps 15 ms, so the frame renders about 10 ms early. At
                    // 11000 or less there is no sleep.
                    Thread.sleep((earlyUs - 10000) / 1000);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so callers can still see it.
                    Thread.currentThread().interrupt();
                }
            }
            B(codec, bufferIndex);

            return true;
        }

        return false;
    }

    public final void B(MediaCodec codec, int bufferIndex) {
        // Notify the listener if the size changed.
        if (e0 != c0 || f0 != d0) {
            e0 = c0;
            f0 = d0;
            if (y != null && S != null) {
                final int width = e0;
                final int height = f0;
                // Width and height are copied into the runnable, so later changes to e0 and f0 do
                // not affect it.
                y.post(new d_2(this, width, height));
            }
        }

        // Render the buffer.
        h_2.a("renderVideoBuffer");
        codec.releaseOutputBuffer(bufferIndex, true);
        h_2.b();
        p.e++;

        // Notify the listener of the first frame rendered to the current surface.
        if (!X) {
            // e() clears X again when the surface changes.
            X = true;
            final Surface surface = this.W;
            if (y != null && S != null) {
                y.post(new e(this, surface));
            }
        }
    }

    @Override
    public final void e(int messageType, Object message) throws ExoPlaybackException {
        if (messageType == 1) {
            Surface surface = (Surface) message;
            // The same surface is ignored. A new one makes the next frame report again, and in
            // state 2 or 3 y() and u() run in that order.
            if (this.W != surface) {
                this.W = surface;
                X = false;
                int state = o;
                if (state == 2 || state == 3) {
                    y();
                    u();
                }
            }
        }
    }

    @Override
    public final boolean z() {
        // Never reports true while there is no surface.
        return super.z() && W != null;
    }

    public final void A() {
        // Posts only with a listener and at least one dropped frame. The count and time are reset
        // before posting, so new drops start a fresh count.
        if (y != null && S != null && b0 > 0) {
            long now = SystemClock.elapsedRealtime();
            int count = b0;
            final long elapsed = now - a0_3;
            b0 = 0;
            a0_3 = now;
            y.post(new Runnable() {
                @Override
                public void run() {
                    Objects.requireNonNull(S);
                }
            });
        }
    }
}
