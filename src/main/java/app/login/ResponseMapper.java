/*
 * Maps the server's raw string responses into Result values, with one method per kind of call.
 * parseLoginResponse yields ErrorInfo values with message resources for the login flow.
 * parseTypedResponse and parseFailureResponse resolve a body that starts with '#' into an
 * ErrorCode and choose a Result subtype by its ordinal. parseTypedResponse signals "no error" by
 * returning null, and toResult relies on that null to decide when to deserialize the body with
 * Gson. The class has no fields, so no state is shared between calls and the methods may be called
 * in any order.
 */
package app.login;

import com.openaccess.R;

import app.files.ErrorCode;

import app.result.Result;

import retrofit2.Response;

import kotlin.text.StringsKt;

import xi.e0_2;

/**
 * Turns an HTTP response of type retrofit2.Response into a Result. Each parse method handles status outside
 * 200..299 first, and only then looks at the body, which may be null.
 */
public class ResponseMapper {

  /**
   * Only a 2xx status can give Success. A 403 becomes ACCOUNT_LOCKED, and every other status and
   * every unrecognised body becomes the generic UNKNOWN error.
   */
  public final Result<String> parseLoginResponse(Response<String> response) {
    Result.ErrorReason unknownType = Result.ErrorReason.UNKNOWN;
    int status = response.code();
    if (status >= 200 && status < 300) {
      String body = response.body();
      // The prefix test sees the raw body, so status 200 with body " #1005" is not treated as an
      // error code: it fails both the "OK" and the "ID" checks and ends as UNKNOWN rather than
      // UNKNOWN_USER. Trailing whitespace, as in "#1005\n", is removed by the trim below.
      boolean hasErrorCode = body != null && StringsKt.startsWith(body, "#", true);
      // Bodies without the '#' prefix skip this block. There "OK" must match exactly, case
      // included, while "ID" may appear anywhere in any case, so "userId=42" succeeds through its
      // "Id".
      if (hasErrorCode) {
        // The code is compared as a string, so "#1005" and "#1000" must match exactly after the
        // trim step.
        String code = StringsKt.trim((CharSequence) body).toString();
        try {
          ErrorCode invalidUser = ErrorCode.INVALID_USER;
          // The "#1005" test runs before "#1000", and a match returns at once with reason
          // UNKNOWN_USER, so the later test is skipped.
          if (e0_2.b(code, "#1005")) {
            return new Result.ErrorInfo(0, R.string.login_failed_unknwon_email, 0,
                Result.ErrorReason.UNKNOWN_USER, null, 21, null);
          }
          ErrorCode sessionNotAuthenticated = ErrorCode.SESSION_NOT_AUTHENTICATED;
          if (e0_2.b(code, "#1000")) {
            return new Result.ErrorInfo(0, R.string.authentication_failed, 0,
                Result.ErrorReason.SESSION_NOT_AUTHENTICATED, null, 21, null);
          }
        } catch (NumberFormatException ex) {
          // A NumberFormatException from the code checks ends in the same UNKNOWN ErrorInfo as an
          // unrecognised code, so callers cannot tell the two cases apart.
          return new Result.ErrorInfo(0, R.string.unknown_error_message, 0, unknownType, null, 21, null);
        }
        // Any other code after the startsWith check becomes a generic UNKNOWN error rather than a
        // success.
        return new Result.ErrorInfo(0, R.string.unknown_error_message, 0, unknownType, null, 21, null);
      }
      // A 2xx body with no error code counts as success only if the equals check against "OK" or
      // the contains check for "ID" passes. Anything else, including a null body, becomes UNKNOWN.
      return StringsKt.equals(body, "OK", false) ? new Result.Success<>(body)
          : body != null && StringsKt.contains(body, "ID", true) ? new Result.Success<>(body)
          : new Result.ErrorInfo(0, R.string.unknown_error_message, 0, unknownType, null, 21, null);
    }
    // Outside 2xx, only 403 gets its own reason. For example, 401 or 500 fall through to the
    // generic UNKNOWN error below.
    if (status == 403) {
      return new Result.ErrorInfo(0, R.string.login_account_locked, 0,
          Result.ErrorReason.ACCOUNT_LOCKED, null, 21, null);
    }
    return new Result.ErrorInfo(0, R.string.unknown_error_message, 0, unknownType, null, 21, null);
  }

