package backup.viewmodel

import app.backup3.BrandedResources
import com.openaccess.R

/**
 * Colours and placeholder text of the mobile backup progress ring.
 */
internal fun BrandedResources.getProgressColor(): Int = getColor(R.color.mobile_backup_progress_color)

internal fun BrandedResources.getWarningColor(): Int = getColor(R.color.mobile_backup_warning_color)

internal fun BrandedResources.getDisabledColor(): Int = getColor(R.color.mobile_backup_disabled_color)

/** Shown where a count is not known yet. */
internal fun BrandedResources.getEmptyValueText(): String = getStringResource(R.string.mobile_backup_empty_value)
