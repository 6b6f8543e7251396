/*
 * Static helpers, mostly lookups from 1-based format numbers to extension strings for the audio
 * and disk image groups. audioFormatIds and diskImageFormatIds pass each group's case count to
 * w.f_2.c, and MimeIconMapper feeds each returned number into the matching extension method. The
 * remaining helpers name decoder commands, join strings with numbers and build a Koin
 * StringQualifier.
 */
package app.files;

public final class FormatExtensions {
    /**
     * Maps 1 to 24 to an audio extension without a dot, for example 17 to "mp3"; any other value,
     * 0 included, reaches throw null and raises a NullPointerException.
     */
    public static final String audioExtension(int format) {
        switch (format) {
            case 1:
                return "aa";
            case 2:
                return "aac";
            case 3:
                return "aax";
            case 4:
                return "alac";
            case 5:
                return "aif";
            case 6:
                return "aiff";
            case 7:
                return "ape";
            case 8:
                return "amr";
            case 9:
                return "au";
            case 10:
                return "cda";
            case 11:
                return "flac";
            case 12:
                return "mid";
            case 13:
                return "midi";
            case 14:
                return "m4a";
            case 15:
                return "m4b";
            case 16:
                return "m4p";
            case 17:
                return "mp3";
            case 18:
                return "mpa";
            case 19:
                return "ogg";
            case 20:
                return "tta";
            case 21:
                return "ra";
            case 22:
                return "wav";
            case 23:
                return "wma";
            case 24:
                return "wpl";
            default:
                throw null;
        }
    }

    /**
     * 24 matches the number of cases in audioExtension.
     */
    public static final int[] audioFormatIds() {
        return w.f_2.c(24);
    }

    /**
     * Same scheme for 21 disk image extensions, for example 3 to "iso"; values outside 1 to 21
     * raise a NullPointerException.
     */
    public static final String diskImageExtension(int format) {
        switch (format) {
            case 1:
                return "bin";
            case 2:
                return "dmg";
            case 3:
                return "iso";
            case 4:
                return "toast";
            case 5:
                return "vcd";
            case 6:
                return "mds";
            case 7:
                return "mdf";
            case 8:
                return "mdx";
            case 9:
                return "b5t";
            case 10:
                return "b6t";
            case 11:
                return "bwt";
            case 12:
                return "ccd";
            case 13:
                return "isz";
            case 14:
                return "nrg";
            case 15:
                return "cdi";
            case 16:
                return "img";
            case 17:
                return "vhd";
            case 18:
                return "tc";
            case 19:
                return "isci";
            case 20:
                return "vmdk";
            case 21:
                return "vdi";
            default:
                throw null;
        }
    }

    /**
     * Only 1, 2 and 3 have names; any other value returns the four-letter text "null", not a null
     * reference.
     */
    public static final String decoderCommandName(int command) {
        return command == 1 ? "INITIALIZE" : command == 2 ? "SWITCH_TO_SOURCE_SERVICE" : command == 3 ? "DECODE_DATA" : "null";
    }

    /**
     * 21 matches the number of cases in diskImageExtension.
     */
    public static final int[] diskImageFormatIds() {
        return w.f_2.c(21);
    }

    /**
     * Concatenates in argument order, for example ("w", 3, "x", 4) gives "w3x4".
     */
    public static final String joinParts(String str, int first, String str2, int second) {
        return str + first + str2 + second;
    }

    /**
     * The returned qualifier is built from str alone.
     */
    public static final org.koin.core.qualifier.StringQualifier createFileRequest(org.koin.core.module.Module first, org.koin.core.instance.SingleInstanceFactory second, String str) {
        new kotlin.Pair<>(first, second);
        return new org.koin.core.qualifier.StringQualifier(str);
    }
}
