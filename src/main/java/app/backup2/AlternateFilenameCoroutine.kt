package app.backup2

import java.text.SimpleDateFormat

/**
 * Builds the alternate filename for a backup: the folder label for the media type named by
 * `pathSegments[1]` ("images", "video" or "audio") and the date stamp formatted as
 * `yyyy-MM-dd HH.mm.ss`, joined through [format].
 *
 * Unless default labels are in use, a label stored in the repository replaces the default label.
 * The matching folder is created with the chosen label. Other media types use a `null` label.
 * Returns [BackupRepository.BasePartResult.Idle] when an [IllegalArgumentException] occurs.
 */
suspend fun alternateFilename(
    dateMillis: Long,
    usecase: BackupUsecase,
    pathSegments: List<String>,
    imagesLabel: String,
    videoLabel: String,
    audioLabel: String,
    format: String,
) : BackupRepository.BasePartResult = try {
    // For example, 0 millis in UTC formats as "1970-01-01 00.00.00"; the device's default time
    // zone and locale apply.
    val formattedDate = SimpleDateFormat("yyyy-MM-dd HH.mm.ss").format(dateMillis)
    val repository = usecase.repository
    val usesDefaultLabels = repository.usesDefaultLabels()

    // Throws IndexOutOfBoundsException, not caught below, when pathSegments has fewer than two
    // entries.
    val folderName = when (pathSegments[1]) {
        "images" -> {
            // A stored label wins unless default labels are in use; a null stored label falls back to
            // the passed default.
            val imagesLabel = if (usesDefaultLabels) imagesLabel
            else repository.getImagesLabel() ?: imagesLabel
            repository.ensureImagesFolder(imagesLabel)
            imagesLabel
        }
        "video" -> {
            val videoLabel = if (usesDefaultLabels) videoLabel
            else repository.getVideoLabel() ?: videoLabel
            repository.ensureVideoFolder(videoLabel)
            videoLabel
        }
        "audio" -> {
            val audioLabel = if (usesDefaultLabels) audioLabel
            else repository.getAudioLabel() ?: audioLabel
            repository.ensureAudioFolder(audioLabel)
            audioLabel
        }
        else -> null
    }
    // An unknown media type passes a null label, which String.format writes as "null" for a %s
    // slot.
    BackupRepository.BasePartResult.Success(String.format(format, folderName, formattedDate))
} catch (e: IllegalArgumentException) {
    // Covers a malformed format string from String.format, among other argument errors.
    BackupRepository.BasePartResult.Idle
}
