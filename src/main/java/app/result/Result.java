/*
 * Models the outcome of a request as a Result, which is a success payload, a loading state, an
 * empty response, a display-oriented ErrorInfo, or one of many parcelable ServiceError kinds
 * grouped by area. Every Result has a public errorInfo field. Among the constructors shown, only
 * ErrorInfo's assigns it, and it assigns it to the ErrorInfo itself. getErrorInfo returns a
 * default ErrorInfo when the field is empty. Each ServiceError leaf writes exactly one string to a
 * Parcel and builds itself from that string through its CREATOR. All types are also Serializable
 * through Result. Equality and hashing on each type use only that type's own fields and never
 * errorInfo.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.openaccess.R;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base of every outcome. T is used only by Success and Loading; ErrorInfo and the ServiceError
 * tree extend the raw type, so they carry no payload type.
 */
public abstract class Result<T> implements Serializable {
    /**
     * Shared, mutable and public, and left out of every equals and hashCode below. Results built
     * here other than ErrorInfo start with null, which getErrorInfo replaces with a default on
     * read.
     */
    public ErrorInfo errorInfo;

    /**
     * Successful outcome holding one payload. Its errorInfo stays null, so getErrorInfo on a
     * Success yields a fresh default ErrorInfo.
     */
    public static final class Success<T> extends Result<T> {
        /**
         * May be null. Java serialization of a Success fails at runtime if this value is not
         * itself Serializable.
         */
        public final T data;

        public Success(T t) {
            // super(null) resolves to Result's marker constructor, which only runs the no-argument
            // one.
            super(null);
            this.data = t;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // A Loading or any other Result holding the same data is still unequal, because only
            // Success instances pass this check.
            if (!(obj instanceof Success)) {
                return false;
            }
            Success success = (Success) obj;
            // Intrinsics.areEqual returns true for two nulls and otherwise calls data.equals, so
            // Success(null) equals Success(null).
            if (!Intrinsics.areEqual(this.data, success.data)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            T t = this.data;
            // Null data hashes to 0, which keeps hashCode consistent with the null-safe equality
            // above.
            if (t == null) {
                return 0;
            }
            return t.hashCode();
        }

        @Override
        public final String toString() {
            return "Success(data=" + this.data + ')';
        }
    }

    /**
     * Error description for display: three resource ids, a reason and an optional cause. Because
     * it is itself a Result, it can be returned as an outcome directly or attached to another
     * Result through errorInfo.
     */
    public static final class ErrorInfo extends Result {
        /**
         * Optional. It is null whenever the masked constructor's bit 16 is set or the caller
         * passes null.
         */
        public final Exception cause;
        /**
         * Defaults to 0 when bit 4 of the masked constructor's mask is set.
         */
        public final int msgArrayResId;
        public final int msgResId;
        /**
         * Never null once constructed, because the primary constructor rejects null. That
         * guarantee is why hashCode calls reason.hashCode() without a guard.
         */
        public final ErrorReason reason;
        /**
         * Defaults to 0 when bit 1 of the mask is set.
         */
        public final int titleResId;

        public ErrorInfo(int i, int i2, int i3, ErrorReason errorReason, Exception exc) {
            super(null);
            // Throws instead of storing a null reason. A caller that wants UNKNOWN must go through
            // the masked constructor with bit 8 set.
            Intrinsics.checkNotNullParameter(errorReason, "reason");
            this.titleResId = i;
            this.msgResId = i2;
            this.msgArrayResId = i3;
            this.reason = errorReason;
            this.cause = exc;
            // Points the inherited errorInfo at this object, so getErrorInfo on an ErrorInfo
            // returns the same instance instead of building a default.
            errorInfo = this;
        }

        /**
         * Each set bit of i4 replaces one argument with its default: 1 sets titleResId to 0, 2
         * sets msgResId to 0, 4 sets msgArrayResId to 0, 8 sets reason to UNKNOWN, and 16 sets
         * cause to null. For example, i4 = 24 keeps the three ids but forces UNKNOWN and a null
         * cause. A null reason with bit 8 clear still reaches the null check and throws.
         */
        public ErrorInfo(int i, int i2, int i3, ErrorReason errorReason, Exception exc, int i4, DefaultConstructorMarker marker) {
            this((i4 & 1) != 0 ? 0 : i, (i4 & 2) != 0 ? 0 : i2, (i4 & 4) != 0 ? 0 : i3, (i4 & 8) != 0 ? Result.ErrorReason.UNKNOWN : errorReason, (i4 & 16) != 0 ? null : exc);
        }

        public ErrorInfo() {
            // 31 is 1+2+4+8+16, so every field takes its default and the zeros and nulls passed
            // here are ignored.
            this(0, 0, 0, null, null, 31, null);
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // The class is final, so only another ErrorInfo can match.
            if (!(obj instanceof ErrorInfo)) {
                return false;
            }
            ErrorInfo errorInfo = (ErrorInfo) obj;
            // The cheap int comparisons run first, and any mismatch returns at once.
            if (this.titleResId != errorInfo.titleResId) {
                return false;
            }
            if (this.msgResId != errorInfo.msgResId) {
                return false;
            }
            if (this.msgArrayResId != errorInfo.msgArrayResId) {
                return false;
            }
            // Enum constants are singletons, so reference comparison is exact.
            if (this.reason != errorInfo.reason) {
                return false;
            }
            // Null-safe, so two null causes match. Throwable does not override equals, so two
            // distinct exception objects differ unless their class defines equality.
            if (!Intrinsics.areEqual(this.cause, errorInfo.cause)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Starts the running hash from titleResId, multiplied by 31.
            int titleHash = Integer.hashCode(this.titleResId) * 31;
            int msgHash = android.support.v4.media.a_2.g(this.msgResId, titleHash, 31);
            int msgArrayHash = android.support.v4.media.a_2.g(this.msgArrayResId, msgHash, 31);
            // Adds the reason's hash to the value from the two message ids and scales by 31. Enum
            // hash codes are identity-based, so this number can change between runs and is not fit
            // to persist.
            int reasonHash = (this.reason.hashCode() + msgArrayHash) * 31;
            Exception exc = this.cause;
            // A null cause adds 0, in line with the null-safe comparison in equals.
            return reasonHash + (exc == null ? 0 : exc.hashCode());
        }

        @Override
        public final String toString() {
            int i = this.msgArrayResId;
            ErrorReason errorReason = this.reason;
            Exception exc = this.cause;
            // The title and message ids go into the text first; the array id, reason and cause are
            // appended below in that order.
            StringBuilder builder = android.support.v4.media.b_2.q("Error(titleResId=", this.titleResId, ", msgResId=", this.msgResId, ", msgArrayResId=");
            builder.append(i);
            builder.append(", reason=");
            builder.append(errorReason);
            builder.append(", cause=");
            builder.append(exc);
            builder.append(")");
            return builder.toString();
        }
    }

    /**
     * In-progress outcome with a message string resource and optional partial data. The same class
     * is used whether or not any data has arrived yet.
     */
    public static final class Loading<T> extends Result<T> {
        /**
         * Null in the default state.
         */
        public final T data;
        /**
         * Set to R.string.gbl_loading when the no-argument constructor is used.
         */
        public final int msgResId;

        public Loading() {
            // Mask 3 sets both default bits, so the 0 and null passed here are ignored and the
            // result equals new Loading(R.string.gbl_loading, null).
            this(0, null, 3, null);
        }

        /**
         * Bit 1 of i2 replaces i with R.string.gbl_loading, and bit 2 replaces obj with null. For
         * example, i2 = 2 keeps the caller's message id and drops the data.
         */
        public Loading(int i, Object obj, int i2, DefaultConstructorMarker marker) {
            // The cast to T is unchecked, so an obj of the wrong type is only detected later,
            // where data is used as a T.
            this((i2 & 1) != 0 ? R.string.gbl_loading : i, (T) ((i2 & 2) != 0 ? null : obj));
        }

        public Loading(int i, T t) {
            super(null);
            this.msgResId = i;
            this.data = t;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Loading)) {
                return false;
            }
            Loading loading = (Loading) obj;
            // Compares the message id first, then the data null-safely, so two default Loading
            // instances are equal.
            if (this.msgResId != loading.msgResId) {
                return false;
            }
            if (!Intrinsics.areEqual(this.data, loading.data)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // msgResId times 31, plus the data hash or 0 for null data.
            int iHashCode = Integer.hashCode(this.msgResId) * 31;
            T t = this.data;
            return iHashCode + (t == null ? 0 : t.hashCode());
        }

        @Override
        public final String toString() {
            return "Loading(msgResId=" + this.msgResId + ", data=" + this.data + ')';
        }
    }

    /**
     * A request that succeeded with no data in its body.
     */
    public static final class NullOrEmptyResponse<T> extends Result<T> {
        /**
         * Declares no fields and does not override equals or hashCode, so two instances are equal
         * only if they are the same object, unlike the other outcomes.
         */
        public NullOrEmptyResponse() {
            super(null);
        }
    }

    /**
     * Root of the parcelable failures. It extends the raw Result and adds Parcelable, and each
     * concrete leaf supplies its own CREATOR, describeContents and writeToParcel.
     */
    public static abstract class ServiceError extends Result implements Parcelable {

        /**
         * Bit 1 of i replaces str with an empty string. Every group constructor and the two direct
         * leaves pass mask 1, so they all reach the check below with "".
         */
        public ServiceError(String str, int i, DefaultConstructorMarker marker) {
            this((i & 1) != 0 ? "" : str);
        }

        public ServiceError(String str) {
            super(null);
            // A null event throws here. The masked path cannot trigger this, because it
            // substitutes the empty string first.
            Intrinsics.checkNotNullParameter(str, "event");
        }

        public ServiceError() {
            // Same as calling the masked constructor with mask 1 and no string.
            this(null, 1, null);
        }
    }

    /**
     * Groups authentication failures. Each of its leaves requires a non-null errorCode string and
     * round-trips it through a Parcel.
     */
    public static abstract class AuthError extends ServiceError {

        /**
         * Authentication leaf that wraps a single required errorCode. It is Parcelable as a
         * ServiceError and Serializable through Result.
         */
        public static final class AccountNotFound extends Result.AuthError {
            /**
             * Android finds the unmarshalling factory through a public static field named exactly
             * CREATOR, so renaming it or making it non-static breaks reading this type from a
             * Parcel.
             */
            public static final Parcelable.Creator<Result.AuthError.AccountNotFound> CREATOR = new Creator();
            public final String errorCode;

            /**
             * Implements the raw Parcelable.Creator, so its methods return Object and Object[].
             * The typed CREATOR field above accepts it through an unchecked conversion.
             */
            public static final class Creator implements Parcelable.Creator {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // Reads back the one string that writeToParcel wrote. If that slot holds null,
                    // the constructor's null check throws instead of creating an instance.
                    return new AccountNotFound(parcel.readString());
                }

                @Override
                public final Object[] newArray(int i) {
                    // The framework uses this to build typed arrays, and every slot starts out
                    // null.
                    return new AccountNotFound[i];
                }
            }

            public AccountNotFound(String str) {
                // super(null) selects AuthError's marker constructor, which runs AuthError() and
                // in turn ServiceError with mask 1.
                super(null);
                // Rejects null, which is what allows hashCode to call errorCode.hashCode() with no
                // guard.
                Intrinsics.checkNotNullParameter(str, "errorCode");
                this.errorCode = str;
            }

            @Override
            public final int describeContents() {
                // 0 tells the framework that the flattened object contains no file descriptors.
                return 0;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // The class is final, so only another AccountNotFound passes. BrandNotFound("x")
                // is never equal to AccountNotFound("x").
                if (!(obj instanceof AccountNotFound)) {
                    return false;
                }
                AccountNotFound accountNotFound = (AccountNotFound) obj;
                // Compares the codes only. errorInfo plays no part, so two instances with the same
                // code but different attached info are equal.
                if (!Intrinsics.areEqual(this.errorCode, accountNotFound.errorCode)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // Equal instances share a code and so share this hash.
                return this.errorCode.hashCode();
            }

            @Override
            public final String toString() {
                return android.support.v4.media.d_2.e("AccountNotFound(errorCode=", this.errorCode, ")");
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                Intrinsics.checkNotNullParameter(parcel, "out");
                // The flags argument is ignored and only errorCode is written. errorInfo is not
                // written, so the copy read back has none until one is assigned.
                parcel.writeString(this.errorCode);
            }
        }

        /**
         * Authentication leaf carrying a required code for a failed account update.
         */
        public static final class AccountUpdateError extends Result.AuthError {
            public static final Parcelable.Creator<Result.AuthError.AccountUpdateError> CREATOR = new Creator();
            /**
             * Non-null for every constructed instance because of the constructor's check.
             */
            public final String errorCode;

            public static final class Creator implements Parcelable.Creator {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // The read order must mirror writeToParcel, which writes this one string and
                    // nothing else.
                    return new AccountUpdateError(parcel.readString());
                }

                @Override
                public final Object[] newArray(int i) {
                    return new AccountUpdateError[i];
                }
            }

            public AccountUpdateError(String str) {
                // Runs the AuthError constructor chain, which passes ServiceError an empty event
                // string.
                super(null);
                // A null code throws here, before the field is assigned.
                Intrinsics.checkNotNullParameter(str, "errorCode");
                this.errorCode = str;
            }

