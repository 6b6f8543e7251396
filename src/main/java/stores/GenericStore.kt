/*
 * Converts a file version between its transfer object and its entity, copying each field in both
 * directions.
 */
package stores

import app.convert.TwoWayConverter
import app.util.FormatUtils
import com.calrizo.briefcase.data.dto.FileVersionDTO
import com.calrizo.briefcase.domain.entity.FileVersionEntity

/**
 * Maps a file version as the server and the database hold it to the app's FileVersionEntity and back.
 */
class GenericStore : TwoWayConverter<FileVersionDTO, FileVersionEntity> {

    override fun convert(input: FileVersionDTO): FileVersionEntity = FileVersionEntity().apply {
        id = input.id
        versionNumber = input.versionNumber
        clientId = input.clientId
        timestamp = input.timestamp
        client = input.client
        userName = input.userName
        currentUpload = input.currentUpload
        currentVersion = input.currentVersion
        size = input.size
        fileId = input.fileId
        // versionDate is parsed from the raw timestamp, which is also kept unchanged; a null
        // timestamp leaves versionDate null.
        versionDate = input.timestamp?.let { FormatUtils.parseDate(it) }
    }

    /**
     * versionDate is not written back, since the timestamp it comes from is. fileId is set after
     * construction, and a null fileId becomes an empty string.
     */
    override fun convertBack(output: FileVersionEntity): FileVersionDTO = FileVersionDTO(
        id = output.id,
        versionNumber = output.versionNumber,
        clientId = output.clientId,
        timestamp = output.timestamp,
        client = output.client,
        userName = output.userName,
        currentUpload = output.currentUpload,
        currentVersion = output.currentVersion,
        size = output.size
    ).also { it.fileId = output.fileId ?: "" }
}
