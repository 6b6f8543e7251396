package com.google.android.exoplayer;

/**
 * Stand-in for ExoPlayer r1.x's MediaCodecTrackRenderer (r1.x is not served): only the decoder
 * failure the video player retries on. The stand-in player decodes nothing.
 */
public abstract class MediaCodecTrackRenderer {

    /** A decoder could not be set up for the stream's format. */
    public static class DecoderInitializationException extends Exception {
        public DecoderInitializationException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
