package android.support.v4.media;

/**
 * R8 outline helpers shared by the generated toString methods.
 */
public final class b_2 {

    /**
     * Starts a builder with two labelled int values; the caller keeps appending to it.
     */
    public static StringBuilder q(String prefix, int first, String middle, int second, String suffix) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append(first);
        sb.append(middle);
        sb.append(second);
        sb.append(suffix);
        return sb;
    }

    /**
     * Ends a builder with a last int value and a suffix, and returns the text.
     */
    public static String o(StringBuilder sb, int value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * The ids of all 10 compressed archive formats, 1 to 10, matching the cases of j(int).
     */
    public static int[] f() {
        return w.f_2.c(10);
    }

    /**
     * Maps a compressed archive format id from 1 to 10 to its file extension; any other id throws a
     * NullPointerException.
     */
    public static String j(int format) {
        switch (format) {
            case 1:
                return "7z";
            case 2:
                return "arj";
            case 3:
                return "deb";
            case 4:
                return "gz";
            case 5:
                return "pkg";
            case 6:
                return "rar";
            case 7:
                return "rpm";
            case 8:
                return "tar";
            case 9:
                return "z";
            case 10:
                return "zip";
            default:
                throw null;
        }
    }

    /**
     * The ids of all 6 e-book formats, 1 to 6, matching the cases of k(int).
     */
    public static int[] g() {
        return w.f_2.c(6);
    }

    /**
     * Maps a e-book format id from 1 to 6 to its file extension; any other id throws a
     * NullPointerException.
     */
    public static String k(int format) {
        switch (format) {
            case 1:
                return "azw";
            case 2:
                return "azw3";
            case 3:
                return "epub";
            case 4:
                return "fb2";
            case 5:
                return "ibooks";
            case 6:
                return "mobi";
            default:
                throw null;
        }
    }

    /**
     * The ids of all 14 image formats, 1 to 14, matching the cases of l(int).
     */
    public static int[] h() {
        return w.f_2.c(14);
    }

    /**
     * Maps a image format id from 1 to 14 to its file extension; any other id throws a
     * NullPointerException.
     */
    public static String l(int format) {
        switch (format) {
            case 1:
                return "ai";
            case 2:
                return "bmp";
            case 3:
                return "gif";
            case 4:
                return "heic";
            case 5:
                return "ico";
            case 6:
                return "jpeg";
            case 7:
                return "jpg";
            case 8:
                return "png";
            case 9:
                return "ps";
            case 10:
                return "psd";
            case 11:
                return "svg";
            case 12:
                return "tif";
            case 13:
                return "tiff";
            case 14:
                return "webp";
            default:
                throw null;
        }
    }

    /**
     * The ids of all 14 system formats, 1 to 14, matching the cases of m(int).
     */
    public static int[] i() {
        return w.f_2.c(14);
    }

    /**
     * Maps a system format id from 1 to 14 to its file extension; any other id throws a
     * NullPointerException.
     */
    public static String m(int format) {
        switch (format) {
            case 1:
                return "bak";
            case 2:
                return "cab";
            case 3:
                return "cfg";
            case 4:
                return "cpl";
            case 5:
                return "cur";
            case 6:
                return "dll";
            case 7:
                return "dmp";
            case 8:
                return "drv";
            case 9:
                return "icns";
            case 10:
                return "ini";
            case 11:
                return "lnk";
            case 12:
                return "msi";
            case 13:
                return "sys";
            case 14:
                return "tmp";
            default:
                throw null;
        }
    }
}
