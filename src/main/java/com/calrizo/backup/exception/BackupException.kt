/*
 * An exception that carries an ErrorCode; because it is a data class, equality compares only that
 * code.
 */
package com.calrizo.backup.exception

import errors.ErrorCode

data class BackupException(val type: ErrorCode) : Exception()
