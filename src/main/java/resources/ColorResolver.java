package resources;

import android.content.Context;

import app.branding.BrandManager;
import com.calrizo.music.utils.MusicMetaData;
import com.openaccess.R;

/**
 * Branded resources of the music screens; the music module builds it from the context and the
 * brand manager, and its view models take it as their resource provider.
 */
public final class ColorResolver extends FileListResources {
    public ColorResolver(final Context context, final BrandManager brandManager) {
        super(context, brandManager);
    }

    /** A colour resource's value (the player's track rows). */
    public final int resolve(final int colorRes) {
        return getColor(colorRes);
    }

    /** The brand's accent colour, which the player's current track takes. */
    public final int accentColor() {
        return brandManager.brandInfo.getBrandAccentColor();
    }

    /** The tinted icon of a music category on the music home screen. */
    public final int computeColor(final MusicMetaData type) {
        switch (type) {
            case TYPE_ARTIST: return R.drawable.ic_music_artists;
            case TYPE_ALBUM: return R.drawable.ic_music_albums;
            case TYPE_YEAR: return R.drawable.ic_music_years;
            default: return R.drawable.ic_music_genres;
        }
    }
}