  /**
   * Returns null for a 2xx response whose body is null or lacks the leading '#', and toResult
   * depends on that null to mean "no error". Every other path returns a non-null error Result
   * through an unchecked cast to Result<T>, so the T of an error is never checked.
   */
  public final <T> Result<T> parseTypedResponse(Response<String> response) {
    if (!(response.code() >= 200 && response.code() < 300)) {
      // Status 403 gives Forbidden and any other non-2xx status gives UnknownException; neither is
      // given the body.
      return (Result<T>) (response.code() == 403
          ? new Result.ConnectionError.Forbidden(null, 1, null)
          : new Result.UnknownException(null, 1, null));
    }

    String body = response.body();
    // As in parseLoginResponse, the prefix test sees the untrimmed body, so " #1005" yields null
    // here, while "#1005\n" is trimmed to "#1005" before the lookup.
    boolean hasErrorCode = body != null && StringsKt.startsWith(body, "#", true);
    if (!hasErrorCode) {
      return null;
    }

    String code = StringsKt.trim((CharSequence) body).toString();
    // ordinal() is called on this value directly, so fromCode must return a non-null constant
    // here.
    ErrorCode errorCode = ErrorCode.Companion.fromCode(code);

    // Cases are ErrorCode ordinals.
    return switch (errorCode.ordinal()) {
      // The mapping depends on the declaration order of ErrorCode: inserting or reordering a
      // constant shifts every case after it. Ordinals 0 and 59, and anything above 60, fall to
      // default. Some targets repeat: 2 and 57, 8 and 13, 11 and 15, 18 and 24, and 6 and 60 each
      // share a type.
      case 1 ->
          (Result<T>) new Result.RequestError.InvalidParameter(code);
      case 2 ->
          (Result<T>) new Result.PermissionError.ReadOnlyIxneVik(code);
      case 3 ->
          (Result<T>) new Result.RequestError.DataAccessFailed(code);
      case 4 ->
          (Result<T>) new Result.RequestError.DatabaseOffline(code);
      case 5 ->
          (Result<T>) new Result.RequestError.ClientActive(code);
      case 6, 60 ->
          (Result<T>) new Result.AuthError.NotAuthenticated(code);
      case 7 ->
          (Result<T>) new Result.AuthError.UsernamePasswordNotFound(code);
      case 8 ->
          (Result<T>) new Result.AuthError.InvalidSubDomain(code);
      case 9 ->
          (Result<T>) new Result.AuthError.InvalidAutoLogin(code);
      case 10 ->
          (Result<T>) new Result.AuthError.AccountUpdateError(code);
      case 11, 15 ->
          (Result<T>) new Result.AuthError.InvalidUsername(code);
      case 12 ->
          (Result<T>) new Result.AuthError.InvalidPassword(code);
      case 13 ->
          (Result<T>) new Result.AuthError.InvalidSubDomain(code);
      case 14 ->
          (Result<T>) new Result.AuthError.AccountNotFound(code);
      case 16 ->
          (Result<T>) new Result.AuthError.ClientNotFound(code);
      case 17 ->
          (Result<T>) new Result.AuthError.BrandNotFound(code);
      case 18 ->
          (Result<T>) new Result.FileError.InvalidParent(code);
      case 19 ->
          (Result<T>) new Result.FileError.FileExists(code);
      case 20 ->
          (Result<T>) new Result.FileError.FileHasChanged(code);
      case 21 ->
          (Result<T>) new Result.FileError.FileNotFound(code);
      case 22 ->
          (Result<T>) new Result.FileError.DeleteFailed(code);
      case 23 ->
          (Result<T>) new Result.FileError.InvalidFileType(code);
      case 24 ->
          (Result<T>) new Result.FileError.InvalidParent(code);
      case 25 ->
          (Result<T>) new Result.FileError.FolderExists(code);
      case 26 ->
          (Result<T>) new Result.FileError.DirectoryNotEmpty(code);
      case 27 ->
          (Result<T>) new Result.ShareError.SharingNotSupported(code);
      case 28 ->
          (Result<T>) new Result.ShareError.ShareNotFound(code);
      case 29 ->
          (Result<T>) new Result.ShareError.NotPublicShare(code);
      case 30 ->
          (Result<T>) new Result.ShareError.NotSharedWithYou(code);
      case 31 ->
          (Result<T>) new Result.ShareError.NotPublicDownload(code);
      case 32 ->
          (Result<T>) new Result.ShareError.InheritedShare(code);
      case 33 ->
          (Result<T>) new Result.ShareError.ReadOnlyShare(code);
      case 34 ->
          (Result<T>) new Result.ShareError.NoSharedAddress(code);
      case 35 ->
          (Result<T>) new Result.ShareError.ShareLinkNotFound(code);
      case 36 ->
          (Result<T>) new Result.ShareError.InvalidEmail(code);
      case 37 ->
          (Result<T>) new Result.ShareError.InvalidShareName(code);
      case 38 ->
          (Result<T>) new Result.ShareError.UpdateShareFailed(code);
      case 39 ->
          (Result<T>) new Result.DataError.DataNotUploaded(code);
      case 40 ->
          (Result<T>) new Result.DataError.DataLocked(code);
      case 41 ->
          (Result<T>) new Result.DataError.NoTransferServer(code);
      case 42 ->
          (Result<T>) new Result.DataError.NoFilesSent(code);
      case 43 ->
          (Result<T>) new Result.DataError.TooManyFilesSent(code);
      case 44 ->
          (Result<T>) new Result.DataError.DataChanged(code);
      case 45 ->
          (Result<T>) new Result.DataError.VideoQualityNotFound(code);
      case 46 ->
          (Result<T>) new Result.DataError.TooManyConnections(code);
      case 47 ->
          (Result<T>) new Result.DataError.DataCorrupt(code);
      case 48 ->
          (Result<T>) new Result.PluginError.UnknownPlugin(code);
      case 49 ->
          (Result<T>) new Result.PluginError.PluginNotFound(code);
      case 50 ->
          (Result<T>) new Result.PluginError.InvalidExtension(code);
      case 51 ->
          (Result<T>) new Result.PluginError.PluginNotActive(code);
      case 52 ->
          (Result<T>) new Result.VersionError.UnknownVersion(code);
      case 53 ->
          (Result<T>) new Result.VersionError.VersionNotFound(code);
      case 54 ->
          (Result<T>) new Result.VersionError.VersionNotComplete(code);
      case 55 ->
          (Result<T>) new Result.VersionError.VersionNotChanged(code);
      case 56 ->
          (Result<T>) new Result.VersionError.VersionGenericError(code);
      case 57 ->
          (Result<T>) new Result.PermissionError.ReadOnlyIxneVik(code);
      case 58 ->
          (Result<T>) new Result.PermissionError.AccessDenied(code);
      // The default branch keeps the trimmed code in UnknownException, unlike the non-2xx branch,
      // which passes none.
      default ->
          (Result<T>) new Result.UnknownException(code);
    };
  }

