package com.calrizo.cast;

import android.content.Context;

import androidx.annotation.Keep;

import app.branding.BrandManager;

import com.openaccess.R;

import java.util.List;

import cast.framework.c_2;
import cast.framework.g_2;
import cast.framework.l_2;

import cast.media.control.a_2;

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
public class CastOptionsProvider implements g_2 {

    @Override
    public List<l_2> getAdditionalSessionProviders(Context appContext) {
        // No additional session providers are offered.
        return null;
    }

    @Override
    public c_2 getCastOptions(Context appContext) {
        // The receiver app id comes from the brand configuration, so each brand casts to its own
        // receiver.
        final String applicationId = BrandManager.getInstance(appContext).stringConfig.appId;

        final a_2.a_3 builder = new a_2.a_3();
        // Tapping the media controls opens CastProxyActivity, which chooses the matching player
        // screen.
        builder.b = CastProxyActivity.class.getName();

        final y5.g_2.a_2 notificationOptionsBuilder = new y5.g_2.a_2();
        // The notification opens the same proxy activity as the media controls.
        notificationOptionsBuilder.a = CastProxyActivity.class.getName();

        notificationOptionsBuilder.d = R.drawable.stat_music;
        builder.c = notificationOptionsBuilder.a();

        final c_2.a_2 optionsBuilder = new c_2.a_2();
        optionsBuilder.a = applicationId;
        final a_2 mediaOptions = new a_2(builder.a, builder.b, null, builder.c, false, builder.d);

        return new c_2(optionsBuilder.a, optionsBuilder.b, false, optionsBuilder.c, optionsBuilder.d, mediaOptions,
                optionsBuilder.e, optionsBuilder.f, false, false, false);
    }
}
