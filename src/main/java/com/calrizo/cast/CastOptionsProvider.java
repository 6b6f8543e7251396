/*
 * Gives the Cast framework its settings. The receiver application id comes from the brand's string
 * config. Both the expanded media controller and taps on the cast notification open
 * CastProxyActivity, which then picks the right screen. @Keep keeps the class and its name when
 * code is shrunk, because the framework loads it by name rather than through a direct reference.
 */
package com.calrizo.cast;

import android.content.Context;

import androidx.annotation.Keep;

import app.branding.BrandManager;

import com.openaccess.R;

import java.util.List;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;

import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;

@Keep
public class CastOptionsProvider implements OptionsProvider {

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context appContext) {
        // Returning null means no session providers are added beyond the default Cast one.
        return null;
    }

    @Override
    public CastOptions getCastOptions(Context appContext) {
        // Each brand can name its own Cast receiver app.
        final String applicationId = BrandManager.getInstance(appContext).stringConfig.castReceiverId;

        final CastMediaOptions.Builder builder = new CastMediaOptions.Builder();
        builder.setExpandedControllerActivityClassName(CastProxyActivity.class.getName());

        final NotificationOptions.Builder notificationOptionsBuilder = new NotificationOptions.Builder();
        // Notification taps go to the same proxy as the expanded controller, so both paths choose
        // their screen the same way.
        notificationOptionsBuilder.setTargetActivityClassName(CastProxyActivity.class.getName());

        notificationOptionsBuilder.setSmallIconDrawableResId(R.drawable.stat_music);
        builder.setNotificationOptions(notificationOptionsBuilder.build());

        final CastOptions.Builder optionsBuilder = new CastOptions.Builder();
        optionsBuilder.setReceiverApplicationId(applicationId);
        final CastMediaOptions mediaOptions = builder.build();

        return optionsBuilder.setCastMediaOptions(mediaOptions).build();
    }
}
