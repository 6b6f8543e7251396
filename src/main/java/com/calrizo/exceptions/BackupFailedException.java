/*
 * Builds a checked exception for failed backups whose localized message comes from a numeric
 * failure code, or directly from a string resource id. Codes are mapped by messageFor, which also
 * records the chosen id in a static field shared by all instances.
 */
package com.calrizo.exceptions;

import android.content.Context;

import com.openaccess.R;

/**
 * Exception thrown when a backup fails
 */
public class BackupFailedException extends Exception {
  public static int messageResId;
  public int code;

  public BackupFailedException(Context c, int code) {
    super(messageFor(c, code));
    this.code = code;
  }

  public BackupFailedException(Context c, int code, Throwable throwable) {
    super(messageFor(c, code), throwable);
    this.code = code;
  }

  /**
   * This form takes no code, so code keeps its default of 0.
   */
  public BackupFailedException(int messageResId, Context c) {
    super(c.getString(messageResId));
    BackupFailedException.messageResId = messageResId;
  }

  /**
   * Unmatched codes, including 0, keep unknown_error. Codes 101 and 102 share one string, so code
   * 102 returns the text of no_external_storage.
   */
  public static String messageFor(Context c, int code) {
      messageResId = R.string.unknown_error;

      switch (code) {
          // Media provider and availability exceptions
          case 110:
              messageResId = R.string.media_provider_error;
              break;
          case 101:
          case 102:
              messageResId = R.string.no_external_storage;
              break;

          // Access tokens exceptions
          case 131:
              messageResId = R.string.session_timed_out;
              break;

          // Network errors exceptions
          case 120:
              messageResId = R.string.network_error_message;
              break;

          // Backup suspension exceptions
          case 11:
              messageResId = R.string.SuspendedNotificationTitle;
              break;
          default:
      }

      return c.getString(messageResId);
  }
}
