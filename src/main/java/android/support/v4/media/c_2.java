/*
 * Static helpers that turn small int codes into fixed strings (file-extension strings, token-kind
 * names, status names), return int arrays from IntArrays, build strings, compute a linear float
 * mapping, and wrap a Koin bean definition in a factory that is registered with a module. The
 * methods share no state and can be called in any order.
 */
package android.support.v4.media;

import org.conscrypt.OpenSSLProvider;

import org.koin.core.module.Module;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.FactoryInstanceFactory;
import util.IntArrays;

public final class c_2 {
    /**
     * Returns the builder holding s followed by s2 so the caller can keep appending; a null
     * argument is appended as the text "null".
     */
    public static StringBuilder g(final String s, final String s2) {
        return new StringBuilder().append(s).append(s2);
    }

    // Wraps the source in a new builder and registers it with the configurator.
    public static FactoryInstanceFactory h(final BeanDefinition source, final Module configurator) {
        final FactoryInstanceFactory builder = new FactoryInstanceFactory<>(source);
        // The factory is indexed in the module before it is returned, so the module already knows
        // it when the caller gets it.
        configurator.indexPrimaryType(builder);
        return builder;
    }

    /**
     * Appends s then str to the caller's builder and puts the builder's whole text under key s2;
     * because sb is not cleared first, any text already in it becomes part of the stored value.
     */
    public static void i(final StringBuilder sb, final String s, final String str, final OpenSSLProvider openSSLProvider, final String s2) {
        sb.append(s);
        sb.append(str);
        openSSLProvider.put(s2, sb.toString());
    }

    /**
     * Order of tests matters only for clarity: 15 gives 2, 10000 or more gives 3, anything else
     * gives 1, so 12000 gives 3 while 9999 or a negative value gives 1.
     */
    public static int a(final int n) {
        if (n == 15) {
            return 2;
        }
        if (n >= 10000) {
            return 3;
        }
        return 1;
    }

    public static int[] b() {
        // The argument 11 equals the largest code d accepts.
        return IntArrays.values(11);
    }

    /**
     * The argument 23 equals the largest code e accepts.
     */
    public static int[] c() {
        return IntArrays.values(23);
    }

    /**
     * Codes 1 to 11 each give one extension string; any other code reaches throw null, which
     * throws a NullPointerException.
     */
    public static String d(final int n) {
        if (n == 1) {
            return "apk";
        }
        if (n == 2) {
            return "bat";
        }
        if (n == 3) {
            return "cgi";
        }
        if (n == 4) {
            return "cmd";
        }
        if (n == 5) {
            return "pl";
        }
        if (n == 6) {
            return "com";
        }
        if (n == 7) {
            return "exe";
        }
        if (n == 8) {
            return "gadget";
        }
        if (n == 9) {
            return "jar";
        }
        if (n == 10) {
            return "py";
        }
        if (n == 11) {
            return "wsf";
        }
        throw null;
    }

    /**
     * Same scheme as d over codes 1 to 23, so 10 gives html and 23 gives xhtml; codes outside that
     * range throw NullPointerException.
     */
    public static String e(final int n) {
        if (n == 1) {
            return "asp";
        }
        if (n == 2) {
            return "aspx";
        }
        if (n == 3) {
            return "asm";
        }
        if (n == 4) {
            return "awk";
        }
        if (n == 5) {
            return "cer";
        }
        if (n == 6) {
            return "cfm";
        }
        if (n == 7) {
            return "class";
        }
        if (n == 8) {
            return "css";
        }
        if (n == 9) {
            return "htm";
        }
        if (n == 10) {
            return "html";
        }
        if (n == 11) {
            return "json";
        }
        if (n == 12) {
            return "jsp";
        }
        if (n == 13) {
            return "lnx";
        }
        if (n == 14) {
            return "mod";
        }
        if (n == 15) {
            return "o";
        }
        if (n == 16) {
            return "part";
        }
        if (n == 17) {
            return "php";
        }
        if (n == 18) {
            return "rss";
        }
        if (n == 19) {
            return "url";
        }
        if (n == 20) {
            return "webarchive";
        }
        if (n == 21) {
            return "website";
        }
        if (n == 22) {
            return "webbookmark";
        }
        if (n == 23) {
            return "xhtml";
        }
        throw null;
    }

    public static float f(final float n, final float n2, final float n3, final float n4) {
        // Shifts n by n2, scales by n3 and offsets by n4; for example f(5, 2, 3, 1) is (5 - 2) * 3
        // + 1 = 10.
        return (n - n2) * n3 + n4;
    }

    /**
     * Codes 1 to 10 run from BEGIN_ARRAY to END_DOCUMENT; unlike d and e, any other code returns
     * the four-letter string "null" instead of throwing.
     */
    public static String j(final int n) {
        if (n == 1) {
            return "BEGIN_ARRAY";
        }
        if (n == 2) {
            return "END_ARRAY";
        }
        if (n == 3) {
            return "BEGIN_OBJECT";
        }
        if (n == 4) {
            return "END_OBJECT";
        }
        if (n == 5) {
            return "NAME";
        }
        if (n == 6) {
            return "STRING";
        }
        if (n == 7) {
            return "NUMBER";
        }
        if (n == 8) {
            return "BOOLEAN";
        }
        if (n == 9) {
            return "NULL";
        }
        if (n == 10) {
            return "END_DOCUMENT";
        }
        return "null";
    }

    /**
     * Any code other than 1 or 2, including 0, returns the string "null".
     */
    public static String k(final int n) {
        if (n == 1) {
            return "OK";
        }
        if (n != 2) {
            return "null";
        }
        return "BAD_CONFIG";
    }
}