            @Override
            public final int describeContents() {
                return 0;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // Only an AccountUpdateError can match, since the class is final; a parent-type
                // reference holding another leaf fails this test.
                if (!(obj instanceof AccountUpdateError)) {
                    return false;
                }
                AccountUpdateError accountUpdateError = (AccountUpdateError) obj;
                if (!Intrinsics.areEqual(this.errorCode, accountUpdateError.errorCode)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // Needs no null branch because the constructor guarantees a non-null code.
                return this.errorCode.hashCode();
            }

            @Override
            public final String toString() {
                return android.support.v4.media.d_2.e("AccountUpdateError(errorCode=", this.errorCode, ")");
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                Intrinsics.checkNotNullParameter(parcel, "out");
                // Writes exactly one string, which the Creator reads back in the same position.
                parcel.writeString(this.errorCode);
            }
        }

        /**
         * Authentication leaf holding a required code string, with the same parcel layout as its
         * sibling leaves.
         */
        public static final class BrandNotFound extends Result.AuthError {
            public static final Parcelable.Creator<Result.AuthError.BrandNotFound> CREATOR = new Creator();
            public final String errorCode;

            public static final class Creator implements Parcelable.Creator {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // A parcel holding null at this position makes the constructor throw rather
                    // than yield an instance with a null code.
                    return new BrandNotFound(parcel.readString());
                }

                @Override
                public final Object[] newArray(int i) {
                    // Returns an array of length i whose slots are all null.
                    return new BrandNotFound[i];
                }
            }

            public BrandNotFound(String str) {
                super(null);
                // Guarantees that errorCode is never null after construction.
                Intrinsics.checkNotNullParameter(str, "errorCode");
                this.errorCode = str;
            }

            @Override
            public final int describeContents() {
                // No file descriptors are written, so the flag value is 0.
                return 0;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // Unequal to any other leaf even if that leaf holds the same code.
                if (!(obj instanceof BrandNotFound)) {
                    return false;
                }
                BrandNotFound brandNotFound = (BrandNotFound) obj;
                if (!Intrinsics.areEqual(this.errorCode, brandNotFound.errorCode)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // Uses the String hash of the code, consistent with the code-only equality above.
                return this.errorCode.hashCode();
            }

            @Override
            public final String toString() {
                return android.support.v4.media.d_2.e("BrandNotFound(errorCode=", this.errorCode, ")");
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                Intrinsics.checkNotNullParameter(parcel, "out");
                // The flags argument i is not consulted; the output is the same for every flag
                // value.
                parcel.writeString(this.errorCode);
            }
        }

        /**
         * Authentication leaf holding one mandatory code string.
         */
        public static final class ClientNotFound extends Result.AuthError {
            public static final Parcelable.Creator<Result.AuthError.ClientNotFound> CREATOR = new Creator();
            public final String errorCode;

            public static final class Creator implements Parcelable.Creator {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // Builds a new instance from the single string at the parcel's current read
                    // position.
                    return new ClientNotFound(parcel.readString());
                }

                @Override
                public final Object[] newArray(int i) {
                    return new ClientNotFound[i];
                }
            }

            public ClientNotFound(String str) {
                // super(null) only picks AuthError's marker overload; the null is not kept
                // anywhere.
                super(null);
                // Null is refused here, which keeps equals, hashCode and writeToParcel free of
                // null handling for this field.
                Intrinsics.checkNotNullParameter(str, "errorCode");
                this.errorCode = str;
            }

            @Override
            public final int describeContents() {
                return 0;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // instanceof on this final class accepts only another ClientNotFound.
                if (!(obj instanceof ClientNotFound)) {
                    return false;
                }
                ClientNotFound clientNotFound = (ClientNotFound) obj;
                // areEqual falls back to String.equals, so codes compare by content, not by
                // reference.
                if (!Intrinsics.areEqual(this.errorCode, clientNotFound.errorCode)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // Equal codes give equal hashes, which keeps the equals and hashCode contract.
                return this.errorCode.hashCode();
            }

            @Override
            public final String toString() {
                return android.support.v4.media.d_2.e("ClientNotFound(errorCode=", this.errorCode, ")");
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                Intrinsics.checkNotNullParameter(parcel, "out");
                // A round trip through a Parcel keeps the code but leaves errorInfo null.
                parcel.writeString(this.errorCode);
            }
        }

        /**
         * Authentication leaf carrying a required code; the only state it contributes is that
         * string.
         */
        public static final class InvalidAutoLogin extends Result.AuthError {
            /**
             * Looked up by name during unmarshalling, so it must stay public, static and named
             * CREATOR.
             */
            public static final Parcelable.Creator<Result.AuthError.InvalidAutoLogin> CREATOR = new Creator();
            public final String errorCode;

            public static final class Creator implements Parcelable.Creator {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // Reads the one string field back; a null read here throws in the constructor.
                    return new InvalidAutoLogin(parcel.readString());
                }

                @Override
                public final Object[] newArray(int i) {
                    return new InvalidAutoLogin[i];
                }
            }

            public InvalidAutoLogin(String str) {
                // Chains through AuthError to ServiceError, whose event check passes because mask
                // 1 supplies "".
                super(null);
                // The check runs after the super chain, so the parent constructors have already
                // run when a null code throws.
                Intrinsics.checkNotNullParameter(str, "errorCode");
                this.errorCode = str;
            }

            @Override
            public final int describeContents() {
                return 0;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // Different leaf types never compare equal, even when their codes are identical.
                if (!(obj instanceof InvalidAutoLogin)) {
                    return false;
                }
                InvalidAutoLogin invalidAutoLogin = (InvalidAutoLogin) obj;
                if (!Intrinsics.areEqual(this.errorCode, invalidAutoLogin.errorCode)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // errorInfo is left out of the hash just as it is left out of equals.
                return this.errorCode.hashCode();
            }

            @Override
            public final String toString() {
                return android.support.v4.media.d_2.e("InvalidAutoLogin(errorCode=", this.errorCode, ")");
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                Intrinsics.checkNotNullParameter(parcel, "out");
                // Only the code crosses the Parcel; the read side rebuilds everything else through
                // the constructor.
                parcel.writeString(this.errorCode);
            }
        }

        /**
         * Authentication leaf with one required code string.
         */
        public static final class InvalidPassword extends Result.AuthError {
            public static final Parcelable.Creator<Result.AuthError.InvalidPassword> CREATOR = new Creator();
            public final String errorCode;

            public static final class Creator implements Parcelable.Creator {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // The Creator relies on writeToParcel having written a non-null string, which
                    // holds because the field can never be null.
                    return new InvalidPassword(parcel.readString());
                }

                @Override
                public final Object[] newArray(int i) {
                    return new InvalidPassword[i];
                }
            }

            public InvalidPassword(String str) {
                super(null);
                // Throws on a null code, so every live instance has a non-null errorCode.
                Intrinsics.checkNotNullParameter(str, "errorCode");
                this.errorCode = str;
            }

            @Override
            public final int describeContents() {
                return 0;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // Rejects null, other leaves and non-Result objects alike.
                if (!(obj instanceof InvalidPassword)) {
                    return false;
                }
                InvalidPassword invalidPassword = (InvalidPassword) obj;
                if (!Intrinsics.areEqual(this.errorCode, invalidPassword.errorCode)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // Safe to dereference because the constructor enforced non-null.
                return this.errorCode.hashCode();
            }

            @Override
            public final String toString() {
                return android.support.v4.media.d_2.e("InvalidPassword(errorCode=", this.errorCode, ")");
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                Intrinsics.checkNotNullParameter(parcel, "out");
                // Writes only the code; the parcel flags are ignored.
                parcel.writeString(this.errorCode);
            }
        }

        /**
         * Authentication leaf storing one mandatory code.
         */
        public static final class InvalidSubDomain extends Result.AuthError {
            public static final Parcelable.Creator<Result.AuthError.InvalidSubDomain> CREATOR = new Creator();
            public final String errorCode;

            public static final class Creator implements Parcelable.Creator {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // Reads the single string that writeToParcel stored at this position.
                    return new InvalidSubDomain(parcel.readString());
                }

                @Override
                public final Object[] newArray(int i) {
                    return new InvalidSubDomain[i];
                }
            }

            public InvalidSubDomain(String str) {
                // Reaches ServiceError through AuthError's marker constructor, which passes mask 1
                // and so an empty event.
                super(null);
                // Fails fast on null, so no instance with a missing code can exist.
                Intrinsics.checkNotNullParameter(str, "errorCode");
                this.errorCode = str;
            }

            @Override
            public final int describeContents() {
                return 0;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // The final class makes instanceof an exact type match.
                if (!(obj instanceof InvalidSubDomain)) {
                    return false;
                }
                InvalidSubDomain invalidSubDomain = (InvalidSubDomain) obj;
                if (!Intrinsics.areEqual(this.errorCode, invalidSubDomain.errorCode)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // Hash of the code alone, matching equals.
                return this.errorCode.hashCode();
            }

            @Override
            public final String toString() {
                return android.support.v4.media.d_2.e("InvalidSubDomain(errorCode=", this.errorCode, ")");
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                Intrinsics.checkNotNullParameter(parcel, "out");
                // Writes one string and nothing else, so a reader must read exactly one string
                // back.
                parcel.writeString(this.errorCode);
            }
        }

        /**
         * Authentication leaf that keeps a required code string.
         */
        public static final class InvalidUsername extends Result.AuthError {
            public static final Parcelable.Creator<Result.AuthError.InvalidUsername> CREATOR = new Creator();
            public final String errorCode;

            public static final class Creator implements Parcelable.Creator {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // If the parcel slot is null, the constructor throws while unmarshalling.
                    return new InvalidUsername(parcel.readString());
                }

                @Override
                public final Object[] newArray(int i) {
                    return new InvalidUsername[i];
                }
            }

            public InvalidUsername(String str) {
                super(null);
                // The check makes errorCode a guaranteed non-null field for the rest of the class.
                Intrinsics.checkNotNullParameter(str, "errorCode");
                this.errorCode = str;
            }

            @Override
            public final int describeContents() {
                return 0;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // Only another InvalidUsername can match; a sibling leaf with the same code does
                // not.
                if (!(obj instanceof InvalidUsername)) {
                    return false;
                }
                InvalidUsername invalidUsername = (InvalidUsername) obj;
                if (!Intrinsics.areEqual(this.errorCode, invalidUsername.errorCode)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // No null branch, because null codes never get past the constructor.
                return this.errorCode.hashCode();
            }

            @Override
            public final String toString() {
                return android.support.v4.media.d_2.e("InvalidUsername(errorCode=", this.errorCode, ")");
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                Intrinsics.checkNotNullParameter(parcel, "out");
                // The code is the only state that crosses the Parcel.
                parcel.writeString(this.errorCode);
            }
        }

        /**
         * Authentication leaf holding a required code.
         */
        public static final class NotAuthenticated extends Result.AuthError {
            public static final Parcelable.Creator<Result.AuthError.NotAuthenticated> CREATOR = new Creator();
            public final String errorCode;

            public static final class Creator implements Parcelable.Creator {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // Builds an instance from exactly one string read from the parcel.
                    return new NotAuthenticated(parcel.readString());
                }

                @Override
                public final Object[] newArray(int i) {
                    return new NotAuthenticated[i];
                }
            }

            public NotAuthenticated(String str) {
                // The null argument only chooses AuthError's marker overload.
                super(null);
                // Rejects a null code before the field is set.
                Intrinsics.checkNotNullParameter(str, "errorCode");
                this.errorCode = str;
            }

            @Override
            public final int describeContents() {
                return 0;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // Type test on a final class, so only the same leaf type matches.
                if (!(obj instanceof NotAuthenticated)) {
                    return false;
                }
                NotAuthenticated notAuthenticated = (NotAuthenticated) obj;
                if (!Intrinsics.areEqual(this.errorCode, notAuthenticated.errorCode)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // The String hash of the code; errorInfo does not take part.
                return this.errorCode.hashCode();
            }

            @Override
            public final String toString() {
                return android.support.v4.media.d_2.e("NotAuthenticated(errorCode=", this.errorCode, ")");
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                Intrinsics.checkNotNullParameter(parcel, "out");
                // The flags are unused, and the code is written as the only value.
                parcel.writeString(this.errorCode);
            }
        }

        /**
         * Authentication leaf carrying one required code string.
         */
        public static final class UsernamePasswordNotFound extends Result.AuthError {
            public static final Parcelable.Creator<Result.AuthError.UsernamePasswordNotFound> CREATOR = new Creator();
            public final String errorCode;

            public static final class Creator implements Parcelable.Creator {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // Mirrors writeToParcel: one string in, one string out.
                    return new UsernamePasswordNotFound(parcel.readString());
                }

                @Override
                public final Object[] newArray(int i) {
                    return new UsernamePasswordNotFound[i];
                }
            }

            public UsernamePasswordNotFound(String str) {
                super(null);
                // Throws when handed null, which also covers a null read from a parcel.
                Intrinsics.checkNotNullParameter(str, "errorCode");
                this.errorCode = str;
            }

            @Override
            public final int describeContents() {
                return 0;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // Code-only equality, limited to this exact leaf type.
                if (!(obj instanceof UsernamePasswordNotFound)) {
                    return false;
                }
                UsernamePasswordNotFound usernamePasswordNotFound = (UsernamePasswordNotFound) obj;
                if (!Intrinsics.areEqual(this.errorCode, usernamePasswordNotFound.errorCode)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // Consistent with equals because both use only errorCode.
                return this.errorCode.hashCode();
            }

            @Override
            public final String toString() {
                return android.support.v4.media.d_2.e("UsernamePasswordNotFound(errorCode=", this.errorCode, ")");
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                Intrinsics.checkNotNullParameter(parcel, "out");
                // errorInfo does not travel with the parcel; the copy read back has a null field.
                parcel.writeString(this.errorCode);
            }
        }

        public AuthError() {
            // Mask 1 makes ServiceError receive an empty event string instead of the null passed
            // here.
            super(null, 1, null);
        }

        public AuthError(DefaultConstructorMarker marker) {
            // Every authentication leaf's super(null) lands here, and this constructor just
            // delegates to AuthError().
            this();
        }
    }

