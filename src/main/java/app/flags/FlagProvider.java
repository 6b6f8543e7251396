/*
 * Declares a binder-based flag lookup. init takes a wrapped context, and one getter per value kind
 * takes a flag name, a fallback value and an int type.
 */
package app.flags;

import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface FlagProvider extends IInterface {
    public void init(IObjectWrapper context);

    public boolean getBooleanFlagValue(String flagName, boolean defaultValue, int type);

    public int getIntFlagValue(String flagName, int defaultValue, int type);

    public long getLongFlagValue(String flagName, long defaultValue, int type);

    public String getStringFlagValue(String flagName, String defaultValue, int type);
}
