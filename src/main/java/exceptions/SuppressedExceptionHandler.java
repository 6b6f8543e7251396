/*
 * Attaches one throwable as suppressed to another. It uses Throwable.addSuppressed when the
 * Android API level is 19 or higher or cannot be read, and the PlatformImplementations parent
 * otherwise. The level is read reflectively, once, in the nested holder's static initializer, so
 * the class still loads where android.os.Build is absent.
 */
package exceptions;

import kotlin.jvm.internal.Intrinsics;

import kotlin.internal.PlatformImplementations;

public class SuppressedExceptionHandler extends PlatformImplementations {

    public static final class SdkVersion {
        public static final Integer sdkInt;

        // Android API level read reflectively; null when unavailable or not positive
        static {
            Object object;
            Integer num;
            try {
                object = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            } catch (Throwable e) {
                // Any failure, such as a missing class or field, becomes null instead of breaking
                // class initialisation.
                object = null;
            }
            if (object instanceof Integer) {
                num = (Integer) object;
            } else {
                num = null;
            }
            sdkInt = (num == null || num.intValue() <= 0) ? null : num;
        }
    }

    @Override
    public final void addSuppressed(Throwable cause, Throwable exception) {
        Intrinsics.checkNotNullParameter(cause, "cause");
        Intrinsics.checkNotNullParameter(exception, "exception");
        boolean z = false;
        Integer num = SdkVersion.sdkInt;
        // Null counts as new enough, so off Android the direct call is used; for example, level 18
        // takes the parent path and 19 the direct one.
        if (num == null || num.intValue() >= 19) {
            z = true;
        }
        if (z) {
            cause.addSuppressed(exception);
        } else {
            super.addSuppressed(cause, exception);
        }
    }
}