    /**
     * Groups connection failures. Unlike most leaves, these hold a nullable string, and each can
     * be built with no argument.
     */
    public static abstract class ConnectionError extends ServiceError {

        /**
         * Connection leaf with an optional message; null is allowed and preserved.
         */
        public static final class Forbidden extends Result.ConnectionError {
            /**
             * Public static and named CREATOR so that the framework can find it when
             * unmarshalling.
             */
            public static final Parcelable.Creator<Result.ConnectionError.Forbidden> CREATOR = new Creator();
            public final String message;

            public static final class Creator implements Parcelable.Creator {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // Parcel.readString returns null when null was written, and the constructor
                    // accepts null, so a missing message round-trips.
                    return new Forbidden(parcel.readString());
                }

                @Override
                public final Object[] newArray(int i) {
                    // Every slot of the new array starts out null.
                    return new Forbidden[i];
                }
            }

            /**
             * Bit 1 of i drops str and stores null. new Forbidden(null, 1, null) and new
             * Forbidden() build equal objects.
             */
            public Forbidden(String str, int i, DefaultConstructorMarker marker) {
                this((i & 1) != 0 ? null : str);
            }

            public Forbidden(String str) {
                // super(null) selects ConnectionError's marker constructor, which delegates to
                // ConnectionError().
                super(null);
                // No null check here, unlike the errorCode leaves, so an absent message is a valid
                // state.
                this.message = str;
            }

            public Forbidden() {
                // The default bit forces a null message.
                this(null, 1, null);
            }

            @Override
            public final int describeContents() {
                // 0 means that no file descriptors are present in the parcel.
                return 0;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // The final class limits matches to another Forbidden.
                if (!(obj instanceof Forbidden)) {
                    return false;
                }
                Forbidden forbidden = (Forbidden) obj;
                // Null-safe, so two Forbidden instances without a message compare equal.
                if (!Intrinsics.areEqual(this.message, forbidden.message)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                String str = this.message;
                // A null message hashes to 0, consistent with the null-safe equals.
                return str == null ? 0 : str.hashCode();
            }

            @Override
            public final String toString() {
                return android.support.v4.media.d_2.e("Forbidden(message=", this.message, ")");
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                Intrinsics.checkNotNullParameter(parcel, "out");
                // writeString accepts null, so the message is written as is, null included.
                parcel.writeString(this.message);
            }
        }

        /**
         * Connection leaf carrying an optional message string.
         */
        public static final class NetworkError extends Result.ConnectionError {
            public static final Parcelable.Creator<Result.ConnectionError.NetworkError> CREATOR = new Creator();
            public final String message;

            public static final class Creator implements Parcelable.Creator {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // A null string read here produces an instance with a null message; it does
                    // not throw.
                    return new NetworkError(parcel.readString());
                }

                @Override
                public final Object[] newArray(int i) {
                    return new NetworkError[i];
                }
            }

            public NetworkError(String str, int i, DefaultConstructorMarker marker) {
                // When bit 1 is set, the given string is discarded in favour of null.
                this((i & 1) != 0 ? null : str);
            }

            public NetworkError(String str) {
                // Delegates through ConnectionError, which passes mask 1 to ServiceError.
                super(null);
                // Stored without any check, so null is accepted.
                this.message = str;
            }

            public NetworkError() {
                // Produces an instance whose message is null.
                this(null, 1, null);
            }

            @Override
            public final int describeContents() {
                return 0;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // Only another NetworkError can pass this type test.
                if (!(obj instanceof NetworkError)) {
                    return false;
                }
                NetworkError networkError = (NetworkError) obj;
                // Compares the messages with null treated as a normal value.
                if (!Intrinsics.areEqual(this.message, networkError.message)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                String str = this.message;
                // The null guard is needed here because the constructor allows null.
                return str == null ? 0 : str.hashCode();
            }

            @Override
            public final String toString() {
                return android.support.v4.media.d_2.e("NetworkError(message=", this.message, ")");
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                Intrinsics.checkNotNullParameter(parcel, "out");
                // One nullable string is the whole parcel payload.
                parcel.writeString(this.message);
            }
        }

        /**
         * Connection leaf whose single nullable field is named exception. It holds text, not a
         * Throwable.
         */
        public static final class Timeout extends Result.ConnectionError {
            public static final Parcelable.Creator<Result.ConnectionError.Timeout> CREATOR = new Creator();
            /**
             * A String despite its name, and it may be null.
             */
            public final String exception;

            public static final class Creator implements Parcelable.Creator {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // Rebuilds the instance from the one string, null included.
                    return new Timeout(parcel.readString());
                }

                @Override
                public final Object[] newArray(int i) {
                    return new Timeout[i];
                }
            }

            public Timeout(String str, int i, DefaultConstructorMarker marker) {
                // Bit 1 replaces str with null; with i = 0 the given text is kept.
                this((i & 1) != 0 ? null : str);
            }

            public Timeout(String str) {
                // super(null) picks ConnectionError's marker overload.
                super(null);
                // No validation is done, so any string or null is stored.
                this.exception = str;
            }

            public Timeout() {
                // A Timeout with no text; it equals any other Timeout whose exception is null.
                this(null, 1, null);
            }

            @Override
            public final int describeContents() {
                return 0;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // Rejects other connection leaves even when their text matches.
                if (!(obj instanceof Timeout)) {
                    return false;
                }
                Timeout timeout = (Timeout) obj;
                // Null-safe comparison of the text field.
                if (!Intrinsics.areEqual(this.exception, timeout.exception)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                String str = this.exception;
                // Null text contributes a hash of 0.
                return str == null ? 0 : str.hashCode();
            }

            @Override
            public final String toString() {
                return android.support.v4.media.d_2.e("Timeout(exception=", this.exception, ")");
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                Intrinsics.checkNotNullParameter(parcel, "out");
                // Writes the nullable text as the sole parcel entry.
                parcel.writeString(this.exception);
            }
        }

        /**
         * Connection leaf with an optional message string.
         */
        public static final class UnknownHost extends Result.ConnectionError {
            public static final Parcelable.Creator<Result.ConnectionError.UnknownHost> CREATOR = new Creator();
            public final String message;

            public static final class Creator implements Parcelable.Creator {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // Accepts a null read, since the field allows null.
                    return new UnknownHost(parcel.readString());
                }

                @Override
                public final Object[] newArray(int i) {
                    return new UnknownHost[i];
                }
            }

            public UnknownHost(String str, int i, DefaultConstructorMarker marker) {
                // Masked form: bit 1 swaps in a null message.
                this((i & 1) != 0 ? null : str);
            }

            public UnknownHost(String str) {
                // Runs the ConnectionError chain down to ServiceError with an empty event.
                super(null);
                // No null check, so unlike the errorCode leaves this field may be null.
                this.message = str;
            }

            public UnknownHost() {
                // Builds an instance with no message.
                this(null, 1, null);
            }

            @Override
            public final int describeContents() {
                return 0;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // The final type means only another UnknownHost matches.
                if (!(obj instanceof UnknownHost)) {
                    return false;
                }
                UnknownHost unknownHost = (UnknownHost) obj;
                // Two instances without a message compare equal.
                if (!Intrinsics.areEqual(this.message, unknownHost.message)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                String str = this.message;
                // A guard is needed because the message may be null.
                return str == null ? 0 : str.hashCode();
            }

            @Override
            public final String toString() {
                return android.support.v4.media.d_2.e("UnknownHost(message=", this.message, ")");
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                Intrinsics.checkNotNullParameter(parcel, "out");
                // The flags are ignored, and only the message string is written.
                parcel.writeString(this.message);
            }
        }

        public ConnectionError() {
            // Passes mask 1 so that ServiceError receives "" rather than null.
            super(null, 1, null);
        }

        public ConnectionError(DefaultConstructorMarker marker) {
            // Target of each connection leaf's super(null); it only forwards to the no-argument
            // constructor.
            this();
        }
    }

    /**
     * Groups data failures. Each leaf requires a non-null errorCode and writes it as its only
     * parcel value.
     */
    public static abstract class DataError extends ServiceError {

        /**
         * Data leaf carrying one mandatory code string.
         */
        public static final class DataChanged extends Result.DataError {
            public static final Parcelable.Creator<Result.DataError.DataChanged> CREATOR = new Creator();
            public final String errorCode;

            public static final class Creator implements Parcelable.Creator {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // Reads the single string written by writeToParcel; a null there makes the
                    // constructor throw.
                    return new DataChanged(parcel.readString());
                }

                @Override
                public final Object[] newArray(int i) {
                    // Creates an array of length i whose slots are all null.
                    return new DataChanged[i];
                }
            }

            public DataChanged(String str) {
                // super(null) selects DataError's marker constructor, which leads to ServiceError
                // with an empty event.
                super(null);
                // Refuses null, so the hash and parcel code below can use the field directly.
                Intrinsics.checkNotNullParameter(str, "errorCode");
                this.errorCode = str;
            }

            @Override
            public final int describeContents() {
                // No file descriptors are included, so this returns 0.
                return 0;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // Because the class is final, a DataCorrupt with the same code is still unequal.
                if (!(obj instanceof DataChanged)) {
                    return false;
                }
                DataChanged dataChanged = (DataChanged) obj;
                // errorInfo is left out of the comparison, so only the code decides equality.
                if (!Intrinsics.areEqual(this.errorCode, dataChanged.errorCode)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // Matches equals by hashing the code alone.
                return this.errorCode.hashCode();
            }

            @Override
            public final String toString() {
                return android.support.v4.media.d_2.e("DataChanged(errorCode=", this.errorCode, ")");
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                Intrinsics.checkNotNullParameter(parcel, "out");
                // Only the code is written; errorInfo is lost across a Parcel.
                parcel.writeString(this.errorCode);
            }
        }

        /**
         * Data leaf holding a required code.
         */
        public static final class DataCorrupt extends Result.DataError {
            public static final Parcelable.Creator<Result.DataError.DataCorrupt> CREATOR = new Creator();
            public final String errorCode;

            public static final class Creator implements Parcelable.Creator {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // One string is read, matching the single string that writeToParcel writes.
                    return new DataCorrupt(parcel.readString());
                }

                @Override
                public final Object[] newArray(int i) {
                    return new DataCorrupt[i];
                }
            }

            public DataCorrupt(String str) {
                // Chains through DataError to ServiceError.
                super(null);
                // A null code throws here, so no instance with a null code can be created.
                Intrinsics.checkNotNullParameter(str, "errorCode");
                this.errorCode = str;
            }

            @Override
            public final int describeContents() {
                return 0;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // Exact type check, because the leaf is final.
                if (!(obj instanceof DataCorrupt)) {
                    return false;
                }
                DataCorrupt dataCorrupt = (DataCorrupt) obj;
                if (!Intrinsics.areEqual(this.errorCode, dataCorrupt.errorCode)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // No null branch is needed, because the constructor forbids null.
                return this.errorCode.hashCode();
            }

            @Override
            public final String toString() {
                return android.support.v4.media.d_2.e("DataCorrupt(errorCode=", this.errorCode, ")");
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                Intrinsics.checkNotNullParameter(parcel, "out");
                // The parcel layout is just this one string.
                parcel.writeString(this.errorCode);
            }
        }

        /**
         * Data leaf with one required code string.
         */
        public static final class DataLocked extends Result.DataError {
            public static final Parcelable.Creator<Result.DataError.DataLocked> CREATOR = new Creator();
            public final String errorCode;

            public static final class Creator implements Parcelable.Creator {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // Builds an instance from the parcel's single string value.
                    return new DataLocked(parcel.readString());
                }

                @Override
                public final Object[] newArray(int i) {
                    return new DataLocked[i];
                }
            }

            public DataLocked(String str) {
                // The null only selects DataError's marker constructor.
                super(null);
                // The code must be non-null; null throws here.
                Intrinsics.checkNotNullParameter(str, "errorCode");
                this.errorCode = str;
            }

            @Override
            public final int describeContents() {
                return 0;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // A sibling leaf with an identical code is not equal to this one.
                if (!(obj instanceof DataLocked)) {
                    return false;
                }
                DataLocked dataLocked = (DataLocked) obj;
                if (!Intrinsics.areEqual(this.errorCode, dataLocked.errorCode)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // String hash of the code, consistent with code-only equality.
                return this.errorCode.hashCode();
            }

            @Override
            public final String toString() {
                return android.support.v4.media.d_2.e("DataLocked(errorCode=", this.errorCode, ")");
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                Intrinsics.checkNotNullParameter(parcel, "out");
                // The flags argument has no effect on what is written.
                parcel.writeString(this.errorCode);
            }
        }

        /**
         * Data leaf storing one required code.
         */
        public static final class DataNotUploaded extends Result.DataError {
            public static final Parcelable.Creator<Result.DataError.DataNotUploaded> CREATOR = new Creator();
            public final String errorCode;

            public static final class Creator implements Parcelable.Creator {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // A null slot in the parcel leads to an exception in the constructor.
                    return new DataNotUploaded(parcel.readString());
                }

                @Override
                public final Object[] newArray(int i) {
                    return new DataNotUploaded[i];
                }
            }

            public DataNotUploaded(String str) {
                // Goes through DataError() and ServiceError's masked constructor with mask 1.
                super(null);
                // Ensures a non-null errorCode for every instance.
                Intrinsics.checkNotNullParameter(str, "errorCode");
                this.errorCode = str;
            }