  /**
   * Unlike parseTypedResponse, this method never returns null. A 2xx body without '#' becomes
   * Success carrying the raw body, and only a null body there becomes UnknownException. Non-2xx
   * responses get fixed messages instead of the body.
   */
  public final Result<String> parseFailureResponse(Response<String> response) {
    if (!(response.code() >= 200 && response.code() < 300)) {
      return response.code() == 403
          ? new Result.ConnectionError.Forbidden("Resource is forbidden")
          : new Result.UnknownException("Fail reason is unknown");
    }

    String body = response.body();
    boolean hasErrorCode = body != null && StringsKt.startsWith(body, "#", true);

    if (!hasErrorCode) {
      return body == null
          ? new Result.UnknownException("Fail reason is unknown")
          : new Result.Success<>(body);
    }

    // code is declared outside the try so the catch can still report it.
    String code = StringsKt.trim((CharSequence) body).toString();
    try {
      ErrorCode errorCode = ErrorCode.Companion.fromCode(StringsKt.trim((CharSequence) body).toString());

      // Cases are ErrorCode ordinals.
      return switch (errorCode.ordinal()) {
        // This is the same ordinal table as in parseTypedResponse, without the casts. A change to
        // one table needs the same change to the other, or the two methods will map the same code
        // to different error types.
        case 1 ->
            new Result.RequestError.InvalidParameter(code);
        case 2 ->
            new Result.PermissionError.ReadOnlyIxneVik(code);
        case 3 ->
            new Result.RequestError.DataAccessFailed(code);
        case 4 ->
            new Result.RequestError.DatabaseOffline(code);
        case 5 ->
            new Result.RequestError.ClientActive(code);
        case 6, 60 ->
            new Result.AuthError.NotAuthenticated(code);
        case 7 ->
            new Result.AuthError.UsernamePasswordNotFound(code);
        case 8 ->
            new Result.AuthError.InvalidSubDomain(code);
        case 9 ->
            new Result.AuthError.InvalidAutoLogin(code);
        case 10 ->
            new Result.AuthError.AccountUpdateError(code);
        case 11, 15 ->
            new Result.AuthError.InvalidUsername(code);
        case 12 ->
            new Result.AuthError.InvalidPassword(code);
        case 13 ->
            new Result.AuthError.InvalidSubDomain(code);
        case 14 ->
            new Result.AuthError.AccountNotFound(code);
        case 16 ->
            new Result.AuthError.ClientNotFound(code);
        case 17 ->
            new Result.AuthError.BrandNotFound(code);
        case 18 ->
            new Result.FileError.InvalidParent(code);
        case 19 ->
            new Result.FileError.FileExists(code);
        case 20 ->
            new Result.FileError.FileHasChanged(code);
        case 21 ->
            new Result.FileError.FileNotFound(code);
        case 22 ->
            new Result.FileError.DeleteFailed(code);
        case 23 ->
            new Result.FileError.InvalidFileType(code);
        case 24 ->
            new Result.FileError.InvalidParent(code);
        case 25 ->
            new Result.FileError.FolderExists(code);
        case 26 ->
            new Result.FileError.DirectoryNotEmpty(code);
        case 27 ->
            new Result.ShareError.SharingNotSupported(code);
        case 28 ->
            new Result.ShareError.ShareNotFound(code);
        case 29 ->
            new Result.ShareError.NotPublicShare(code);
        case 30 ->
            new Result.ShareError.NotSharedWithYou(code);
        case 31 ->
            new Result.ShareError.NotPublicDownload(code);
        case 32 ->
            new Result.ShareError.InheritedShare(code);
        case 33 ->
            new Result.ShareError.ReadOnlyShare(code);
        case 34 ->
            new Result.ShareError.NoSharedAddress(code);
        case 35 ->
            new Result.ShareError.ShareLinkNotFound(code);
        case 36 ->
            new Result.ShareError.InvalidEmail(code);
        case 37 ->
            new Result.ShareError.InvalidShareName(code);
        case 38 ->
            new Result.ShareError.UpdateShareFailed(code);
        case 39 ->
            new Result.DataError.DataNotUploaded(code);
        case 40 ->
            new Result.DataError.DataLocked(code);
        case 41 ->
            new Result.DataError.NoTransferServer(code);
        case 42 ->
            new Result.DataError.NoFilesSent(code);
        case 43 ->
            new Result.DataError.TooManyFilesSent(code);
        case 44 ->
            new Result.DataError.DataChanged(code);
        case 45 ->
            new Result.DataError.VideoQualityNotFound(code);
        case 46 ->
            new Result.DataError.TooManyConnections(code);
        case 47 ->
            new Result.DataError.DataCorrupt(code);
        case 48 ->
            new Result.PluginError.UnknownPlugin(code);
        case 49 ->
            new Result.PluginError.PluginNotFound(code);
        case 50 ->
            new Result.PluginError.InvalidExtension(code);
        case 51 ->
            new Result.PluginError.PluginNotActive(code);
        case 52 ->
            new Result.VersionError.UnknownVersion(code);
        case 53 ->
            new Result.VersionError.VersionNotFound(code);
        case 54 ->
            new Result.VersionError.VersionNotComplete(code);
        case 55 ->
            new Result.VersionError.VersionNotChanged(code);
        case 56 ->
            new Result.VersionError.VersionGenericError(code);
        case 57 ->
            new Result.PermissionError.ReadOnlyIxneVik(code);
        case 58 ->
            new Result.PermissionError.AccessDenied(code);
        default ->
            new Result.UnknownException(code);
      };
    } catch (NumberFormatException ex) {
      // A NumberFormatException thrown while resolving or mapping the code becomes
      // UnknownException carrying the trimmed code.
      return new Result.UnknownException(code);
    }
  }

  /**
   * Maps a response to a Result of the given type: an error found by parseTypedResponse is
   * returned as it is, otherwise the body is read as JSON into the type and returned as Success.
   */
  public final <T> Result<T> toResult(Class<T> type, Response<String> response) {
    // A non-null result here is already an error, for any status, so the body is parsed only for a
    // 2xx response without the '#' prefix.
    Result<T> error = parseTypedResponse(response);
    if (error != null) {
      return error;
    }
    // A new Gson is built on each call. A body that is not valid JSON for the type makes fromJson
    // throw JsonSyntaxException, which is not caught here and reaches the caller.
    return new Result.Success<>(new com.google.gson.Gson().fromJson(response.body(), type));
  }
}
