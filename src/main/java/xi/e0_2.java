package xi;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import org.koin.java.KoinJavaComponent;

/**
 * R8 merged helper: Kotlin's null and equality checks and Koin's lazy lookup, under the one name
 * the app's classes call. Each member hands on to the library.
 */
public final class e0_2 {
    private e0_2() {
    }

    public static void j(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static boolean b(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void i(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void K(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void f(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static <T> Lazy<T> v(Class<?> clazz) {
        return KoinJavaComponent.inject(clazz);
    }

    public static <T> Lazy<T> u(Class<?> clazz) {
        return KoinJavaComponent.inject(clazz);
    }

    /** Stores one value under key with apply(); a String, Boolean, Integer, Long or Float. */
    public static void B(android.content.SharedPreferences prefs, String key, Object value) {
        android.content.SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, (String) value);
        }
        editor.apply();
    }
}