            @Override
            public final int describeContents() {
                return 0;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // Only another DataNotUploaded can match.
                if (!(obj instanceof DataNotUploaded)) {
                    return false;
                }
                DataNotUploaded dataNotUploaded = (DataNotUploaded) obj;
                if (!Intrinsics.areEqual(this.errorCode, dataNotUploaded.errorCode)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // Safe without a guard, since the code is always set.
                return this.errorCode.hashCode();
            }

            @Override
            public final String toString() {
                return android.support.v4.media.d_2.e("DataNotUploaded(errorCode=", this.errorCode, ")");
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                Intrinsics.checkNotNullParameter(parcel, "out");
                // Writes a single string that the Creator reads back.
                parcel.writeString(this.errorCode);
            }
        }

        /**
         * Data leaf carrying a required code string.
         */
        public static final class NoFilesSent extends Result.DataError {
            public static final Parcelable.Creator<Result.DataError.NoFilesSent> CREATOR = new Creator();
            public final String errorCode;

            public static final class Creator implements Parcelable.Creator {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // Reads back exactly the one string this class writes.
                    return new NoFilesSent(parcel.readString());
                }

                @Override
                public final Object[] newArray(int i) {
                    return new NoFilesSent[i];
                }
            }

            public NoFilesSent(String str) {
                // Reaches ServiceError, whose event check passes on the empty string supplied by
                // mask 1.
                super(null);
                // Rejects null, keeping the field safe to use elsewhere.
                Intrinsics.checkNotNullParameter(str, "errorCode");
                this.errorCode = str;
            }

            @Override
            public final int describeContents() {
                return 0;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // The type test admits only this final leaf.
                if (!(obj instanceof NoFilesSent)) {
                    return false;
                }
                NoFilesSent noFilesSent = (NoFilesSent) obj;
                if (!Intrinsics.areEqual(this.errorCode, noFilesSent.errorCode)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // Same code, same hash; errorInfo is ignored.
                return this.errorCode.hashCode();
            }

            @Override
            public final String toString() {
                return android.support.v4.media.d_2.e("NoFilesSent(errorCode=", this.errorCode, ")");
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                Intrinsics.checkNotNullParameter(parcel, "out");
                // errorInfo is not written, so an unparcelled copy starts without it.
                parcel.writeString(this.errorCode);
            }
        }

        /**
         * Data leaf holding one mandatory code.
         */
        public static final class NoTransferServer extends Result.DataError {
            public static final Parcelable.Creator<Result.DataError.NoTransferServer> CREATOR = new Creator();
            public final String errorCode;

            public static final class Creator implements Parcelable.Creator {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // Unmarshals from one string; a null string throws.
                    return new NoTransferServer(parcel.readString());
                }

                @Override
                public final Object[] newArray(int i) {
                    return new NoTransferServer[i];
                }
            }

            public NoTransferServer(String str) {
                // super(null) is resolved to DataError's marker overload.
                super(null);
                // Guarantees the code is present.
                Intrinsics.checkNotNullParameter(str, "errorCode");
                this.errorCode = str;
            }

            @Override
            public final int describeContents() {
                return 0;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // Unequal to every other leaf type.
                if (!(obj instanceof NoTransferServer)) {
                    return false;
                }
                NoTransferServer noTransferServer = (NoTransferServer) obj;
                if (!Intrinsics.areEqual(this.errorCode, noTransferServer.errorCode)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // Consistent with equals, which also compares only the code.
                return this.errorCode.hashCode();
            }

            @Override
            public final String toString() {
                return android.support.v4.media.d_2.e("NoTransferServer(errorCode=", this.errorCode, ")");
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                Intrinsics.checkNotNullParameter(parcel, "out");
                // One string written, with the flags ignored.
                parcel.writeString(this.errorCode);
            }
        }

        /**
         * Data leaf with a required code string.
         */
        public static final class TooManyConnections extends Result.DataError {
            public static final Parcelable.Creator<Result.DataError.TooManyConnections> CREATOR = new Creator();
            public final String errorCode;

            public static final class Creator implements Parcelable.Creator {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // Reads the one value this class writes.
                    return new TooManyConnections(parcel.readString());
                }

                @Override
                public final Object[] newArray(int i) {
                    return new TooManyConnections[i];
                }
            }

            public TooManyConnections(String str) {
                // Runs the DataError constructor chain.
                super(null);
                // A null code is refused with an exception.
                Intrinsics.checkNotNullParameter(str, "errorCode");
                this.errorCode = str;
            }

            @Override
            public final int describeContents() {
                return 0;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // Only an instance of this exact leaf type passes.
                if (!(obj instanceof TooManyConnections)) {
                    return false;
                }
                TooManyConnections tooManyConnections = (TooManyConnections) obj;
                if (!Intrinsics.areEqual(this.errorCode, tooManyConnections.errorCode)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // Hashes the non-null code directly.
                return this.errorCode.hashCode();
            }

            @Override
            public final String toString() {
                return android.support.v4.media.d_2.e("TooManyConnections(errorCode=", this.errorCode, ")");
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                Intrinsics.checkNotNullParameter(parcel, "out");
                // The code is the only state that crosses the Parcel.
                parcel.writeString(this.errorCode);
            }
        }

        /**
         * Data leaf holding a required code.
         */
        public static final class TooManyFilesSent extends Result.DataError {
            public static final Parcelable.Creator<Result.DataError.TooManyFilesSent> CREATOR = new Creator();
            public final String errorCode;

            public static final class Creator implements Parcelable.Creator {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // Expects the one string that writeToParcel placed in the parcel.
                    return new TooManyFilesSent(parcel.readString());
                }

                @Override
                public final Object[] newArray(int i) {
                    return new TooManyFilesSent[i];
                }
            }

            public TooManyFilesSent(String str) {
                // Passes through DataError to ServiceError with an empty event string.
                super(null);
                // The code cannot be null after this line.
                Intrinsics.checkNotNullParameter(str, "errorCode");
                this.errorCode = str;
            }

            @Override
            public final int describeContents() {
                return 0;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // The final class makes this an exact-type match.
                if (!(obj instanceof TooManyFilesSent)) {
                    return false;
                }
                TooManyFilesSent tooManyFilesSent = (TooManyFilesSent) obj;
                if (!Intrinsics.areEqual(this.errorCode, tooManyFilesSent.errorCode)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // Same code gives the same hash.
                return this.errorCode.hashCode();
            }

            @Override
            public final String toString() {
                return android.support.v4.media.d_2.e("TooManyFilesSent(errorCode=", this.errorCode, ")");
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                Intrinsics.checkNotNullParameter(parcel, "out");
                // Writes only the code and ignores the flags.
                parcel.writeString(this.errorCode);
            }
        }

        /**
         * Data leaf carrying one mandatory code string.
         */
        public static final class VideoQualityNotFound extends Result.DataError {
            public static final Parcelable.Creator<Result.DataError.VideoQualityNotFound> CREATOR = new Creator();
            public final String errorCode;

            public static final class Creator implements Parcelable.Creator {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // A null read fails the constructor's check.
                    return new VideoQualityNotFound(parcel.readString());
                }

                @Override
                public final Object[] newArray(int i) {
                    return new VideoQualityNotFound[i];
                }
            }

            public VideoQualityNotFound(String str) {
                // The null only selects the marker constructor.
                super(null);
                // Refuses null before the field is assigned.
                Intrinsics.checkNotNullParameter(str, "errorCode");
                this.errorCode = str;
            }

            @Override
            public final int describeContents() {
                return 0;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // A different leaf type is always unequal.
                if (!(obj instanceof VideoQualityNotFound)) {
                    return false;
                }
                VideoQualityNotFound videoQualityNotFound = (VideoQualityNotFound) obj;
                if (!Intrinsics.areEqual(this.errorCode, videoQualityNotFound.errorCode)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // Hash of the code alone.
                return this.errorCode.hashCode();
            }

            @Override
            public final String toString() {
                return android.support.v4.media.d_2.e("VideoQualityNotFound(errorCode=", this.errorCode, ")");
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                Intrinsics.checkNotNullParameter(parcel, "out");
                // The parcel carries just the code string.
                parcel.writeString(this.errorCode);
            }
        }

        public DataError() {
            // Mask 1 supplies an empty event to ServiceError.
            super(null, 1, null);
        }

        public DataError(DefaultConstructorMarker marker) {
            // Every data leaf's super(null) arrives here and is forwarded to DataError().
            this();
        }
    }

    /**
     * Reasons attached to an ErrorInfo. UNKNOWN is the value used by the masked ErrorInfo
     * constructor when bit 8 is set, and therefore by getErrorInfo. Java serialization records
     * enum constants by name, so renaming one breaks reading previously serialized ErrorInfo
     * objects.
     */
    public enum ErrorReason {

        UNKNOWN_USER,

        VERIFICATION_FAILED_2FA,

        INVALID_USERNAME_OR_PASSWORD,

        LOGIN_NOT_PERMITTED,

        ACCOUNT_INVALID,

        ACCOUNT_LOCKED,

        ACCOUNT_OFFLINE,

        ACCOUNT_SHARING,

        ACCOUNT_SUSPENDED,

        SESSION_NOT_AUTHENTICATED,

        REFRESH_TOKEN_EXPIRED_OR_INVALID,

        TIMEOUT,

        /**
         * Default reason for ErrorInfo instances built with bit 8 of the mask set.
         */
        UNKNOWN
    }

    /**
     * Groups file failures. Each leaf keeps a required errorCode and round-trips it as one parcel
     * string.
     */
    public static abstract class FileError extends ServiceError {

        /**
         * File leaf holding one mandatory code string.
         */
        public static final class DeleteFailed extends Result.FileError {
            public static final Parcelable.Creator<Result.FileError.DeleteFailed> CREATOR = new Creator();
            public final String errorCode;

            public static final class Creator implements Parcelable.Creator {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // Reads back the one string; a null slot makes the constructor throw.
                    return new DeleteFailed(parcel.readString());
                }

                @Override
                public final Object[] newArray(int i) {
                    // Returns an array of length i with every slot null.
                    return new DeleteFailed[i];
                }
            }

            public DeleteFailed(String str) {
                // super(null) selects FileError's marker constructor and, through it, ServiceError
                // with mask 1.
                super(null);
                // Null is rejected, which hashCode relies on.
                Intrinsics.checkNotNullParameter(str, "errorCode");
                this.errorCode = str;
            }

            @Override
            public final int describeContents() {
                // Returns 0 because no file descriptors are written.
                return 0;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // The class is final, so only another DeleteFailed passes; FileNotFound with the
                // same code does not.
                if (!(obj instanceof DeleteFailed)) {
                    return false;
                }
                DeleteFailed deleteFailed = (DeleteFailed) obj;
                // Content comparison of the codes; errorInfo is not consulted.
                if (!Intrinsics.areEqual(this.errorCode, deleteFailed.errorCode)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // Consistent with the code-only equality above.
                return this.errorCode.hashCode();
            }

            @Override
            public final String toString() {
                return android.support.v4.media.d_2.e("DeleteFailed(errorCode=", this.errorCode, ")");
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                Intrinsics.checkNotNullParameter(parcel, "out");
                // Only the code is written, so errorInfo does not survive the round trip.
                parcel.writeString(this.errorCode);
            }
        }

        /**
         * File leaf with a required code string.
         */
        public static final class DirectoryNotEmpty extends Result.FileError {
            public static final Parcelable.Creator<Result.FileError.DirectoryNotEmpty> CREATOR = new Creator();
            public final String errorCode;

            public static final class Creator implements Parcelable.Creator {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // Matches writeToParcel's single-string layout.
                    return new DirectoryNotEmpty(parcel.readString());
                }

                @Override
                public final Object[] newArray(int i) {
                    return new DirectoryNotEmpty[i];
                }
            }

            public DirectoryNotEmpty(String str) {
                // Runs FileError's chain down to ServiceError.
                super(null);
                // Throws on null, so the field is always set.
                Intrinsics.checkNotNullParameter(str, "errorCode");
                this.errorCode = str;
            }

            @Override
            public final int describeContents() {
                return 0;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // Exact type check on a final class.
                if (!(obj instanceof DirectoryNotEmpty)) {
                    return false;
                }
                DirectoryNotEmpty directoryNotEmpty = (DirectoryNotEmpty) obj;
                if (!Intrinsics.areEqual(this.errorCode, directoryNotEmpty.errorCode)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // No guard is needed, since null never reaches the field.
                return this.errorCode.hashCode();
            }

            @Override
            public final String toString() {
                return android.support.v4.media.d_2.e("DirectoryNotEmpty(errorCode=", this.errorCode, ")");
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                Intrinsics.checkNotNullParameter(parcel, "out");
                // Writes only the code; the flags are ignored.
                parcel.writeString(this.errorCode);
            }
        }

        /**
         * File leaf carrying one required code.
         */
        public static final class FileExists extends Result.FileError {
            public static final Parcelable.Creator<Result.FileError.FileExists> CREATOR = new Creator();
            public final String errorCode;

            public static final class Creator implements Parcelable.Creator {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // A null string read here causes the constructor to throw.
                    return new FileExists(parcel.readString());
                }

                @Override
                public final Object[] newArray(int i) {
                    return new FileExists[i];
                }
            }

            public FileExists(String str) {
                // The null only chooses FileError's marker overload.
                super(null);
                // Enforces a non-null code.
                Intrinsics.checkNotNullParameter(str, "errorCode");
                this.errorCode = str;
            }

            @Override
            public final int describeContents() {
                return 0;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // Sibling leaves never compare equal to this one.
                if (!(obj instanceof FileExists)) {
                    return false;
                }
                FileExists fileExists = (FileExists) obj;
                if (!Intrinsics.areEqual(this.errorCode, fileExists.errorCode)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // String hash of the code.
                return this.errorCode.hashCode();
            }

            @Override
            public final String toString() {
                return android.support.v4.media.d_2.e("FileExists(errorCode=", this.errorCode, ")");
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                Intrinsics.checkNotNullParameter(parcel, "out");
                // The single string is the entire parcel payload.
                parcel.writeString(this.errorCode);
            }
        }

