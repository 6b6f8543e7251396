/*
 * Gson-mapped response that carries a success flag, an error code and a page count, with value
 * equality over all three fields. The second constructor fills in defaults from a flags mask.
 */
package app.search2;

import android.support.v4.media.d_2;

import kotlin.jvm.internal.DefaultConstructorMarker;

import xi.e0_2;

public final class SearchPageCountDto {
    @com.google.gson.annotations.SerializedName("success")
    public final boolean success;
    @com.google.gson.annotations.SerializedName("errorCode")
    public final String errorCode;
    @com.google.gson.annotations.SerializedName("numPages")
    public final int numPages;

    public SearchPageCountDto(boolean success, String errorCode, int numPages) {
        e0_2.j(errorCode, "errorCode");
        this.success = success;
        this.errorCode = errorCode;
        this.numPages = numPages;
    }

    public SearchPageCountDto(boolean success, String errorCode, int numPages, int flags, DefaultConstructorMarker marker) {
        // Example: flags 4 gives numPages 1 whatever value was passed, while flags 0 keeps it. No
        // other bit is checked here.
        this(success, errorCode, (flags & 4) != 0 ? 1 : numPages);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SearchPageCountDto)) return false;

        SearchPageCountDto dto = (SearchPageCountDto) other;
        if (this.success != dto.success) return false;
        if (!e0_2.b(this.errorCode, dto.errorCode)) return false;
        return this.numPages == dto.numPages;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so instances that compare equal also combine the
        // same inputs.
        return Integer.hashCode(this.numPages) + d_2.b(this.errorCode, (this.success ? 1 : 0) * 31, 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SearchPageCountDto(success=");
        sb.append(this.success);
        sb.append(", errorCode=");
        sb.append(this.errorCode);
        sb.append(", numPages=");
        return android.support.v4.media.b_2.o(sb, this.numPages, ")");
    }
}
