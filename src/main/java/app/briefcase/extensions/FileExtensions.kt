package app.briefcase.extensions

/**
 * File extensions for which the server renders thumbnails; filled once from the server and kept
 * for the rest of the process.
 */
object FileExtensions {
    var thumbnailTypes: Array<String> = arrayOf()

    /**
     * True when the server renders a thumbnail for this extension; compared without case.
     */
    @JvmStatic
    fun isPreviewable(extension: String?): Boolean =
        extension != null && thumbnailTypes.any { it.equals(extension, ignoreCase = true) }
}