        /**
         * File leaf storing a mandatory code string.
         */
        public static final class FileHasChanged extends Result.FileError {
            public static final Parcelable.Creator<Result.FileError.FileHasChanged> CREATOR = new Creator();
            public final String errorCode;

            public static final class Creator implements Parcelable.Creator {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // Rebuilds from exactly one string.
                    return new FileHasChanged(parcel.readString());
                }

                @Override
                public final Object[] newArray(int i) {
                    return new FileHasChanged[i];
                }
            }

            public FileHasChanged(String str) {
                // Passes mask 1 through FileError, so ServiceError receives "".
                super(null);
                // A null code is refused.
                Intrinsics.checkNotNullParameter(str, "errorCode");
                this.errorCode = str;
            }

            @Override
            public final int describeContents() {
                return 0;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // Only this final leaf type matches.
                if (!(obj instanceof FileHasChanged)) {
                    return false;
                }
                FileHasChanged fileHasChanged = (FileHasChanged) obj;
                if (!Intrinsics.areEqual(this.errorCode, fileHasChanged.errorCode)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // Equal codes give equal hashes.
                return this.errorCode.hashCode();
            }

            @Override
            public final String toString() {
                return android.support.v4.media.d_2.e("FileHasChanged(errorCode=", this.errorCode, ")");
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                Intrinsics.checkNotNullParameter(parcel, "out");
                // errorInfo is not part of the parcel.
                parcel.writeString(this.errorCode);
            }
        }

        /**
         * File leaf with one required code.
         */
        public static final class FileNotFound extends Result.FileError {
            public static final Parcelable.Creator<Result.FileError.FileNotFound> CREATOR = new Creator();
            public final String errorCode;

            public static final class Creator implements Parcelable.Creator {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // Reads the code back; null input throws in the constructor.
                    return new FileNotFound(parcel.readString());
                }

                @Override
                public final Object[] newArray(int i) {
                    return new FileNotFound[i];
                }
            }

            public FileNotFound(String str) {
                // Chains into FileError's marker constructor.
                super(null);
                // Guarantees errorCode is non-null.
                Intrinsics.checkNotNullParameter(str, "errorCode");
                this.errorCode = str;
            }

            @Override
            public final int describeContents() {
                return 0;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // Exact type equality, because the class is final.
                if (!(obj instanceof FileNotFound)) {
                    return false;
                }
                FileNotFound fileNotFound = (FileNotFound) obj;
                if (!Intrinsics.areEqual(this.errorCode, fileNotFound.errorCode)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // Hashes the code directly.
                return this.errorCode.hashCode();
            }

            @Override
            public final String toString() {
                return android.support.v4.media.d_2.e("FileNotFound(errorCode=", this.errorCode, ")");
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                Intrinsics.checkNotNullParameter(parcel, "out");
                // Writes one string regardless of the flags.
                parcel.writeString(this.errorCode);
            }
        }

        /**
         * File leaf holding a required code.
         */
        public static final class FolderExists extends Result.FileError {
            public static final Parcelable.Creator<Result.FileError.FolderExists> CREATOR = new Creator();
            public final String errorCode;

            public static final class Creator implements Parcelable.Creator {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // Expects the single string that writeToParcel wrote.
                    return new FolderExists(parcel.readString());
                }

                @Override
                public final Object[] newArray(int i) {
                    return new FolderExists[i];
                }
            }

            public FolderExists(String str) {
                // super(null) reaches FileError().
                super(null);
                // Rejects null before storing the code.
                Intrinsics.checkNotNullParameter(str, "errorCode");
                this.errorCode = str;
            }

            @Override
            public final int describeContents() {
                return 0;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // A different leaf with the same code is unequal.
                if (!(obj instanceof FolderExists)) {
                    return false;
                }
                FolderExists folderExists = (FolderExists) obj;
                if (!Intrinsics.areEqual(this.errorCode, folderExists.errorCode)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // Consistent with equals.
                return this.errorCode.hashCode();
            }

            @Override
            public final String toString() {
                return android.support.v4.media.d_2.e("FolderExists(errorCode=", this.errorCode, ")");
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                Intrinsics.checkNotNullParameter(parcel, "out");
                // The code is the only value written.
                parcel.writeString(this.errorCode);
            }
        }

        /**
         * File leaf carrying a mandatory code string.
         */
        public static final class InvalidFileType extends Result.FileError {
            public static final Parcelable.Creator<Result.FileError.InvalidFileType> CREATOR = new Creator();
            public final String errorCode;

            public static final class Creator implements Parcelable.Creator {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // A null string makes the constructor throw during unmarshalling.
                    return new InvalidFileType(parcel.readString());
                }

                @Override
                public final Object[] newArray(int i) {
                    return new InvalidFileType[i];
                }
            }

            public InvalidFileType(String str) {
                // The null only picks the marker overload.
                super(null);
                // The code must be non-null.
                Intrinsics.checkNotNullParameter(str, "errorCode");
                this.errorCode = str;
            }

            @Override
            public final int describeContents() {
                return 0;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // Only another InvalidFileType can pass.
                if (!(obj instanceof InvalidFileType)) {
                    return false;
                }
                InvalidFileType invalidFileType = (InvalidFileType) obj;
                if (!Intrinsics.areEqual(this.errorCode, invalidFileType.errorCode)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // No null branch is needed.
                return this.errorCode.hashCode();
            }

            @Override
            public final String toString() {
                return android.support.v4.media.d_2.e("InvalidFileType(errorCode=", this.errorCode, ")");
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                Intrinsics.checkNotNullParameter(parcel, "out");
                // Writes the code and nothing else.
                parcel.writeString(this.errorCode);
            }
        }

        /**
         * File leaf with a required code string.
         */
        public static final class InvalidParent extends Result.FileError {
            public static final Parcelable.Creator<Result.FileError.InvalidParent> CREATOR = new Creator();
            public final String errorCode;

            public static final class Creator implements Parcelable.Creator {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // Reads one string, the same value writeToParcel writes.
                    return new InvalidParent(parcel.readString());
                }

                @Override
                public final Object[] newArray(int i) {
                    return new InvalidParent[i];
                }
            }

            public InvalidParent(String str) {
                // Goes through FileError to ServiceError with an empty event.
                super(null);
                // Throws on a null code.
                Intrinsics.checkNotNullParameter(str, "errorCode");
                this.errorCode = str;
            }

            @Override
            public final int describeContents() {
                return 0;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // Exact type match on a final class.
                if (!(obj instanceof InvalidParent)) {
                    return false;
                }
                InvalidParent invalidParent = (InvalidParent) obj;
                if (!Intrinsics.areEqual(this.errorCode, invalidParent.errorCode)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // Hash of the code only.
                return this.errorCode.hashCode();
            }

            @Override
            public final String toString() {
                return android.support.v4.media.d_2.e("InvalidParent(errorCode=", this.errorCode, ")");
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                Intrinsics.checkNotNullParameter(parcel, "out");
                // The parcel holds just this string.
                parcel.writeString(this.errorCode);
            }
        }

        public FileError() {
            // Mask 1 gives ServiceError an empty event.
            super(null, 1, null);
        }

        public FileError(DefaultConstructorMarker marker) {
            // Reached by each file leaf's super(null) and forwarded to FileError().
            this();
        }
    }

    /**
     * Failure placed directly under ServiceError with no group, holding an optional error string.
     */
    public static final class InvalidData extends ServiceError {
        /**
         * Must stay public, static and named CREATOR for the framework to find it.
         */
        public static final Parcelable.Creator<InvalidData> CREATOR = new Creator();
        /**
         * May be null; nothing checks it.
         */
        public final String error;

        public static final class Creator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // A null read is kept as null, since the constructor does not check its argument.
                return new InvalidData(parcel.readString());
            }

            @Override
            public final Object[] newArray(int i) {
                // Array of length i with every slot null.
                return new InvalidData[i];
            }
        }

        /**
         * Bit 1 of i replaces str with null.
         */
        public InvalidData(String str, int i, DefaultConstructorMarker marker) {
            this((i & 1) != 0 ? null : str);
        }

        /**
         * Calls ServiceError's masked constructor itself, because there is no group class in
         * between.
         */
        public InvalidData(String str) {
            // Mask 1 supplies an empty event, which passes ServiceError's check.
            super(null, 1, null);
            // Stored unchecked.
            this.error = str;
        }

        public InvalidData() {
            // Produces an instance whose error text is null.
            this(null, 1, null);
        }

        @Override
        public final int describeContents() {
            // No file descriptors, so 0.
            return 0;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Only another InvalidData matches.
            if (!(obj instanceof InvalidData)) {
                return false;
            }
            InvalidData invalidData = (InvalidData) obj;
            // Null-safe, so two instances without text are equal.
            if (!Intrinsics.areEqual(this.error, invalidData.error)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            String str = this.error;
            // Null text hashes to 0.
            return str == null ? 0 : str.hashCode();
        }

        @Override
        public final String toString() {
            return android.support.v4.media.d_2.e("InvalidData(error=", this.error, ")");
        }

        @Override
        public final void writeToParcel(Parcel parcel, int i) {
            Intrinsics.checkNotNullParameter(parcel, "out");
            // Writes the nullable text as the only value.
            parcel.writeString(this.error);
        }
    }

    /**
     * Groups permission failures. Its leaves require a non-null errorCode.
     */
    public static abstract class PermissionError extends ServiceError {

        /**
         * Permission leaf holding one mandatory code string.
         */
        public static final class AccessDenied extends Result.PermissionError {
            public static final Parcelable.Creator<Result.PermissionError.AccessDenied> CREATOR = new Creator();
            public final String errorCode;

            public static final class Creator implements Parcelable.Creator {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // Reads the single string back; null causes the constructor to throw.
                    return new AccessDenied(parcel.readString());
                }

                @Override
                public final Object[] newArray(int i) {
                    // Returns an array of length i whose slots are null.
                    return new AccessDenied[i];
                }
            }

            public AccessDenied(String str) {
                // super(null) picks PermissionError's marker constructor, leading to ServiceError
                // with mask 1.
                super(null);
                // Rejects null, which keeps hashCode free of a null check.
                Intrinsics.checkNotNullParameter(str, "errorCode");
                this.errorCode = str;
            }

            @Override
            public final int describeContents() {
                // 0 signals that no file descriptors are present.
                return 0;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // The final class means a ReadOnlyIxneVik with the same code is not equal.
                if (!(obj instanceof AccessDenied)) {
                    return false;
                }
                AccessDenied accessDenied = (AccessDenied) obj;
                // Compares codes by content and ignores errorInfo.
                if (!Intrinsics.areEqual(this.errorCode, accessDenied.errorCode)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // Consistent with the code-only equals.
                return this.errorCode.hashCode();
            }

            @Override
            public final String toString() {
                return android.support.v4.media.d_2.e("AccessDenied(errorCode=", this.errorCode, ")");
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                Intrinsics.checkNotNullParameter(parcel, "out");
                // Only the code is written, so errorInfo is dropped on a round trip.
                parcel.writeString(this.errorCode);
            }
        }

        /**
         * Permission leaf with a required code string.
         */
        public static final class ReadOnlyIxneVik extends Result.PermissionError {
            public static final Parcelable.Creator<Result.PermissionError.ReadOnlyIxneVik> CREATOR = new Creator();
            public final String errorCode;

            public static final class Creator implements Parcelable.Creator {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // Mirrors the single-string write.
                    return new ReadOnlyIxneVik(parcel.readString());
                }

                @Override
                public final Object[] newArray(int i) {
                    return new ReadOnlyIxneVik[i];
                }
            }

            public ReadOnlyIxneVik(String str) {
                // Chains into PermissionError() and then ServiceError.
                super(null);
                // A null code throws here.
                Intrinsics.checkNotNullParameter(str, "errorCode");
                this.errorCode = str;
            }

            @Override
            public final int describeContents() {
                return 0;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // Only this exact final type matches.
                if (!(obj instanceof ReadOnlyIxneVik)) {
                    return false;
                }
                ReadOnlyIxneVik readOnlyIxneVik = (ReadOnlyIxneVik) obj;
                if (!Intrinsics.areEqual(this.errorCode, readOnlyIxneVik.errorCode)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // The code is never null, so it is hashed directly.
                return this.errorCode.hashCode();
            }

            @Override
            public final String toString() {
                return android.support.v4.media.d_2.e("ReadOnlyIxneVik(errorCode=", this.errorCode, ")");
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                Intrinsics.checkNotNullParameter(parcel, "out");
                // The flags are ignored, and the code is the sole payload.
                parcel.writeString(this.errorCode);
            }
        }

        public PermissionError() {
            // Passes mask 1, so ServiceError gets "".
            super(null, 1, null);
        }

        public PermissionError(DefaultConstructorMarker marker) {
            // Reached through each permission leaf's super(null).
            this();
        }
    }

    /**
     * Groups plugin failures. Each leaf stores a required errorCode string.
     */
    public static abstract class PluginError extends ServiceError {

        /**
         * Plugin leaf holding a mandatory code string.
         */
        public static final class InvalidExtension extends Result.PluginError {
            public static final Parcelable.Creator<Result.PluginError.InvalidExtension> CREATOR = new Creator();
            public final String errorCode;

            public static final class Creator implements Parcelable.Creator {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // A null in the parcel makes the constructor throw.
                    return new InvalidExtension(parcel.readString());
                }

                @Override
                public final Object[] newArray(int i) {
                    return new InvalidExtension[i];
                }
            }

            public InvalidExtension(String str) {
                // super(null) chooses PluginError's marker constructor.
                super(null);
                // Guarantees a non-null errorCode.
                Intrinsics.checkNotNullParameter(str, "errorCode");
                this.errorCode = str;
            }

