/*
 * Groups document formats into families. Each family holds a list of type strings resolved from
 * file extensions through MimeTypes.getMimeType, and TEXT also has two literal type strings. The
 * lists are built once, when the enum class is first initialized, so every later read of a
 * constant sees the same list instance.
 */
package app.backup.document;

import java.util.Arrays;
import java.util.Collections;

import app.util.MimeTypes;

import java.util.List;

public enum FileFormat {
    /**
     * PDF is the only family with a single entry, and its singleton list rejects any change.
     */
    PDF(Collections.singletonList(MimeTypes.getMimeType("pdf"))),
    WORD(Arrays.asList(new String[]{
            MimeTypes.getMimeType("doc"),
            MimeTypes.getMimeType("docx"),
            MimeTypes.getMimeType("wbk"),
            MimeTypes.getMimeType("docm"),
            MimeTypes.getMimeType("dotx"),
            MimeTypes.getMimeType("dotm")
    })),
    EXCEL(Arrays.asList(new String[]{
            MimeTypes.getMimeType("xls"),
            MimeTypes.getMimeType("xlsx"),
            MimeTypes.getMimeType("xlsb"),
            MimeTypes.getMimeType("xlsm"),
            MimeTypes.getMimeType("xlt"),
            MimeTypes.getMimeType("xltm"),
            MimeTypes.getMimeType("xltx"),
            MimeTypes.getMimeType("xlw"),
            MimeTypes.getMimeType("xml"),
            MimeTypes.getMimeType("xps")
    })),
    POWERPOINT(Arrays.asList(new String[]{
            MimeTypes.getMimeType("ppt"),
            MimeTypes.getMimeType("pptx"),
            MimeTypes.getMimeType("pot"),
            MimeTypes.getMimeType("potm"),
            MimeTypes.getMimeType("potx"),
            MimeTypes.getMimeType("pps"),
            MimeTypes.getMimeType("ppsm"),
            MimeTypes.getMimeType("ppsx"),
            MimeTypes.getMimeType("pptm")})),
    OPEN_DOCUMENT(Arrays.asList(new String[]{
            MimeTypes.getMimeType("odt"),
            MimeTypes.getMimeType("ott"),
            MimeTypes.getMimeType("oth"),
            MimeTypes.getMimeType("odm"),
            MimeTypes.getMimeType("odg"),
            MimeTypes.getMimeType("otp"),
            MimeTypes.getMimeType("ods"),
            MimeTypes.getMimeType("ots"),
            MimeTypes.getMimeType("odc"),
            MimeTypes.getMimeType("odf"),
            MimeTypes.getMimeType("odb"),
            MimeTypes.getMimeType("odi"),
            MimeTypes.getMimeType("oxt")
    })),
    /**
     * The last two entries are literal MIME type strings instead of lookups by extension.
     */
    TEXT(Arrays.asList(new String[]{
            MimeTypes.getMimeType("txt"),
            MimeTypes.getMimeType("html"),
            MimeTypes.getMimeType("md"),
            "text/csv",
            "application/rtf"
    })),
    OTHER(Arrays.asList(new String[]{
            MimeTypes.getMimeType("json"),
            MimeTypes.getMimeType("latex"),
            MimeTypes.getMimeType("epub")
    }));

    /**
     * Holds the strings getMimeType returned for the listed extensions, plus TEXT's literals, in
     * declaration order: for example six for WORD and thirteen for OPEN_DOCUMENT. Lists from
     * Arrays.asList allow set but throw on add or remove. Each list is shared by every user of its
     * constant.
     */
    public final List<String> extensions;

    FileFormat(List<String> extensions) {
        this.extensions = extensions;
    }
}
