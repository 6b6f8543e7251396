package permissions

/**
 * Request codes of the permission and file-transfer flows. The code travels through fragment
 * results and comes back as an int; byCode turns it into the constant again. The order matters:
 * FileOpenDelegate reads ordinal 3 as view and ordinal 4 as share.
 */
enum class RequestCode(@JvmField val code: Int) {
    UNKNOWN(-1),
    CAMERA(1),
    FILE_DOWNLOAD(2),
    VIEW_FILE(3),
    SHARE_FILE(4),
    FILE_UPLOAD(5);

    companion object {
        @JvmField
        val byCode: Map<Int, RequestCode> = values().associateBy { it.code }
    }
}
