/*
 * Works out the default for Firebase data collection, keeps it in b, and keeps the given Publisher
 * in a. A preference stored in device-protected storage is used if present; otherwise the manifest
 * meta-data entry of the same name is used; otherwise the default is true.
 */
package v9;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.google.firebase.events.Publisher;

public final class a_2 {
    public final Publisher a;
    public boolean b;

    public a_2(Context context, String prefsSuffix, Publisher callback) {
        boolean enabled;
        Context storageContext;
        // Device-protected storage can be read before the user unlocks the device, so the flag is
        // available during direct boot.
        storageContext = ContextCompat.createDeviceProtectedStorageContext(context);
        SharedPreferences sharedPreferences = storageContext.getSharedPreferences("com.google.firebase.common.prefs:" + prefsSuffix, 0);
        this.a = callback;
        String key = "firebase_data_collection_default_enabled";
        // A stored preference wins over the manifest meta-data; collection is enabled by default.
        if (sharedPreferences.contains(key)) {
            enabled = sharedPreferences.getBoolean(key, true);
        } else {
            enabled = true;
            try {
                PackageManager packageManager = storageContext.getPackageManager();
                if (packageManager != null) {
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(storageContext.getPackageName(), 128);
                    // If metaData is null or lacks the key, enabled stays true.
                    if (!(applicationInfo == null || applicationInfo.metaData == null || !applicationInfo.metaData.containsKey(key))) {
                        enabled = applicationInfo.metaData.getBoolean(key);
                    }
                }
            } catch (PackageManager.NameNotFoundException notFound) {
                enabled = true;
            }
        }
        this.b = enabled;
    }
}
