package l5;

import k5.DrmCallback;

/**
 * What the player needs to build its renderers for a Smooth Streaming video: the stream's URL
 * (without /Manifest), the content id and the user agent for the requests, and, while a build
 * runs, the player and the callback it reports to.
 */
public final class StreamRendererBuilder implements VideoPlayer.RendererBuilder {
    public final String userAgent;
    public final String url;
    public final String contentId;
    public final DrmCallback drmCallback;
    public VideoPlayer player;
    public VideoPlayer.RendererCallback callback;

    public StreamRendererBuilder(String userAgent, String url, String contentId, DrmCallback drmCallback, Object audioCapabilities) {
        this.userAgent = userAgent;
        this.url = url;
        this.contentId = contentId;
        this.drmCallback = drmCallback;
    }
}
