package media;

import java.io.Serializable;

/**
 * A stream prepared for playback: the id the cast receiver loads (the stream's manifest) and the
 * URL of its thumbnail image.
 */
public class StreamInfo implements Serializable {
    public final String id;
    public final String thumbnailUrl;

    public StreamInfo(String id, String thumbnailUrl) {
        this.id = id;
        this.thumbnailUrl = thumbnailUrl;
    }
}
