package dh;

import java.io.Serializable;

import media.StreamInfo;

/**
 * A video stream as GetVideoStreamUrl hands it out: the manifest the player and the cast receiver
 * load (also its id), the URLs that start and stop the stream on the server, the thumbnail and
 * the video's duration. Passed to the full player as an intent extra.
 */
public class VideoMetadata extends StreamInfo implements Serializable {
    public final String manifestUrl;
    public final String startUrl;
    public final String stopUrl;
    public final long duration;

    public VideoMetadata(String manifestUrl, String thumbnailUrl, String startUrl, String stopUrl, long duration) {
        super(manifestUrl, thumbnailUrl);
        this.manifestUrl = manifestUrl;
        this.startUrl = startUrl;
        this.stopUrl = stopUrl;
        this.duration = duration;
    }
}
