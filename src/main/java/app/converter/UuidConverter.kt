package app.converter

import androidx.room.TypeConverter
import java.util.UUID

/**
 * Room type converter for the backup run table: a UUID is stored as its string form.
 */
object UuidConverter {

    @TypeConverter
    fun fromUuid(uuid: UUID?): String? = uuid?.toString()

    @TypeConverter
    fun toUuid(value: String?): UUID? = value?.let { UUID.fromString(it) }
}