            @Override
            public final int describeContents() {
                return 0;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // A different plugin leaf with the same code is unequal.
                if (!(obj instanceof InvalidExtension)) {
                    return false;
                }
                InvalidExtension invalidExtension = (InvalidExtension) obj;
                if (!Intrinsics.areEqual(this.errorCode, invalidExtension.errorCode)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // String hash of the code.
                return this.errorCode.hashCode();
            }

            @Override
            public final String toString() {
                return android.support.v4.media.d_2.e("InvalidExtension(errorCode=", this.errorCode, ")");
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                Intrinsics.checkNotNullParameter(parcel, "out");
                // Writes only the code; errorInfo is not carried.
                parcel.writeString(this.errorCode);
            }
        }

        /**
         * Plugin leaf with one required code.
         */
        public static final class PluginNotActive extends Result.PluginError {
            public static final Parcelable.Creator<Result.PluginError.PluginNotActive> CREATOR = new Creator();
            public final String errorCode;

            public static final class Creator implements Parcelable.Creator {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // Reads back the one string written below.
                    return new PluginNotActive(parcel.readString());
                }

                @Override
                public final Object[] newArray(int i) {
                    return new PluginNotActive[i];
                }
            }

            public PluginNotActive(String str) {
                // Runs PluginError's constructor chain.
                super(null);
                // Refuses null.
                Intrinsics.checkNotNullParameter(str, "errorCode");
                this.errorCode = str;
            }

            @Override
            public final int describeContents() {
                return 0;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // Exact type check, because the class is final.
                if (!(obj instanceof PluginNotActive)) {
                    return false;
                }
                PluginNotActive pluginNotActive = (PluginNotActive) obj;
                if (!Intrinsics.areEqual(this.errorCode, pluginNotActive.errorCode)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // Equal codes give equal hashes.
                return this.errorCode.hashCode();
            }

            @Override
            public final String toString() {
                return android.support.v4.media.d_2.e("PluginNotActive(errorCode=", this.errorCode, ")");
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                Intrinsics.checkNotNullParameter(parcel, "out");
                // The whole parcel payload is one string.
                parcel.writeString(this.errorCode);
            }
        }

        /**
         * Plugin leaf carrying a required code.
         */
        public static final class PluginNotFound extends Result.PluginError {
            public static final Parcelable.Creator<Result.PluginError.PluginNotFound> CREATOR = new Creator();
            public final String errorCode;

            public static final class Creator implements Parcelable.Creator {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // Unmarshals from a single string; null throws.
                    return new PluginNotFound(parcel.readString());
                }

                @Override
                public final Object[] newArray(int i) {
                    return new PluginNotFound[i];
                }
            }

            public PluginNotFound(String str) {
                // The null only selects a constructor overload.
                super(null);
                // Rejects null before assignment.
                Intrinsics.checkNotNullParameter(str, "errorCode");
                this.errorCode = str;
            }

            @Override
            public final int describeContents() {
                return 0;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // Only another PluginNotFound matches.
                if (!(obj instanceof PluginNotFound)) {
                    return false;
                }
                PluginNotFound pluginNotFound = (PluginNotFound) obj;
                if (!Intrinsics.areEqual(this.errorCode, pluginNotFound.errorCode)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // No guard is needed.
                return this.errorCode.hashCode();
            }

            @Override
            public final String toString() {
                return android.support.v4.media.d_2.e("PluginNotFound(errorCode=", this.errorCode, ")");
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                Intrinsics.checkNotNullParameter(parcel, "out");
                // Writes the code and ignores the flags.
                parcel.writeString(this.errorCode);
            }
        }

        /**
         * Plugin leaf holding a mandatory code string.
         */
        public static final class UnknownPlugin extends Result.PluginError {
            public static final Parcelable.Creator<Result.PluginError.UnknownPlugin> CREATOR = new Creator();
            public final String errorCode;

            public static final class Creator implements Parcelable.Creator {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // Expects the single string that this class writes.
                    return new UnknownPlugin(parcel.readString());
                }

                @Override
                public final Object[] newArray(int i) {
                    return new UnknownPlugin[i];
                }
            }

            public UnknownPlugin(String str) {
                // Passes through PluginError to ServiceError with an empty event.
                super(null);
                // The code cannot be null past this line.
                Intrinsics.checkNotNullParameter(str, "errorCode");
                this.errorCode = str;
            }

            @Override
            public final int describeContents() {
                return 0;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // The final type makes the match exact.
                if (!(obj instanceof UnknownPlugin)) {
                    return false;
                }
                UnknownPlugin unknownPlugin = (UnknownPlugin) obj;
                if (!Intrinsics.areEqual(this.errorCode, unknownPlugin.errorCode)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // Consistent with equals.
                return this.errorCode.hashCode();
            }

            @Override
            public final String toString() {
                return android.support.v4.media.d_2.e("UnknownPlugin(errorCode=", this.errorCode, ")");
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                Intrinsics.checkNotNullParameter(parcel, "out");
                // errorInfo does not travel with the parcel.
                parcel.writeString(this.errorCode);
            }
        }

        public PluginError() {
            // Mask 1 supplies the empty event string.
            super(null, 1, null);
        }

        public PluginError(DefaultConstructorMarker marker) {
            // Every plugin leaf's super(null) lands here.
            this();
        }
    }

    /**
     * Groups request failures. Its leaves require a non-null errorCode.
     */
    public static abstract class RequestError extends ServiceError {

        /**
         * Request leaf with one mandatory code string.
         */
        public static final class ClientActive extends Result.RequestError {
            public static final Parcelable.Creator<Result.RequestError.ClientActive> CREATOR = new Creator();
            public final String errorCode;

            public static final class Creator implements Parcelable.Creator {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // Reads one string back; a null slot throws in the constructor.
                    return new ClientActive(parcel.readString());
                }

                @Override
                public final Object[] newArray(int i) {
                    // Creates an array of length i filled with null.
                    return new ClientActive[i];
                }
            }

            public ClientActive(String str) {
                // super(null) picks RequestError's marker constructor, which reaches ServiceError
                // with mask 1.
                super(null);
                // Rejects null, which hashCode depends on.
                Intrinsics.checkNotNullParameter(str, "errorCode");
                this.errorCode = str;
            }

            @Override
            public final int describeContents() {
                // 0 means there are no file descriptors.
                return 0;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // Because the class is final, another request leaf with the same code is unequal.
                if (!(obj instanceof ClientActive)) {
                    return false;
                }
                ClientActive clientActive = (ClientActive) obj;
                // Content comparison of the codes; errorInfo plays no part.
                if (!Intrinsics.areEqual(this.errorCode, clientActive.errorCode)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // Consistent with the code-only equality.
                return this.errorCode.hashCode();
            }

            @Override
            public final String toString() {
                return android.support.v4.media.d_2.e("ClientActive(errorCode=", this.errorCode, ")");
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                Intrinsics.checkNotNullParameter(parcel, "out");
                // Only the code is written; errorInfo is lost across the Parcel.
                parcel.writeString(this.errorCode);
            }
        }

        /**
         * Request leaf carrying a required code.
         */
        public static final class DataAccessFailed extends Result.RequestError {
            public static final Parcelable.Creator<Result.RequestError.DataAccessFailed> CREATOR = new Creator();
            public final String errorCode;

            public static final class Creator implements Parcelable.Creator {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // Matches writeToParcel's single-string layout.
                    return new DataAccessFailed(parcel.readString());
                }

                @Override
                public final Object[] newArray(int i) {
                    return new DataAccessFailed[i];
                }
            }

            public DataAccessFailed(String str) {
                // Chains into RequestError().
                super(null);
                // A null code throws.
                Intrinsics.checkNotNullParameter(str, "errorCode");
                this.errorCode = str;
            }

            @Override
            public final int describeContents() {
                return 0;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // Exact type match on a final class.
                if (!(obj instanceof DataAccessFailed)) {
                    return false;
                }
                DataAccessFailed dataAccessFailed = (DataAccessFailed) obj;
                if (!Intrinsics.areEqual(this.errorCode, dataAccessFailed.errorCode)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // Hashes the non-null code.
                return this.errorCode.hashCode();
            }

            @Override
            public final String toString() {
                return android.support.v4.media.d_2.e("DataAccessFailed(errorCode=", this.errorCode, ")");
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                Intrinsics.checkNotNullParameter(parcel, "out");
                // One string and nothing else.
                parcel.writeString(this.errorCode);
            }
        }

        /**
         * Request leaf holding one required code.
         */
        public static final class DatabaseOffline extends Result.RequestError {
            public static final Parcelable.Creator<Result.RequestError.DatabaseOffline> CREATOR = new Creator();
            public final String errorCode;

            public static final class Creator implements Parcelable.Creator {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // A null read causes the constructor to throw.
                    return new DatabaseOffline(parcel.readString());
                }

                @Override
                public final Object[] newArray(int i) {
                    return new DatabaseOffline[i];
                }
            }

            public DatabaseOffline(String str) {
                // The null only chooses the marker overload.
                super(null);
                // Enforces a non-null code.
                Intrinsics.checkNotNullParameter(str, "errorCode");
                this.errorCode = str;
            }

            @Override
            public final int describeContents() {
                return 0;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // Unequal to any other leaf type.
                if (!(obj instanceof DatabaseOffline)) {
                    return false;
                }
                DatabaseOffline databaseOffline = (DatabaseOffline) obj;
                if (!Intrinsics.areEqual(this.errorCode, databaseOffline.errorCode)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // String hash of the code.
                return this.errorCode.hashCode();
            }

            @Override
            public final String toString() {
                return android.support.v4.media.d_2.e("DatabaseOffline(errorCode=", this.errorCode, ")");
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                Intrinsics.checkNotNullParameter(parcel, "out");
                // The flags do not affect what is written.
                parcel.writeString(this.errorCode);
            }
        }

        /**
         * Request leaf storing a mandatory code string.
         */
        public static final class InvalidMethod extends Result.RequestError {
            public static final Parcelable.Creator<Result.RequestError.InvalidMethod> CREATOR = new Creator();
            public final String errorCode;

            public static final class Creator implements Parcelable.Creator {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // Reads back the one string written below.
                    return new InvalidMethod(parcel.readString());
                }

                @Override
                public final Object[] newArray(int i) {
                    return new InvalidMethod[i];
                }
            }

            public InvalidMethod(String str) {
                // Passes through RequestError to ServiceError with an empty event.
                super(null);
                // Refuses null before the field is set.
                Intrinsics.checkNotNullParameter(str, "errorCode");
                this.errorCode = str;
            }

            @Override
            public final int describeContents() {
                return 0;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // Only another InvalidMethod passes.
                if (!(obj instanceof InvalidMethod)) {
                    return false;
                }
                InvalidMethod invalidMethod = (InvalidMethod) obj;
                if (!Intrinsics.areEqual(this.errorCode, invalidMethod.errorCode)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // No null branch is needed.
                return this.errorCode.hashCode();
            }

            @Override
            public final String toString() {
                return android.support.v4.media.d_2.e("InvalidMethod(errorCode=", this.errorCode, ")");
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                Intrinsics.checkNotNullParameter(parcel, "out");
                // The code is the sole parcel value.
                parcel.writeString(this.errorCode);
            }
        }

        /**
         * Request leaf with a required code string.
         */
        public static final class InvalidParameter extends Result.RequestError {
            public static final Parcelable.Creator<Result.RequestError.InvalidParameter> CREATOR = new Creator();
            public final String errorCode;

            public static final class Creator implements Parcelable.Creator {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // Rebuilds from exactly one string; null throws.
                    return new InvalidParameter(parcel.readString());
                }

                @Override
                public final Object[] newArray(int i) {
                    return new InvalidParameter[i];
                }
            }

            public InvalidParameter(String str) {
                // Runs RequestError's chain.
                super(null);
                // Guarantees errorCode is set.
                Intrinsics.checkNotNullParameter(str, "errorCode");
                this.errorCode = str;
            }

            @Override
            public final int describeContents() {
                return 0;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // The final class makes this an exact-type test.
                if (!(obj instanceof InvalidParameter)) {
                    return false;
                }
                InvalidParameter invalidParameter = (InvalidParameter) obj;
                if (!Intrinsics.areEqual(this.errorCode, invalidParameter.errorCode)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // Equal codes give equal hashes.
                return this.errorCode.hashCode();
            }

            @Override
            public final String toString() {
                return android.support.v4.media.d_2.e("InvalidParameter(errorCode=", this.errorCode, ")");
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                Intrinsics.checkNotNullParameter(parcel, "out");
                // Writes the code, ignoring the flags.
                parcel.writeString(this.errorCode);
            }
        }

        public RequestError() {
            // Mask 1 makes ServiceError's event the empty string.
            super(null, 1, null);
        }

        public RequestError(DefaultConstructorMarker marker) {
            // Reached by every request leaf's super(null).
            this();
        }
    }

    /**
     * Groups sharing failures. Each leaf requires a non-null errorCode and writes it as one parcel
     * string.
     */
    public static abstract class ShareError extends ServiceError {

        /**
         * Share leaf holding one mandatory code string.
         */
        public static final class InheritedShare extends Result.ShareError {
            public static final Parcelable.Creator<Result.ShareError.InheritedShare> CREATOR = new Creator();
            public final String errorCode;

            public static final class Creator implements Parcelable.Creator {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // Reads the single string back; a null slot throws in the constructor.
                    return new InheritedShare(parcel.readString());
                }

                @Override
                public final Object[] newArray(int i) {
                    // Returns an array of length i with null slots.
                    return new InheritedShare[i];
                }
            }

            public InheritedShare(String str) {
                // super(null) selects ShareError's marker constructor, which reaches ServiceError
                // with mask 1.
                super(null);
                // Rejects null, which lets hashCode skip a null check.
                Intrinsics.checkNotNullParameter(str, "errorCode");
                this.errorCode = str;
            }

