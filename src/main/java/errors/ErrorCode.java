/*
 * Enumerates error conditions, each tied to a numeric code; the codes are not in declaration order
 * and NO_TYPE uses -1.
 */
package errors;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum ErrorCode {
    INITIALISE_FAILED(10),
    LOST_NETWORK(20),
    LOST_WIFI(21),
    LOW_BATTERY(40),
    SCAN_FAILED(50),
    MEDIA_REMOVED(30),
    ACCOUNT_SUSPENDED(11),
    LOGGED_OUT(2),
    NOT_AUTHENTICATED(131),
    NO_ACCOUNT_INFO(91),
    NOT_ENABLED(133),
    NO_TYPE(-1);

    /**
     * All twelve codes are distinct, so code could serve as a lookup key.
     */
    public final int code;

    // The lookup by code is built here but not kept
    static {
        // A Companion is built and dropped; it holds no state.
        new Companion(null);
        ErrorCode[] codes = values();
        int capacity = MapsKt.mapCapacity(codes.length);
        // Capacity never falls below 16, and LinkedHashMap keeps the constants in declaration
        // order.
        Map<Integer, ErrorCode> errorCodeMap = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (ErrorCode errorCode : codes) {
            errorCodeMap.put(errorCode.code, errorCode);
        }
    }

    ErrorCode(int code) {
        this.code = code;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}
    }
}
