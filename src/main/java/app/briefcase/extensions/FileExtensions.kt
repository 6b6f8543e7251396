package app.briefcase.extensions

/**
 * File extensions for which the server renders thumbnails; filled once from the server and kept
 * for the rest of the process.
 */
object FileExtensions {
    var thumbnailTypes: Array<String> = arrayOf()
}
