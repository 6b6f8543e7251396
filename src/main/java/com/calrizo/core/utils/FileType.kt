/*
 * Numeric file-type codes with a lookup map from code to constant; a code with no constant gives
 * null from the map.
 */
package com.calrizo.core.utils

enum class FileType(val type: Int) {
    FILE(1),
    FOLDER(2),
    UNKNOWN(-1),;
    companion object {
        @JvmField
        val map: Map<Int, FileType> = values().associateBy(FileType::type)
    }
}
