package android.support.v4.media;

import kotlinx.coroutines.internal.MainDispatcherFactory;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;

import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;

public final class d_2 {
    public static String c(final String str, final int i, final String str2) {
        return str + i + str2;
    }

    public static String d(final String str, final Object obj) {
        return str + obj;
    }

    public static String e(final String str, final String str2, final String str3) {
        return str + str2 + str3;
    }

    /**
     * The list is rendered through string concatenation, so a null list appears as "null".
     */
    public static String f(final String str, final List list, final String str2) {
        return str + list + str2;
    }

    // Wraps the source in a new instance and registers it with the configurator.
    public static SingleInstanceFactory h(final BeanDefinition source, final Module configurator) {
        final SingleInstanceFactory instance = new SingleInstanceFactory<>(source);
        configurator.indexPrimaryType(instance);
        return instance;
    }

    /**
     * Only codes 1 to 7 map; others throw a NullPointerException.
     */
    public static String a(final int n) {
        if (n == 1) {
            return "key";
        }
        if (n == 2) {
            return "keynote";
        }
        if (n == 3) {
            return "odp";
        }
        if (n == 4) {
            return "pps";
        }
        if (n == 5) {
            return "ppt";
        }
        if (n == 6) {
            return "pptx";
        }
        if (n == 7) {
            return "sxi";
        }
        throw null;
    }

    /**
     * Overflow wraps silently in int arithmetic. Example: "a".hashCode() is 97, so b("a", 3, 2) =
     * (97 + 3) * 2 = 200.
     */
    public static int b(final String s, final int n, final int n2) {
        return (s.hashCode() + n) * n2;
    }

    // Iterates over the fixed list of built-in providers.
    public static Iterator g() {
        try {
            // A failure while building the provider is rethrown as ServiceConfigurationError with
            // the original as its cause.
            return ServiceLoader.load(MainDispatcherFactory.class, MainDispatcherFactory.class.getClassLoader()).iterator();
        }
        catch (Throwable t) {
            throw new ServiceConfigurationError(t.getMessage(), t);
        }
    }

    /**
     * Codes other than 1 to 3 return the text "null".
     */
    public static String i(final int n) {
        if (n == 1) {
            return "OK";
        }
        if (n == 2) {
            return "BAD_CONFIG";
        }
        if (n != 3) {
            return "null";
        }
        return "AUTH_ERROR";
    }

    /**
     * Codes other than 1 to 4 return the text "null".
     */
    public static String j(final int n) {
        if (n == 1) {
            return "OK";
        }
        if (n == 2) {
            return "TRANSIENT_ERROR";
        }
        if (n == 3) {
            return "FATAL_ERROR";
        }
        if (n != 4) {
            return "null";
        }
        return "INVALID_PAYLOAD";
    }

    /**
     * Codes other than 1 to 8 return the text "null".
     */
    public static String k(final int n) {
        if (n == 1) {
            return "UNKNOWN";
        }
        if (n == 2) {
            return "HORIZONTAL_DIMENSION";
        }
        if (n == 3) {
            return "VERTICAL_DIMENSION";
        }
        if (n == 4) {
            return "LEFT";
        }
        if (n == 5) {
            return "RIGHT";
        }
        if (n == 6) {
            return "TOP";
        }
        if (n == 7) {
            return "BOTTOM";
        }
        if (n != 8) {
            return "null";
        }
        return "BASELINE";
    }
}