            @Override
            public final int describeContents() {
                // 0: no file descriptors are flattened.
                return 0;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // Because the class is final, another share leaf with the same code is unequal.
                if (!(obj instanceof InheritedShare)) {
                    return false;
                }
                InheritedShare inheritedShare = (InheritedShare) obj;
                // Compares codes only; errorInfo is ignored.
                if (!Intrinsics.areEqual(this.errorCode, inheritedShare.errorCode)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // Consistent with the code-only equals.
                return this.errorCode.hashCode();
            }

            @Override
            public final String toString() {
                return android.support.v4.media.d_2.e("InheritedShare(errorCode=", this.errorCode, ")");
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                Intrinsics.checkNotNullParameter(parcel, "out");
                // Only the code crosses the Parcel; errorInfo does not.
                parcel.writeString(this.errorCode);
            }
        }

        /**
         * Share leaf with a required code.
         */
        public static final class InvalidEmail extends Result.ShareError {
            public static final Parcelable.Creator<Result.ShareError.InvalidEmail> CREATOR = new Creator();
            public final String errorCode;

            public static final class Creator implements Parcelable.Creator {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // Mirrors the single string that writeToParcel writes.
                    return new InvalidEmail(parcel.readString());
                }

                @Override
                public final Object[] newArray(int i) {
                    return new InvalidEmail[i];
                }
            }

            public InvalidEmail(String str) {
                // Chains into ShareError().
                super(null);
                // Throws on a null code.
                Intrinsics.checkNotNullParameter(str, "errorCode");
                this.errorCode = str;
            }

            @Override
            public final int describeContents() {
                return 0;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // Exact type match, because the class is final.
                if (!(obj instanceof InvalidEmail)) {
                    return false;
                }
                InvalidEmail invalidEmail = (InvalidEmail) obj;
                if (!Intrinsics.areEqual(this.errorCode, invalidEmail.errorCode)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // The non-null code is hashed directly.
                return this.errorCode.hashCode();
            }

            @Override
            public final String toString() {
                return android.support.v4.media.d_2.e("InvalidEmail(errorCode=", this.errorCode, ")");
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                Intrinsics.checkNotNullParameter(parcel, "out");
                // The payload is one string.
                parcel.writeString(this.errorCode);
            }
        }

        /**
         * Share leaf carrying a mandatory code string.
         */
        public static final class InvalidShareName extends Result.ShareError {
            public static final Parcelable.Creator<Result.ShareError.InvalidShareName> CREATOR = new Creator();
            public final String errorCode;

            public static final class Creator implements Parcelable.Creator {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // A null read leads to an exception in the constructor.
                    return new InvalidShareName(parcel.readString());
                }

                @Override
                public final Object[] newArray(int i) {
                    return new InvalidShareName[i];
                }
            }

            public InvalidShareName(String str) {
                // The null argument only picks the overload.
                super(null);
                // Ensures the code is non-null.
                Intrinsics.checkNotNullParameter(str, "errorCode");
                this.errorCode = str;
            }

            @Override
            public final int describeContents() {
                return 0;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // Other leaf types never match.
                if (!(obj instanceof InvalidShareName)) {
                    return false;
                }
                InvalidShareName invalidShareName = (InvalidShareName) obj;
                if (!Intrinsics.areEqual(this.errorCode, invalidShareName.errorCode)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // String hash of the code.
                return this.errorCode.hashCode();
            }

            @Override
            public final String toString() {
                return android.support.v4.media.d_2.e("InvalidShareName(errorCode=", this.errorCode, ")");
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                Intrinsics.checkNotNullParameter(parcel, "out");
                // The flags are ignored.
                parcel.writeString(this.errorCode);
            }
        }

        /**
         * Share leaf holding one required code.
         */
        public static final class NoSharedAddress extends Result.ShareError {
            public static final Parcelable.Creator<Result.ShareError.NoSharedAddress> CREATOR = new Creator();
            public final String errorCode;

            public static final class Creator implements Parcelable.Creator {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // Reads exactly one string.
                    return new NoSharedAddress(parcel.readString());
                }

                @Override
                public final Object[] newArray(int i) {
                    return new NoSharedAddress[i];
                }
            }

            public NoSharedAddress(String str) {
                // Passes through ShareError to ServiceError with an empty event.
                super(null);
                // Refuses null.
                Intrinsics.checkNotNullParameter(str, "errorCode");
                this.errorCode = str;
            }

            @Override
            public final int describeContents() {
                return 0;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // Only another NoSharedAddress can pass.
                if (!(obj instanceof NoSharedAddress)) {
                    return false;
                }
                NoSharedAddress noSharedAddress = (NoSharedAddress) obj;
                if (!Intrinsics.areEqual(this.errorCode, noSharedAddress.errorCode)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // No guard is needed, since the code is never null.
                return this.errorCode.hashCode();
            }

            @Override
            public final String toString() {
                return android.support.v4.media.d_2.e("NoSharedAddress(errorCode=", this.errorCode, ")");
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                Intrinsics.checkNotNullParameter(parcel, "out");
                // Writes only the code.
                parcel.writeString(this.errorCode);
            }
        }

        /**
         * Share leaf with a mandatory code string.
         */
        public static final class NotPublicDownload extends Result.ShareError {
            public static final Parcelable.Creator<Result.ShareError.NotPublicDownload> CREATOR = new Creator();
            public final String errorCode;

            public static final class Creator implements Parcelable.Creator {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // Unmarshals from one string; null throws.
                    return new NotPublicDownload(parcel.readString());
                }

                @Override
                public final Object[] newArray(int i) {
                    return new NotPublicDownload[i];
                }
            }

            public NotPublicDownload(String str) {
                // Runs ShareError's constructor chain.
                super(null);
                // A null code is rejected.
                Intrinsics.checkNotNullParameter(str, "errorCode");
                this.errorCode = str;
            }

            @Override
            public final int describeContents() {
                return 0;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // Exact type test on a final class.
                if (!(obj instanceof NotPublicDownload)) {
                    return false;
                }
                NotPublicDownload notPublicDownload = (NotPublicDownload) obj;
                if (!Intrinsics.areEqual(this.errorCode, notPublicDownload.errorCode)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // Equal codes give equal hashes.
                return this.errorCode.hashCode();
            }

            @Override
            public final String toString() {
                return android.support.v4.media.d_2.e("NotPublicDownload(errorCode=", this.errorCode, ")");
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                Intrinsics.checkNotNullParameter(parcel, "out");
                // errorInfo is not written.
                parcel.writeString(this.errorCode);
            }
        }

        /**
         * Share leaf carrying a required code.
         */
        public static final class NotPublicShare extends Result.ShareError {
            public static final Parcelable.Creator<Result.ShareError.NotPublicShare> CREATOR = new Creator();
            public final String errorCode;

            public static final class Creator implements Parcelable.Creator {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // Expects the single string this class writes.
                    return new NotPublicShare(parcel.readString());
                }

                @Override
                public final Object[] newArray(int i) {
                    return new NotPublicShare[i];
                }
            }

            public NotPublicShare(String str) {
                // The null only selects the marker constructor.
                super(null);
                // Guarantees a non-null code.
                Intrinsics.checkNotNullParameter(str, "errorCode");
                this.errorCode = str;
            }

            @Override
            public final int describeContents() {
                return 0;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // A different share leaf with the same code is unequal.
                if (!(obj instanceof NotPublicShare)) {
                    return false;
                }
                NotPublicShare notPublicShare = (NotPublicShare) obj;
                if (!Intrinsics.areEqual(this.errorCode, notPublicShare.errorCode)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // Consistent with equals.
                return this.errorCode.hashCode();
            }

            @Override
            public final String toString() {
                return android.support.v4.media.d_2.e("NotPublicShare(errorCode=", this.errorCode, ")");
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                Intrinsics.checkNotNullParameter(parcel, "out");
                // One string is the entire parcel content.
                parcel.writeString(this.errorCode);
            }
        }

        /**
         * Share leaf holding one mandatory code string.
         */
        public static final class NotSharedWithYou extends Result.ShareError {
            public static final Parcelable.Creator<Result.ShareError.NotSharedWithYou> CREATOR = new Creator();
            public final String errorCode;

            public static final class Creator implements Parcelable.Creator {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // A null slot makes the constructor throw.
                    return new NotSharedWithYou(parcel.readString());
                }

                @Override
                public final Object[] newArray(int i) {
                    return new NotSharedWithYou[i];
                }
            }

            public NotSharedWithYou(String str) {
                // Chains into ShareError().
                super(null);
                // Refuses null before assignment.
                Intrinsics.checkNotNullParameter(str, "errorCode");
                this.errorCode = str;
            }

            @Override
            public final int describeContents() {
                return 0;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // Only this exact final type matches.
                if (!(obj instanceof NotSharedWithYou)) {
                    return false;
                }
                NotSharedWithYou notSharedWithYou = (NotSharedWithYou) obj;
                if (!Intrinsics.areEqual(this.errorCode, notSharedWithYou.errorCode)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // Hashes the code alone.
                return this.errorCode.hashCode();
            }

            @Override
            public final String toString() {
                return android.support.v4.media.d_2.e("NotSharedWithYou(errorCode=", this.errorCode, ")");
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                Intrinsics.checkNotNullParameter(parcel, "out");
                // Writes the code regardless of the flags.
                parcel.writeString(this.errorCode);
            }
        }

        /**
         * Share leaf with a required code string.
         */
        public static final class SharingNotSupported extends Result.ShareError {
            public static final Parcelable.Creator<Result.ShareError.SharingNotSupported> CREATOR = new Creator();
            public final String errorCode;

            public static final class Creator implements Parcelable.Creator {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // Reads back the one string.
                    return new SharingNotSupported(parcel.readString());
                }

                @Override
                public final Object[] newArray(int i) {
                    return new SharingNotSupported[i];
                }
            }

            public SharingNotSupported(String str) {
                // Reaches ServiceError through ShareError with mask 1.
                super(null);
                // Throws on null.
                Intrinsics.checkNotNullParameter(str, "errorCode");
                this.errorCode = str;
            }

            @Override
            public final int describeContents() {
                return 0;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // Exact type check.
                if (!(obj instanceof SharingNotSupported)) {
                    return false;
                }
                SharingNotSupported sharingNotSupported = (SharingNotSupported) obj;
                if (!Intrinsics.areEqual(this.errorCode, sharingNotSupported.errorCode)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // No null branch is needed.
                return this.errorCode.hashCode();
            }

            @Override
            public final String toString() {
                return android.support.v4.media.d_2.e("SharingNotSupported(errorCode=", this.errorCode, ")");
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                Intrinsics.checkNotNullParameter(parcel, "out");
                // Only the code is written.
                parcel.writeString(this.errorCode);
            }
        }

        /**
         * Share leaf carrying one required code.
         */
        public static final class ReadOnlyShare extends Result.ShareError {
            public static final Parcelable.Creator<Result.ShareError.ReadOnlyShare> CREATOR = new Creator();
            public final String errorCode;

            public static final class Creator implements Parcelable.Creator {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // A null read fails the constructor's check.
                    return new ReadOnlyShare(parcel.readString());
                }

                @Override
                public final Object[] newArray(int i) {
                    return new ReadOnlyShare[i];
                }
            }

            public ReadOnlyShare(String str) {
                // The null only chooses ShareError's marker overload.
                super(null);
                // The code must be non-null.
                Intrinsics.checkNotNullParameter(str, "errorCode");
                this.errorCode = str;
            }

            @Override
            public final int describeContents() {
                return 0;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // Unequal to every other leaf type, including PermissionError's read-only leaf.
                if (!(obj instanceof ReadOnlyShare)) {
                    return false;
                }
                ReadOnlyShare readOnlyShare = (ReadOnlyShare) obj;
                if (!Intrinsics.areEqual(this.errorCode, readOnlyShare.errorCode)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // String hash of the code.
                return this.errorCode.hashCode();
            }

            @Override
            public final String toString() {
                return android.support.v4.media.d_2.e("ReadOnlyShare(errorCode=", this.errorCode, ")");
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                Intrinsics.checkNotNullParameter(parcel, "out");
                // errorInfo does not survive the Parcel.
                parcel.writeString(this.errorCode);
            }
        }

        /**
         * Share leaf holding a mandatory code string.
         */
        public static final class ShareLinkNotFound extends Result.ShareError {
            public static final Parcelable.Creator<Result.ShareError.ShareLinkNotFound> CREATOR = new Creator();
            public final String errorCode;

            public static final class Creator implements Parcelable.Creator {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // Matches the single-string write below.
                    return new ShareLinkNotFound(parcel.readString());
                }

                @Override
                public final Object[] newArray(int i) {
                    return new ShareLinkNotFound[i];
                }
            }

            public ShareLinkNotFound(String str) {
                // Runs ShareError's chain down to ServiceError.
                super(null);
                // Rejects null.
                Intrinsics.checkNotNullParameter(str, "errorCode");
                this.errorCode = str;
            }

            @Override
            public final int describeContents() {
                return 0;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // Only another ShareLinkNotFound passes; ShareNotFound with the same code does
                // not.
                if (!(obj instanceof ShareLinkNotFound)) {
                    return false;
                }
                ShareLinkNotFound shareLinkNotFound = (ShareLinkNotFound) obj;
                if (!Intrinsics.areEqual(this.errorCode, shareLinkNotFound.errorCode)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // Equal codes give equal hashes.
                return this.errorCode.hashCode();
            }

            @Override
            public final String toString() {
                return android.support.v4.media.d_2.e("ShareLinkNotFound(errorCode=", this.errorCode, ")");
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                Intrinsics.checkNotNullParameter(parcel, "out");
                // The payload is one string.
                parcel.writeString(this.errorCode);
            }
        }

