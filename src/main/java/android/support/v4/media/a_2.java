package android.support.v4.media;

/**
 * R8 outline helpers shared by the generated hashCode methods.
 */
public final class a_2 {

    /**
     * One step of a 31-fold hash: (value + partial) * multiplier.
     */
    public static int g(int value, int partial, int multiplier) {
        return (Integer.hashCode(value) + partial) * multiplier;
    }

    /**
     * String concatenation of two parts.
     */
    public static String l(String first, Object second) {
        return first + second;
    }

    /**
     * Koin outline: checks a definition's receiver and parameters, then returns the Android
     * context held by the scope.
     */
    public static android.content.Context h(org.koin.core.scope.Scope scope, String scopeName,
            org.koin.core.parameter.ParametersHolder params, String paramsName, org.koin.core.scope.Scope contextScope) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, scopeName);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(params, paramsName);
        return org.koin.android.ext.koin.ModuleExtKt.androidContext(contextScope);
    }

    /**
     * The ids of all 12 code formats, 1 to 12, matching the cases of c(int).
     */
    public static int[] a() {
        return w.f_2.c(12);
    }

    /**
     * Maps a code format id from 1 to 12 to its file extension; any other id throws a
     * NullPointerException.
     */
    public static String c(int format) {
        switch (format) {
            case 1:
                return "c";
            case 2:
                return "class";
            case 3:
                return "cpp";
            case 4:
                return "cs";
            case 5:
                return "h";
            case 6:
                return "java";
            case 7:
                return "js";
            case 8:
                return "php";
            case 9:
                return "py";
            case 10:
                return "sh";
            case 11:
                return "swift";
            case 12:
                return "vb";
            default:
                throw null;
        }
    }

    /**
     * The ids of all 8 document formats, 1 to 8, matching the cases of d(int).
     */
    public static int[] b() {
        return w.f_2.c(8);
    }

    /**
     * Maps a document format id from 1 to 8 to its file extension; any other id throws a
     * NullPointerException.
     */
    public static String d(int format) {
        switch (format) {
            case 1:
                return "doc";
            case 2:
                return "docx";
            case 3:
                return "odt";
            case 4:
                return "pdf";
            case 5:
                return "rtf";
            case 6:
                return "tex";
            case 7:
                return "txt";
            case 8:
                return "wpd";
            default:
                throw null;
        }
    }

    /**
     * Maps a font format id from 1 to 7 to its file extension; any other id throws a
     * NullPointerException.
     */
    public static String e(int format) {
        switch (format) {
            case 1:
                return "eot";
            case 2:
                return "fnt";
            case 3:
                return "fon";
            case 4:
                return "otf";
            case 5:
                return "ttf";
            case 6:
                return "woff";
            case 7:
                return "woff2";
            default:
                throw null;
        }
    }

    /**
     * Maps a spreadsheet format id from 1 to 6 to its file extension; any other id throws a
     * NullPointerException.
     */
    public static String f(int format) {
        switch (format) {
            case 1:
                return "csv";
            case 2:
                return "ods";
            case 3:
                return "xlr";
            case 4:
                return "xls";
            case 5:
                return "xlsm";
            case 6:
                return "xlsx";
            default:
                throw null;
        }
    }
}
