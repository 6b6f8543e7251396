/*
 * Builds one process-wide holder of build-time branding settings from Android resources. A flag,
 * several strings and the brand id go into three small inner config objects, and brandInfo starts
 * as a DefaultBrandInfo over the same context. getInstance creates the holder on first use and
 * returns that same object afterwards.
 */
package app.branding;

import android.content.Context;

import com.openaccess.R;

import java.util.Objects;

public final class BrandManager {
    public static BrandManager instance;

    /**
     * Volatile so that a new brand info assigned on one thread is seen by readers, such as
     * BrandThemer, on other threads.
     */
    public volatile BaseBrandInfo brandInfo;

    public BrandIdConfig brandIdConfig = new BrandIdConfig();
    public FlagConfig flagConfig = new FlagConfig();
    public StringConfig stringConfig = new StringConfig();

    public BrandManager(Context context) {
        this.flagConfig.inAppActivationEnabled = context.getResources().getBoolean(R.bool.enable_inapp_activation);
        // The SSL, debug and authorisation domain values are read but not kept.
        FlagConfig sslFlags = this.flagConfig;
        context.getResources().getBoolean(R.bool.default_use_ssl);
        Objects.requireNonNull(sslFlags);
        FlagConfig debugFlags = this.flagConfig;
        context.getResources().getBoolean(R.bool.show_debug);
        Objects.requireNonNull(debugFlags);
        this.stringConfig.defaultDomain = context.getResources().getString(R.string.default_domain);
        StringConfig authStrings = this.stringConfig;
        context.getResources().getString(R.string.authorisation_domain);
        Objects.requireNonNull(authStrings);
        this.stringConfig.inAppActivateUrl = context.getResources().getString(R.string.inapp_activate_url);
        this.stringConfig.inAppActivateEndpointUrl = context.getResources().getString(R.string.inapp_activate_endpoint_url);
        this.stringConfig.castReceiverId = context.getResources().getString(R.string.cast_receiver_id);
        this.stringConfig.authorisationApiKey = context.getResources().getString(R.string.authorisation_api_key);
        // Read as an int resource with no fallback; getInteger throws if the resource is missing.
        this.brandIdConfig.brandId = context.getResources().getInteger(R.integer.app_brand_id);
        this.brandInfo = new DefaultBrandInfo(context);
    }

    /**
     * Synchronized so that concurrent first calls build only one instance; the application context
     * is stored, and any context passed after the first call is ignored.
     */
    public static synchronized BrandManager getInstance(Context context) {
        if (instance == null) {
            instance = new BrandManager(context.getApplicationContext());
        }
        return instance;
    }

    public final class BrandIdConfig {
        public int brandId;
    }

    public final class FlagConfig {
        public boolean inAppActivationEnabled;
    }

    public final class StringConfig {
        public String authorisationApiKey;
        public String castReceiverId;
        public String defaultDomain;
        public String inAppActivateEndpointUrl;
        public String inAppActivateUrl;
    }
}
