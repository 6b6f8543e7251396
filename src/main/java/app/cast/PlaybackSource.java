/*
 * Which feature's content is on the receiver; None when unknown.
 */
package app.cast;

public enum PlaybackSource {
    None,
    MusicPlayer,
    VideoStream,
    PictureSlideshow
}
