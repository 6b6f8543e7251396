package com.calrizo.backup.exception

import errors.BackupErrorType

/**
 * A data class, so two exceptions with the same error type compare equal.
 */
data class BackupException(val type: BackupErrorType) : Exception()
