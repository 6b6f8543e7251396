/*
 * Turns numeric error codes into IOExceptions that carry a readable, localized message. The int
 * constructor passes the code to getErrorMessage, which picks a string resource in a switch and
 * reads it through CalrizoApplication.appContext. The Throwable and String constructors take their
 * text directly and never consult the table. Judging by the resources they map to, codes fall into
 * ranges by thousands: 1xxx login and account, 2xxx file and folder operations, 3xxx sharing, 4xxx
 * data transfer, 5xxx plugins, 6xxx versions, 7xxx team folder access, 9xxx account state and
 * network, with 1 and 2 for an invalid method or parameter.
 */
package com.calrizo.exceptions;

import android.content.Context;

import com.calrizo.CalrizoApplication;
import com.openaccess.R;

import java.io.IOException;

public class ResponseException extends IOException {

    /**
     * Static and shared by every instance: each getErrorMessage call overwrites it, so afterwards
     * it holds the resource chosen by the most recent lookup, not necessarily this exception's.
     */
    public static int messageResId;
    /**
     * Left at 0 by the Throwable and String constructors, which never set it.
     */
    public int code;

    public ResponseException(int code){
        // The message has to be ready for the super call, which must come first, so it is computed
        // by the static lookup before code is assigned.
        super(getErrorMessage(code));
        this.code = code;
    }

    /**
     * Needs CalrizoApplication.appContext to be set before any exception is built, or getString
     * fails.
     */
    public static String getErrorMessage(int code){
        Context context = CalrizoApplication.appContext;

        // Example: 2001 selects file_exists and 3009 selects login_invalid_email. Codes 1005 and
        // 1009 both resolve to invalid_username, and any code not listed, such as 1234 or a
        // negative number, falls to default and gives unknown_error.
        switch(code){
            case 7000:
                messageResId = R.string.team_folder_is_read_only;
                break;
            case 7001:
                messageResId = R.string.access_denied;
                break;
            case 2002:
                messageResId = R.string.file_has_changed;
                break;
            case 2001:
                messageResId = R.string.file_exists;
                break;
            case 2000:
                messageResId = R.string.parent_not_found;
                break;
            case 2007:
                messageResId = R.string.folder_exists;
                break;
            case 2008:
                messageResId = R.string.directory_not_empty;
                break;
            case 2003:
                messageResId = R.string.file_not_found;
                break;
            case 2004:
                messageResId = R.string.delete_failed;
                break;
            case 2005:
                messageResId = R.string.invalid_file_type;
                break;
            case 2006:
                messageResId = R.string.invalid_parent;
                break;
            case 1001:
                messageResId = R.string.invalid_username_or_password;
                break;
            case 1002:
                messageResId = R.string.subdomain_not_found;
                break;
            case 1004:
                messageResId = R.string.error_updating_account;
                break;
            case 1003:
                messageResId = R.string.invalid_auto_login;
                break;
            case 1005:
                messageResId = R.string.invalid_username;
                break;
            case 1006:
                messageResId = R.string.invalid_password;
                break;
            case 1000:
                messageResId = R.string.not_authenticated;
                break;
            case 1007:
                messageResId = R.string.invalid_subdomain;
                break;
            case 1008:
                messageResId = R.string.invalid_account;
                break;
            case 1009:
                messageResId = R.string.invalid_username;
                break;
            case 3005:
                messageResId = R.string.inherited_share;
                break;
            case 3009:
                messageResId = R.string.login_invalid_email;
                break;
            case 3004:
                messageResId = R.string.download_is_not_public;
                break;
            case 3000:
                messageResId = R.string.sharing_not_supported;
                break;
            case 3001:
                messageResId = R.string.share_not_found;
                break;
            case 3002:
                messageResId = R.string.not_a_public_share;
                break;
            case 3003:
                messageResId = R.string.not_shared_with_you;
                break;
            case 3006:
                messageResId = R.string.share_is_read_only;
                break;
            case 3007:
                messageResId = R.string.share_doesnt_have_an_address;
                break;
            case 3008:
                messageResId = R.string.share_link_not_found;
                break;
            case 4005:
                messageResId = R.string.data_has_changed;
                break;
            case 4000:
                messageResId = R.string.data_has_not_been_uploaded;
                break;
            case 4001:
                messageResId = R.string.data_is_locked;
                break;
            case 4002:
                messageResId = R.string.there_is_no_transfer_server;
                break;
            case 4003:
                messageResId = R.string.there_are_no_files_sent;
                break;
            case 4004:
                messageResId = R.string.there_are_too_many_files_sent;
                break;
            case 4006:
                messageResId = R.string.video_quality_could_not_be_found;
                break;
            case 6001:
                messageResId = R.string.version_not_found;
                break;
            case 6003:
                messageResId = R.string.version_has_not_changed;
                break;
            case 6002:
                messageResId = R.string.version_is_not_complete;
                break;
            case 6000:
                messageResId = R.string.unknown_version;
                break;
            case 5000:
                messageResId = R.string.unknown_plugin_error;
                break;
            case 5001:
                messageResId = R.string.plugin_not_found;
                break;
            case 5002:
                messageResId = R.string.invalid_extension;
                break;
            case 5003:
                messageResId = R.string.plugin_is_not_active;
                break;
            case 9001:
                messageResId = R.string.locked_account;
                break;
            case 9002:
                messageResId = R.string.login_account_offline;
                break;
            case 9003:
                messageResId = R.string.network_connect_timeout;
                break;
            case 9004:
                messageResId = R.string.service_connect_fail_generic;
                break;
            case 9005:
                messageResId = R.string.network_error_message;
                break;
            case 1:
                messageResId = R.string.invalid_method;
                break;
            case 2:
                messageResId = R.string.invalid_parameter;
                break;
            // 0 shares the default branch, so it reads the same as an unrecognised code.
            case 0:
            default:
                messageResId = R.string.unknown_error;
                break;
        }

        // getString resolves the resource in the context's current locale, so the same code can
        // yield different text depending on the device language.
        return context.getString(messageResId);
    }

    /**
     * The message is copied from the cause, and a null cause throws NullPointerException on
     * getMessage. initCause is allowed here because super(String) leaves the cause unset; code
     * stays 0.
     */
    public ResponseException(Throwable cause){
        super(cause.getMessage());
        initCause(cause);
    }

    /**
     * Uses the text as given and skips the resource lookup, so it does not need the application
     * context.
     */
    public ResponseException(String message){
        super(message);
    }
}
