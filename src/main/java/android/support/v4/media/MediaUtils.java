/*
 * Stateless static helpers with no shared fields, so they can be called in any order. Most of them
 * map small 1-based integer codes to names: load stages, JSON token kinds, list-change kinds, and
 * file extensions for code, document, font and spreadsheet types. codeTypeIds and documentTypeIds
 * pass IntArrays.values the same counts as the code and document extension tables have cases. The
 * rest join strings, combine hash values, fetch the Android Context from a Koin scope, and return
 * a one-element iterator holding the Android main-dispatcher factory.
 */
package android.support.v4.media;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.koin.android.ext.koin.ModuleExtKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.internal.MainDispatcherFactory;

import util.IntArrays;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import kotlinx.coroutines.android.AndroidDispatcherFactory;

public final class MediaUtils {
    /**
     * Null-checks scope and parametersHolder, with str and str2 as the parameter names reported on
     * failure. It then returns the Android Context that Koin holds for containerScope.
     */
    public static Context resolveContext(Scope scope, String str, ParametersHolder parametersHolder, String str2, Scope containerScope) {
        Intrinsics.checkNotNullParameter(scope, str);
        Intrinsics.checkNotNullParameter(parametersHolder, str2);
        return ModuleExtKt.androidContext(containerScope);
    }

    public static String concatInt(String str, int i) {
        return str + i;
    }

    /**
     * Integer.hashCode(i) is i itself, so the result is (i + i2) * i3, and int overflow wraps. For
     * example, (3, 5, 31) gives 8 * 31 = 248.
     */
    public static int hashCombine(int i, int i2, int i3) {
        return (Integer.hashCode(i) + i2) * i3;
    }

    /**
     * 27 equals the number of cases in codeExtension (1 to 27).
     */
    public static int[] codeTypeIds() {
        return IntArrays.values(27);
    }

    /**
     * 18 equals the number of cases in documentExtension (1 to 18).
     */
    public static int[] documentTypeIds() {
        return IntArrays.values(18);
    }

    /**
     * Codes 1 to 6 name the load stages in order. Any other code, including 0, returns the text
     * "null", not a null reference.
     */
    public static String loadStateName(int i) {
        if (i == 1) {
            return "INITIALIZE";
        }
        if (i == 2) {
            return "RESOURCE_CACHE";
        }
        if (i == 3) {
            return "DATA_CACHE";
        }
        if (i == 4) {
            return "SOURCE";
        }
        if (i == 5) {
            return "ENCODE";
        }
        if (i == 6) {
            return "FINISHED";
        }
        return "null";
    }

    /**
     * Codes 1 to 10 map to JSON token kinds. Anything outside that range gives the text "null".
     */
    public static String jsonTokenName(int i) {
        if (i == 1) {
            return "BEGIN_ARRAY";
        }
        if (i == 2) {
            return "END_ARRAY";
        }
        if (i == 3) {
            return "BEGIN_OBJECT";
        }
        if (i == 4) {
            return "END_OBJECT";
        }
        if (i == 5) {
            return "NAME";
        }
        if (i == 6) {
            return "STRING";
        }
        if (i == 7) {
            return "NUMBER";
        }
        if (i == 8) {
            return "BOOLEAN";
        }
        if (i == 9) {
            return "NULL";
        }
        if (i == 10) {
            return "END_DOCUMENT";
        }
        return "null";
    }

    public static String listChangeName(int i) {
        if (i == 1) {
            return "NONE";
        }
        if (i == 2) {
            return "ADDING";
        }
        if (i == 3) {
            return "REMOVING";
        }
        return "null";
    }

    /**
     * Maps 1 to 27 onto lowercase extensions without a leading dot. For example, 12 gives "java"
     * and 14 gives "kt".
     */
    public static String codeExtension(int i) {
        switch (i) {
            case 1:
                return "c";
            case 2:
                return "cpp";
            case 3:
                return "cs";
            case 4:
                return "cxx";
            case 5:
                return "csproj";
            case 6:
                return "dpj";
            case 7:
                return "h";
            case 8:
                return "hpp";
            case 9:
                return "hrc";
            case 10:
                return "hxx";
            case 11:
                return "jav";
            case 12:
                return "java";
            case 13:
                return "js";
            case 14:
                return "kt";
            case 15:
                return "manifest";
            case 16:
                return "nib";
            case 17:
                return "plist";
            case 18:
                return "pm";
            case 19:
                return "pmk";
            case 20:
                return "r";
            case 21:
                return "resw";
            case 22:
                return "sh";
            case 23:
                return "sln";
            case 24:
                return "suo";
            case 25:
                return "swift";
            case 26:
                return "vb";
            case 27:
                return "xaml";
            default:
                // throw null raises a NullPointerException, so a code outside 1 to 27 fails
                // instead of returning a default.
                throw null;
        }
    }

    /**
     * Same scheme for codes 1 to 18; for example, 15 gives "txt". Other codes throw
     * NullPointerException through throw null.
     */
    public static String documentExtension(int i) {
        switch (i) {
            case 1:
                return "csv";
            case 2:
                return "doc";
            case 3:
                return "docx";
            case 4:
                return "enz";
            case 5:
                return "emlx";
            case 6:
                return "mkd";
            case 7:
                return "mpp";
            case 8:
                return "odt";
            case 9:
                return "report";
            case 10:
                return "rtf";
            case 11:
                return "strings";
            case 12:
                return "sxw";
            case 13:
                return "tex";
            case 14:
                return "tsv";
            case 15:
                return "txt";
            case 16:
                return "wks";
            case 17:
                return "wps";
            case 18:
                return "wpd";
            default:
                throw null;
        }
    }

    /**
     * Appends to the caller's builder, so its earlier contents stay at the front, and returns the
     * text of the whole builder.
     */
    public static String appendViewText(RecyclerView recyclerView, StringBuilder sb) {
        // The label RecyclerView builds for its exception messages, from its public getters.
        sb.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return sb.toString();
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    /**
     * Builds the provider list directly as one AndroidDispatcherFactory in a fixed list. Any
     * Throwable raised while building it is rethrown as ServiceConfigurationError, keeping its
     * message and cause; ServiceLoader uses the same error type.
     */
    public static Iterator loadServices() {
        try {
            return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }

    /**
     * Codes 1 to 7 map to font extensions; for example, 5 gives "ttf". Other codes throw
     * NullPointerException.
     */
    public static String fontExtension(int i) {
        switch (i) {
            case 1:
                return "fnt";
            case 2:
                return "fon";
            case 3:
                return "font";
            case 4:
                return "otf";
            case 5:
                return "ttf";
            case 6:
                return "pfa";
            case 7:
                return "pfb";
            default:
                throw null;
        }
    }

    /**
     * Codes 1 to 6; for example, 6 gives "xlsx". Other codes throw NullPointerException.
     */
    public static String spreadsheetExtension(int i) {
        switch (i) {
            case 1:
                return "numbers";
            case 2:
                return "ods";
            case 3:
                return "sxc";
            case 4:
                return "xlr";
            case 5:
                return "xls";
            case 6:
                return "xlsx";
            default:
                throw null;
        }
    }

    /**
     * Puts the Fragment's toString between the two strings. Any null argument appears as "null".
     */
    public static String concatFragment(String str, Fragment fragment, String str2) {
        return str + fragment + str2;
    }
}