        /**
         * Share leaf with one required code.
         */
        public static final class ShareNotFound extends Result.ShareError {
            public static final Parcelable.Creator<Result.ShareError.ShareNotFound> CREATOR = new Creator();
            public final String errorCode;

            public static final class Creator implements Parcelable.Creator {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // Unmarshals from a single string; null throws.
                    return new ShareNotFound(parcel.readString());
                }

                @Override
                public final Object[] newArray(int i) {
                    return new ShareNotFound[i];
                }
            }

            public ShareNotFound(String str) {
                // The null picks the marker constructor.
                super(null);
                // Guarantees errorCode is set.
                Intrinsics.checkNotNullParameter(str, "errorCode");
                this.errorCode = str;
            }

            @Override
            public final int describeContents() {
                return 0;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // Exact type match on a final class.
                if (!(obj instanceof ShareNotFound)) {
                    return false;
                }
                ShareNotFound shareNotFound = (ShareNotFound) obj;
                if (!Intrinsics.areEqual(this.errorCode, shareNotFound.errorCode)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // Hashes the non-null code.
                return this.errorCode.hashCode();
            }

            @Override
            public final String toString() {
                return android.support.v4.media.d_2.e("ShareNotFound(errorCode=", this.errorCode, ")");
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                Intrinsics.checkNotNullParameter(parcel, "out");
                // The flags are ignored.
                parcel.writeString(this.errorCode);
            }
        }

        /**
         * Share leaf carrying a required code string.
         */
        public static final class UpdateShareFailed extends Result.ShareError {
            public static final Parcelable.Creator<Result.ShareError.UpdateShareFailed> CREATOR = new Creator();
            public final String errorCode;

            public static final class Creator implements Parcelable.Creator {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // Reads back the one string this class writes.
                    return new UpdateShareFailed(parcel.readString());
                }

                @Override
                public final Object[] newArray(int i) {
                    return new UpdateShareFailed[i];
                }
            }

            public UpdateShareFailed(String str) {
                // Passes mask 1 through ShareError to ServiceError.
                super(null);
                // Refuses null.
                Intrinsics.checkNotNullParameter(str, "errorCode");
                this.errorCode = str;
            }

            @Override
            public final int describeContents() {
                return 0;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // Only another UpdateShareFailed matches.
                if (!(obj instanceof UpdateShareFailed)) {
                    return false;
                }
                UpdateShareFailed updateShareFailed = (UpdateShareFailed) obj;
                if (!Intrinsics.areEqual(this.errorCode, updateShareFailed.errorCode)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // Consistent with the code-only equals.
                return this.errorCode.hashCode();
            }

            @Override
            public final String toString() {
                return android.support.v4.media.d_2.e("UpdateShareFailed(errorCode=", this.errorCode, ")");
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                Intrinsics.checkNotNullParameter(parcel, "out");
                // Writes the code and nothing else.
                parcel.writeString(this.errorCode);
            }
        }

        public ShareError() {
            // Mask 1 gives ServiceError an empty event.
            super(null, 1, null);
        }

        public ShareError(DefaultConstructorMarker marker) {
            // Every share leaf's super(null) arrives here.
            this();
        }
    }

    /**
     * Catch-all failure directly under ServiceError, holding optional error text.
     */
    public static final class UnknownException extends ServiceError {
        /**
         * Must remain public, static and named CREATOR for unmarshalling.
         */
        public static final Parcelable.Creator<UnknownException> CREATOR = new Creator();
        /**
         * May be null; nothing validates it.
         */
        public final String error;

        public static final class Creator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // A null read is stored as null, because the constructor has no check.
                return new UnknownException(parcel.readString());
            }

            @Override
            public final Object[] newArray(int i) {
                // Array of length i with every slot null.
                return new UnknownException[i];
            }
        }

        /**
         * Bit 1 of i discards str and stores null.
         */
        public UnknownException(String str, int i, DefaultConstructorMarker marker) {
            this((i & 1) != 0 ? null : str);
        }

        /**
         * Like InvalidData, it calls ServiceError's masked constructor directly.
         */
        public UnknownException(String str) {
            // Mask 1 turns the null event into "", so ServiceError's check passes.
            super(null, 1, null);
            // Stored without validation.
            this.error = str;
        }

        public UnknownException() {
            // An instance with null text; it equals every other UnknownException whose text is
            // null.
            this(null, 1, null);
        }

        @Override
        public final int describeContents() {
            // No file descriptors, so 0.
            return 0;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Only another UnknownException can match.
            if (!(obj instanceof UnknownException)) {
                return false;
            }
            UnknownException unknownException = (UnknownException) obj;
            // Null-safe comparison of the text.
            if (!Intrinsics.areEqual(this.error, unknownException.error)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            String str = this.error;
            // Null text hashes to 0.
            return str == null ? 0 : str.hashCode();
        }

        @Override
        public final String toString() {
            return android.support.v4.media.d_2.e("UnknownException(error=", this.error, ")");
        }

        @Override
        public final void writeToParcel(Parcel parcel, int i) {
            Intrinsics.checkNotNullParameter(parcel, "out");
            // Writes the nullable text as the sole value.
            parcel.writeString(this.error);
        }
    }

    /**
     * Groups version failures. Its leaves require a non-null errorCode.
     */
    public static abstract class VersionError extends ServiceError {

        /**
         * Version leaf holding one mandatory code string.
         */
        public static final class UnknownVersion extends Result.VersionError {
            public static final Parcelable.Creator<Result.VersionError.UnknownVersion> CREATOR = new Creator();
            public final String errorCode;

            public static final class Creator implements Parcelable.Creator {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // Reads the single string back; a null slot makes the constructor throw.
                    return new UnknownVersion(parcel.readString());
                }

                @Override
                public final Object[] newArray(int i) {
                    // Returns an array of length i whose slots are null.
                    return new UnknownVersion[i];
                }
            }

            public UnknownVersion(String str) {
                // super(null) selects VersionError's marker constructor, leading to ServiceError
                // with mask 1.
                super(null);
                // Rejects null, which hashCode relies on.
                Intrinsics.checkNotNullParameter(str, "errorCode");
                this.errorCode = str;
            }

            @Override
            public final int describeContents() {
                // 0 signals that no file descriptors are present.
                return 0;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // Because the class is final, another version leaf with the same code is unequal.
                if (!(obj instanceof UnknownVersion)) {
                    return false;
                }
                UnknownVersion unknownVersion = (UnknownVersion) obj;
                // Code-only comparison; errorInfo is ignored.
                if (!Intrinsics.areEqual(this.errorCode, unknownVersion.errorCode)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // Consistent with equals.
                return this.errorCode.hashCode();
            }

            @Override
            public final String toString() {
                return android.support.v4.media.d_2.e("UnknownVersion(errorCode=", this.errorCode, ")");
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                Intrinsics.checkNotNullParameter(parcel, "out");
                // Only the code is written, so errorInfo is not carried across.
                parcel.writeString(this.errorCode);
            }
        }

        /**
         * Version leaf with a required code.
         */
        public static final class VersionGenericError extends Result.VersionError {
            public static final Parcelable.Creator<Result.VersionError.VersionGenericError> CREATOR = new Creator();
            public final String errorCode;

            public static final class Creator implements Parcelable.Creator {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // Mirrors the single-string write.
                    return new VersionGenericError(parcel.readString());
                }

                @Override
                public final Object[] newArray(int i) {
                    return new VersionGenericError[i];
                }
            }

            public VersionGenericError(String str) {
                // Chains into VersionError().
                super(null);
                // Throws on a null code.
                Intrinsics.checkNotNullParameter(str, "errorCode");
                this.errorCode = str;
            }

            @Override
            public final int describeContents() {
                return 0;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // Exact type match on a final class.
                if (!(obj instanceof VersionGenericError)) {
                    return false;
                }
                VersionGenericError versionGenericError = (VersionGenericError) obj;
                if (!Intrinsics.areEqual(this.errorCode, versionGenericError.errorCode)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // Hashes the non-null code.
                return this.errorCode.hashCode();
            }

            @Override
            public final String toString() {
                return android.support.v4.media.d_2.e("VersionGenericError(errorCode=", this.errorCode, ")");
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                Intrinsics.checkNotNullParameter(parcel, "out");
                // One string is written, and the flags are ignored.
                parcel.writeString(this.errorCode);
            }
        }

        /**
         * Version leaf carrying a mandatory code string.
         */
        public static final class VersionNotChanged extends Result.VersionError {
            public static final Parcelable.Creator<Result.VersionError.VersionNotChanged> CREATOR = new Creator();
            public final String errorCode;

            public static final class Creator implements Parcelable.Creator {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // A null read makes the constructor throw.
                    return new VersionNotChanged(parcel.readString());
                }

                @Override
                public final Object[] newArray(int i) {
                    return new VersionNotChanged[i];
                }
            }

            public VersionNotChanged(String str) {
                // The null only chooses the marker overload.
                super(null);
                // Ensures the code is set.
                Intrinsics.checkNotNullParameter(str, "errorCode");
                this.errorCode = str;
            }

            @Override
            public final int describeContents() {
                return 0;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // Other leaf types never compare equal.
                if (!(obj instanceof VersionNotChanged)) {
                    return false;
                }
                VersionNotChanged versionNotChanged = (VersionNotChanged) obj;
                if (!Intrinsics.areEqual(this.errorCode, versionNotChanged.errorCode)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // String hash of the code.
                return this.errorCode.hashCode();
            }

            @Override
            public final String toString() {
                return android.support.v4.media.d_2.e("VersionNotChanged(errorCode=", this.errorCode, ")");
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                Intrinsics.checkNotNullParameter(parcel, "out");
                // The payload is just the code.
                parcel.writeString(this.errorCode);
            }
        }

        /**
         * Version leaf holding one required code.
         */
        public static final class VersionNotComplete extends Result.VersionError {
            public static final Parcelable.Creator<Result.VersionError.VersionNotComplete> CREATOR = new Creator();
            public final String errorCode;

            public static final class Creator implements Parcelable.Creator {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // Reads exactly the one string that this class writes.
                    return new VersionNotComplete(parcel.readString());
                }

                @Override
                public final Object[] newArray(int i) {
                    return new VersionNotComplete[i];
                }
            }

            public VersionNotComplete(String str) {
                // Passes through VersionError to ServiceError with an empty event.
                super(null);
                // Refuses null.
                Intrinsics.checkNotNullParameter(str, "errorCode");
                this.errorCode = str;
            }

            @Override
            public final int describeContents() {
                return 0;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // Only another VersionNotComplete matches.
                if (!(obj instanceof VersionNotComplete)) {
                    return false;
                }
                VersionNotComplete versionNotComplete = (VersionNotComplete) obj;
                if (!Intrinsics.areEqual(this.errorCode, versionNotComplete.errorCode)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // No guard is needed.
                return this.errorCode.hashCode();
            }

            @Override
            public final String toString() {
                return android.support.v4.media.d_2.e("VersionNotComplete(errorCode=", this.errorCode, ")");
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                Intrinsics.checkNotNullParameter(parcel, "out");
                // errorInfo is not part of the parcel.
                parcel.writeString(this.errorCode);
            }
        }

        /**
         * Version leaf with a mandatory code string.
         */
        public static final class VersionNotFound extends Result.VersionError {
            public static final Parcelable.Creator<Result.VersionError.VersionNotFound> CREATOR = new Creator();
            public final String errorCode;

            public static final class Creator implements Parcelable.Creator {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // Unmarshals from one string; null throws.
                    return new VersionNotFound(parcel.readString());
                }

                @Override
                public final Object[] newArray(int i) {
                    return new VersionNotFound[i];
                }
            }

            public VersionNotFound(String str) {
                // Runs VersionError's constructor chain.
                super(null);
                // Guarantees a non-null code.
                Intrinsics.checkNotNullParameter(str, "errorCode");
                this.errorCode = str;
            }

            @Override
            public final int describeContents() {
                return 0;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // Exact type test; VersionNotComplete with the same code is unequal.
                if (!(obj instanceof VersionNotFound)) {
                    return false;
                }
                VersionNotFound versionNotFound = (VersionNotFound) obj;
                if (!Intrinsics.areEqual(this.errorCode, versionNotFound.errorCode)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // Equal codes give equal hashes.
                return this.errorCode.hashCode();
            }

            @Override
            public final String toString() {
                return android.support.v4.media.d_2.e("VersionNotFound(errorCode=", this.errorCode, ")");
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                Intrinsics.checkNotNullParameter(parcel, "out");
                // Writes the code only.
                parcel.writeString(this.errorCode);
            }
        }

        public VersionError() {
            // Mask 1 supplies ServiceError's empty event.
            super(null, 1, null);
        }

        public VersionError(DefaultConstructorMarker marker) {
            // Every version leaf's super(null) arrives here.
            this();
        }
    }

    /**
     * Target of super(null) from the direct subclasses; the marker argument only selects this
     * overload, and the constructor just runs Result().
     */
    public Result(DefaultConstructorMarker marker) {
        this();
    }

    // Returns the stored error info, or a default one when none was set.
    public final ErrorInfo getErrorInfo() {
        ErrorInfo errorInfo2 = this.errorInfo;
        // Mask 31 defaults every field: all three ids 0, reason UNKNOWN and cause null. The new
        // instance is not stored back, so each call on a result without errorInfo returns a
        // distinct object, although all of them compare equal.
        return errorInfo2 == null ? new ErrorInfo(0, 0, 0, null, null, 31, null) : errorInfo2;
    }

    /**
     * Leaves errorInfo null. Only ErrorInfo's own constructor sets it afterwards.
     */
    public Result() {
    }
}
