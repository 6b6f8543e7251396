package com.google.android.exoplayer;

/**
 * Stand-in for ExoPlayer r1.x's MediaCodecAudioTrackRenderer (r1.x is not served): only the audio
 * output failure the video player retries on. The stand-in player plays no sound.
 */
public abstract class MediaCodecAudioTrackRenderer extends MediaCodecTrackRenderer {

    /** The audio track could not be opened. */
    public static class AudioTrackInitializationException extends Exception {
        public AudioTrackInitializationException(String message) {
            super(message);
        }
    }
}
