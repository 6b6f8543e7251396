/*
 * Builds a checked exception whose message is a localized string chosen from a numeric
 * cancellation code, with the isSuspendedState flag selecting between two strings for most codes.
 * The constructor resolves the text through messageFor before it stores the code, so getMessage()
 * is already localized when the exception is thrown.
 */
package com.calrizo.exceptions;

import android.content.Context;

import com.openaccess.R;

public class BackupCancelledException extends Exception {
    /**
     * Static, so it is shared by every instance and holds the resource id from the most recent
     * messageFor call.
     */
    public static int messageResId;
    public final int code;

    public BackupCancelledException(Context context, int code, boolean isSuspendedState) {
        super(context.getString(messageFor(code, isSuspendedState)));
        this.code = code;
    }

    /**
     * Codes 1, 40 and 90 ignore the flag, and codes 2, 10, 20, 21 and 30 pick one of two strings
     * by it. Any other code falls to the default pair. For example, code 21 with the flag false
     * yields no_wifi_connection, and code 21 with the flag true yields lost_connection_to_wifi.
     */
    private static int messageFor(int code, boolean isSuspendedState) {
        switch (code) {
            case 1:
                messageResId = R.string.backup_cancelled_by_user;
                break;
            case 2:
                messageResId = isSuspendedState ? R.string.user_logged_out : R.string.user_is_not_logged_in;
                break;
            case 20:
                messageResId = isSuspendedState ? R.string.lost_connection_to_network : R.string.no_network_connection;
                break;
            case 21:
                messageResId = isSuspendedState ? R.string.lost_connection_to_wifi : R.string.no_wifi_connection;
                break;
            case 10:
                messageResId = isSuspendedState ? R.string.session_timed_out : R.string.authentication_failed;
                break;
            case 30:
                messageResId = isSuspendedState ? R.string.external_storage_was_removed : R.string.no_external_storage;
                break;
            case 40:
                messageResId = R.string.device_battery_is_low;
                break;
            case 90:
                messageResId = R.string.process_is_being_killed;
                break;
            default:
                messageResId = isSuspendedState ? R.string.backup_cancelled : R.string.backup_not_started;
        }

        return messageResId;
    }
}
