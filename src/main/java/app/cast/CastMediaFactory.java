/*
 * Turns a file and its stream description into a Cast MediaInfo: the file's display name becomes
 * the title, the stream's thumbnail URL the only image and the stream id the content id. The file
 * id and a playback source name go to the receiver as custom JSON built by toJson.
 */
package app.cast;

import android.net.Uri;
import android.util.Log;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.common.images.WebImage;
import com.calrizo.objects.File;

import org.json.JSONException;
import org.json.JSONObject;

import media.StreamInfo;

/**
 * Utility that's responsible for creating a MediaInfo object used by Cast API
 */
public final class CastMediaFactory {

    /**
     * These values are the Cast SDK's standard metadata keys, so a receiver reads the four fields
     * as title, subtitle, album title and artist.
     */
    private static final String MEDIA_HEADER_FILE_LOCATION = "com.google.android.gms.cast.metadata.TITLE";

    private static final String MEDIA_HEADER_FILE_SUBTITLE = "com.google.android.gms.cast.metadata.SUBTITLE";

    private static final String MEDIA_HEADER_ALBUM_TITLE = "com.google.android.gms.cast.metadata.ALBUM_TITLE";

    private static final String MEDIA_HEADER_SONG_NAME = "com.google.android.gms.cast.metadata.ARTIST";

    public static final int DEFAULT_INDEX = 0;

    /**
     * Build a MediaInfo object for streaming the given file.
     *
     * @param file       File object to build MediaInfo from
     * @param streamInfo stream whose content will be played by the remote cast receiver
     */
    public static MediaInfo buildMediaInfo(final File file, final StreamInfo streamInfo) {

        var metadata = new MediaMetadata(1);
        metadata.putString(MEDIA_HEADER_FILE_LOCATION, file.getDisplayName());

        metadata.putString(MEDIA_HEADER_SONG_NAME, "");
        metadata.putString(MEDIA_HEADER_ALBUM_TITLE, "");
        metadata.putString(MEDIA_HEADER_FILE_SUBTITLE, "");

        metadata.addImage(new WebImage(Uri.parse(streamInfo.thumbnailUrl)));

        var mediaInfoBuilder = new MediaInfo.Builder(streamInfo.id);
        // Marks the content as a Smooth Streaming manifest.
        mediaInfoBuilder.setContentType("application/vnd.ms-sstr+xml");
        // The source is always VideoStream here; if toJson fails, the custom data is null.
        JSONObject customData = toJson(file, PlaybackSource.VideoStream);
        mediaInfoBuilder.setCustomData(customData);
        mediaInfoBuilder.setMetadata(metadata);

        return mediaInfoBuilder.build();
    }

    public static JSONObject toJson(File file, PlaybackSource playbackSource) {
        try {
            var json = new JSONObject();
            json.put("fileId", file.getId());
            json.put("focusTarget", playbackSource.name());
            return json;
        } catch (JSONException e) {
            // Logs and returns null rather than throwing, so callers get null on a JSON error.
            Log.e("h", "Exception occurred while converting file " + file + " to json", e);
            return null;
        }
    }
}
