package a9;

/**
 * R8 outline helpers (string building) shared by the generated toString methods.
 */
public final class c0_2 {

    /**
     * Appends the two parts and returns the builder's whole content.
     */
    public static String k(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    /**
     * The ids of all 7 database formats, 1 to 7, matching the cases of d(int).
     */
    public static int[] a() {
        return w.f_2.c(7);
    }

    /**
     * Maps a database format id from 1 to 7 to its file extension; any other id throws a
     * NullPointerException.
     */
    public static String d(int format) {
        switch (format) {
            case 1:
                return "accdb";
            case 2:
                return "db";
            case 3:
                return "dbf";
            case 4:
                return "mdb";
            case 5:
                return "sav";
            case 6:
                return "sql";
            case 7:
                return "sqlite";
            default:
                throw null;
        }
    }

    /**
     * The ids of all 10 3D modelling formats, 1 to 10, matching the cases of f(int).
     */
    public static int[] b() {
        return w.f_2.c(10);
    }

    /**
     * Maps a 3D modelling format id from 1 to 10 to its file extension; any other id throws a
     * NullPointerException.
     */
    public static String f(int format) {
        switch (format) {
            case 1:
                return "3ds";
            case 2:
                return "blend";
            case 3:
                return "dae";
            case 4:
                return "dwg";
            case 5:
                return "dxf";
            case 6:
                return "fbx";
            case 7:
                return "max";
            case 8:
                return "obj";
            case 9:
                return "skp";
            case 10:
                return "stl";
            default:
                throw null;
        }
    }

    /**
     * The ids of all 16 video formats, 1 to 16, matching the cases of g(int).
     */
    public static int[] c() {
        return w.f_2.c(16);
    }

    /**
     * Maps a video format id from 1 to 16 to its file extension; any other id throws a
     * NullPointerException.
     */
    public static String g(int format) {
        switch (format) {
            case 1:
                return "3g2";
            case 2:
                return "3gp";
            case 3:
                return "avi";
            case 4:
                return "flv";
            case 5:
                return "h264";
            case 6:
                return "m4v";
            case 7:
                return "mkv";
            case 8:
                return "mov";
            case 9:
                return "mp4";
            case 10:
                return "mpeg";
            case 11:
                return "mpg";
            case 12:
                return "rm";
            case 13:
                return "swf";
            case 14:
                return "vob";
            case 15:
                return "webm";
            case 16:
                return "wmv";
            default:
                throw null;
        }
    }

    /**
     * Maps a email format id from 1 to 5 to its file extension; any other id throws a
     * NullPointerException.
     */
    public static String e(int format) {
        switch (format) {
            case 1:
                return "eml";
            case 2:
                return "emlx";
            case 3:
                return "msg";
            case 4:
                return "oft";
            case 5:
                return "ost";
            default:
                throw null;
        }
    }

    /**
     * Starts a builder with the given text.
     */
    public static StringBuilder l(String start) {
        return new StringBuilder(start);
    }

    /**
     * Starts a builder with the three parts appended in order.
     */
    public static StringBuilder m(String a, String b, String c) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(b);
        sb.append(c);
        return sb;
    }
}
