/*
 * Holds the parameters of a media load request and writes them as a safe parcel with field ids 2
 * to 13, sending customData as its JSON text. equals compares customData by JSON content through
 * JsonUtil and every other field one by one, and hashCode uses customData's string form. Parcels
 * are read back through LoadRequestCreator, set as CREATOR in the static block. The nested Builder
 * starts from defaults or from an existing instance, and build passes its fields to the
 * constructor by position.
 */
package cast.media;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import castinternal.Logger;
import com.google.android.gms.cast.MediaInfo;
import gmsclient.EqualityUtil;
import jsonutil.JsonUtil;
import parcelwriter.ViewModelScopes;
import safeparcelable.SafeParcelableBase;

import java.util.Arrays;

import org.json.JSONObject;

public final class MediaLoadRequestData
extends SafeParcelableBase {
    @RecentlyNonNull
    public static final Parcelable.Creator<MediaLoadRequestData> CREATOR;
    public static final Logger LOGGER;
    /**
     * The constructor does not set this. writeToParcel refreshes it from customData on every
     * write, and it is null when customData is null.
     */
    public String serializedJson;
    public final MediaInfo mediaInfo;
    public final MapObjectValue queueData;
    public final Boolean autoplay;
    public final long playPosition;
    public final double playbackRate;
    public final long[] activeTrackIds;
    public final JSONObject customData;
    public final String credentials;
    public final String credentialsType;
    public final String atvCredentials;
    public final String atvCredentialsType;
    /**
     * This is the only field besides serializedJson that is not final. It is still part of both
     * equals and hashCode.
     */
    public long requestId;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaLoadRequestData)) {
            return false;
        }
        MediaLoadRequestData mediaLoadRequestData = (MediaLoadRequestData)obj;
        // customData is compared first, by JSON content rather than by reference. A mismatch there
        // returns false before any other field is checked.
        if (!JsonUtil.jsonEquals(this.customData, mediaLoadRequestData.customData)) {
            return false;
        }
        // activeTrackIds is compared element by element, so two distinct arrays with equal
        // contents match. requestId is included, so the same request carrying a different id is
        // not equal.
        if (EqualityUtil.equal(this.mediaInfo, mediaLoadRequestData.mediaInfo) && EqualityUtil.equal(this.queueData, mediaLoadRequestData.queueData) && EqualityUtil.equal(this.autoplay, mediaLoadRequestData.autoplay) && this.playPosition == mediaLoadRequestData.playPosition && this.playbackRate == mediaLoadRequestData.playbackRate && Arrays.equals(this.activeTrackIds, mediaLoadRequestData.activeTrackIds) && EqualityUtil.equal(this.credentials, mediaLoadRequestData.credentials) && EqualityUtil.equal(this.credentialsType, mediaLoadRequestData.credentialsType) && EqualityUtil.equal(this.atvCredentials, mediaLoadRequestData.atvCredentials) && EqualityUtil.equal(this.atvCredentialsType, mediaLoadRequestData.atvCredentialsType) && this.requestId == mediaLoadRequestData.requestId) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // activeTrackIds adds its content hash, and customData adds its toString text. When
        // customData is absent, String.valueOf gives the text "null". The long and double fields
        // are boxed into the array.
        return Arrays.hashCode(new Object[]{this.mediaInfo, this.queueData, this.autoplay, this.playPosition, this.playbackRate, Arrays.hashCode(this.activeTrackIds), String.valueOf(this.customData), this.credentials, this.credentialsType, this.atvCredentials, this.atvCredentialsType, this.requestId});
    }

    @Override
    public final void writeToParcel(@RecentlyNonNull Parcel parcel, int flags) {
        JSONObject customData = this.customData;
        // This must run before the fields are written, so that field 8 carries the current
        // customData text and not a stale one.
        this.serializedJson = customData == null ? null : customData.toString();
        int start = ViewModelScopes.beginObjectHeader(parcel, 20293);
        // Fields are written in id order from 2 to 13. finishObjectHeader then closes the header
        // opened at start.
        ViewModelScopes.writeParcelable(parcel, 2, this.mediaInfo, flags);
        ViewModelScopes.writeParcelable(parcel, 3, this.queueData, flags);
        ViewModelScopes.writeBoolean(parcel, 4, this.autoplay);
        ViewModelScopes.writeLong(parcel, 5, this.playPosition);
        ViewModelScopes.writeDouble(parcel, 6, this.playbackRate);
        ViewModelScopes.writeLongArray(parcel, 7, this.activeTrackIds);
        ViewModelScopes.writeString(parcel, 8, this.serializedJson);
        ViewModelScopes.writeString(parcel, 9, this.credentials);
        ViewModelScopes.writeString(parcel, 10, this.credentialsType);
        ViewModelScopes.writeString(parcel, 11, this.atvCredentials);
        ViewModelScopes.writeString(parcel, 12, this.atvCredentialsType);
        ViewModelScopes.writeLong(parcel, 13, this.requestId);
        ViewModelScopes.finishObjectHeader(parcel, start);
    }

    public MediaLoadRequestData(MediaInfo mediaInfo, MapObjectValue queueData, Boolean autoplay, long playPosition, double playbackRate, long[] activeTrackIds, JSONObject customData, String credentials, String credentialsType, String atvCredentials, String atvCredentialsType, long requestId) {
        this.mediaInfo = mediaInfo;
        this.queueData = queueData;
        this.autoplay = autoplay;
        this.playPosition = playPosition;
        this.playbackRate = playbackRate;
        this.activeTrackIds = activeTrackIds;
        this.customData = customData;
        this.credentials = credentials;
        this.credentialsType = credentialsType;
        this.atvCredentials = atvCredentials;
        this.atvCredentialsType = atvCredentialsType;
        this.requestId = requestId;
    }

    static {
        LOGGER = new Logger("MediaLoadRequestData");
        CREATOR = new LoadRequestCreator();
    }

    /**
     * A fresh Builder uses these defaults: autoplay true, playPosition -1, playbackRate 1.0,
     * requestId 0. All other fields are null.
     */
    public static final class Builder {
        public MediaInfo mediaInfo;
        public MapObjectValue queueData;
        public Boolean autoplay = true;
        public long playPosition = -1L;
        public double playbackRate = 1.0;
        public long[] activeTrackIds;
        public JSONObject customData;
        public String credentials;
        public String credentialsType;
        public String atvCredentials;
        public String atvCredentialsType;
        public long requestId;

        public Builder() {}

        @RecentlyNonNull
        public final MediaLoadRequestData build() {
            // Arguments are positional, so they must stay in the same order as the constructor's
            // parameters.
            return new MediaLoadRequestData(this.mediaInfo, this.queueData, this.autoplay, this.playPosition, this.playbackRate, this.activeTrackIds, this.customData, this.credentials, this.credentialsType, this.atvCredentials, this.atvCredentialsType, this.requestId);
        }

        @RecentlyNonNull
        public final Builder setPlaybackRate(double rate) {
            // Both ends are inclusive, so 0.5 and 2.0 are accepted while 0.49 or 2.5 throw.
            // Double.compare ranks NaN above 2.0, so NaN throws too. Only this setter checks the
            // range; the constructor takes any rate.
            if (Double.compare(rate, 2.0) <= 0 && Double.compare(rate, 0.5) >= 0) {
                this.playbackRate = rate;
                return this;
            }
            throw new IllegalArgumentException("playbackRate must be between PLAYBACK_RATE_MIN and PLAYBACK_RATE_MAX");
        }

        /**
         * Every field is assigned directly. The activeTrackIds array and the customData object are
         * shared with the source instance rather than copied.
         */
        public Builder(@RecentlyNonNull MediaLoadRequestData mediaLoadRequestData) {
            this.mediaInfo = mediaLoadRequestData.mediaInfo;
            this.queueData = mediaLoadRequestData.queueData;
            this.autoplay = mediaLoadRequestData.autoplay;
            this.playPosition = mediaLoadRequestData.playPosition;
            this.playbackRate = mediaLoadRequestData.playbackRate;
            this.activeTrackIds = mediaLoadRequestData.activeTrackIds;
            this.customData = mediaLoadRequestData.customData;
            this.credentials = mediaLoadRequestData.credentials;
            this.credentialsType = mediaLoadRequestData.credentialsType;
            this.atvCredentials = mediaLoadRequestData.atvCredentials;
            this.atvCredentialsType = mediaLoadRequestData.atvCredentialsType;
            this.requestId = mediaLoadRequestData.requestId;
        }
    }
}
