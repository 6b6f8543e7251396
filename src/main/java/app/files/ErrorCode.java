/*
 * Error codes as strings, each tied to one constant. The static block builds codeMap from values()
 * in declaration order, and Companion.fromCode looks a string up in it, falling back to UNKNOWN.
 * Some code strings appear on more than one constant, so a lookup of such a string yields only one
 * of them.
 */
package app.files;

import java.util.LinkedHashMap;

public enum ErrorCode {


    UNKNOWN("#0000"),
    METHOD_NOT_VALID("#0001"),
    INVALID_PARAMETER("##0002"),
    DATA_ACCESS_FAILURE("##0003"),
    DATABASE_OFFLINE("#0004"),
    CLIENT_ACTIVE("#0005"),
    NOT_AUTHENTICATED("#1000"),
    INVALID_USERNAME_PASSWORD("#1001"),
    SUB_DOMAIN_NOT_FOUND("#1002"),
    INVALID_AUTO_LOGIN("#1003"),
    ERROR_UPDATING_ACCOUNT("#1004"),
    INVALID_USERNAME("#1005"),
    INVALID_PASSWORD("#1006"),
    INVALID_SUB_DOMAIN("#1007"),
    INVALID_ACCOUNT("#1008"),
    USERNAME_NOT_VALID("#1009"),
    CLIENT_NOT_FOUND("#1010"),
    BRAND_NOT_FOUND("#1011"),
    PARENT_NOT_FOUND("#2000"),
    FILE_EXISTS("#2001"),
    FILE_HAS_CHANGED("#2002"),
    FILE_NOT_FOUND("#2003"),
    DELETE_FAILED("#2004"),
    INVALID_FILE_TYPE("#2005"),
    INVALID_PARENT("#2006"),
    FOLDER_EXISTS("#2007"),
    DIRECTORY_NOT_EMPTY("#2008"),
    SHARING_NOT_SUPPORTED("#3000"),
    SHARE_NOT_FOUND("#3001"),
    NO_PUBLIC_SHARE("#3002"),
    NOT_SHARED_WITH_YOU("#3003"),
    NOT_PUBLIC_DOWNLOAD("#3004"),
    INHERITED_SHARE("#3005"),
    READ_ONLY_SHARE("#3006"),
    NO_SHARE_ADDRESS("#3007"),
    SHARE_LINK_NOT_FOUND("#3008"),
    INVALID_EMAIL("#3009"),
    INVALID_SHARE_NAME("#3010"),
    UPDATE_SHARE_FAILED("#3011"),
    DATA_NOT_UPLOADED("#4000"),
    DATA_LOCKED("#4001"),
    NO_TRANSFER_SERVER("#4002"),
    NO_FILES_SENT("#4003"),
    TOO_MANY_FILES_SENT("#4004"),
    DATA_CHANGED("#4005"),
    VIDEO_QUALITY_NOT_FOUND("#4006"),
    TOO_MANY_CONNECTIONS("#4007"),
    DATA_CORRUPT("4008"),
    UNKNOWN_PLUGIN_ERROR("#5000"),
    PLUGIN_NOT_FOUND("#5001"),
    INVALID_EXTENSION("#5002"),
    PLUGIN_NOT_ACTIVE("#5003"),
    UNKNOWN_VERSION_ERROR("#6000"),
    VERSION_NOT_FOUND("#6001"),
    VERSION_NOT_COMPLETE("#6002"),
    VERSION_NOT_CHANGED("#6003"),
    VERSION_GENERIC_ERROR("#6004"),
    READ_ONLY_TEAM_FOLDER("#7000"),
    ACCESS_DENIED("#7001"),
    /**
     * Shares "#1005" with INVALID_USERNAME; being declared later, this constant is what
     * fromCode("#1005") returns.
     */
    INVALID_USER("#1005"),
    /**
     * Shares "#1000" with NOT_AUTHENTICATED, so fromCode("#1000") returns this constant.
     */
    SESSION_NOT_AUTHENTICATED("#1000");

    public static final Companion Companion = new Companion(null);
    public static final LinkedHashMap codeMap;
    /**
     * The string looked up by fromCode; matching is exact, including the leading characters.
     */
    public final String code;

    // Maps each code string to its constant; later constants with a duplicate code win.
    static {
        ErrorCode[] codes = values();
        int capacity = kotlin.collections.MapsKt.mapCapacity(codes.length);
        // The capacity from Kotlin's mapCapacity is raised to at least 16 before allocation.
        int initialCapacity = capacity < 16 ? 16 : capacity;
        LinkedHashMap map = new LinkedHashMap<>(initialCapacity);
        for (ErrorCode errorCode : codes) {
            map.put(errorCode.code, errorCode);
        }
        codeMap = map;
    }

    ErrorCode(String code) {
        this.code = code;
    }


    public static final class Companion {
        public final ErrorCode fromCode(String code) {
            // Any string without an exact entry, including null, misses the map.
            ErrorCode errorCode = (ErrorCode) ErrorCode.codeMap.get(code);
            // Unmatched codes map to UNKNOWN, so callers never get null.
            return errorCode == null ? ErrorCode.UNKNOWN : errorCode;
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {}
    }
}
