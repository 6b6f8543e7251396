package parsing;

import com.calrizo.communication.RequestExecutor;

import dh.VideoMetadata;

/**
 * Converters from the JSON answers of the file web service to the app's objects.
 */
public final class ResponseParsers {

    /** GetVideoStreamUrl: the stream's URL, with its start, stop and thumbnail URLs where given. */
    public static final RequestExecutor.JsonConverter<VideoMetadata> VIDEO_STREAM = json -> new VideoMetadata(
            json.getString("Url"), json.optString("ThumbnailUrl"), json.optString("StartUrl", null),
            json.optString("StopUrl", null), json.optLong("Duration"));

    private ResponseParsers() {
    }
}
