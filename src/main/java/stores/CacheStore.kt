package stores

import app.convert.TwoWayConverter
import app.util.FormatUtils
import com.calrizo.briefcase.data.dto.FileDTO
import com.calrizo.briefcase.domain.entity.FileEntity
import com.calrizo.briefcase.utils.FilterTag
import com.calrizo.core.utils.FileType
import com.calrizo.core.utils.ShareType

/**
 * Maps a file as the server and tbl_file_list hold it (FileDTO) to the app's FileEntity and back.
 */
class CacheStore : TwoWayConverter<FileDTO, FileEntity> {

    override fun convert(input: FileDTO): FileEntity = FileEntity().apply {
        accountId = input.accountId
        id = input.id
        parentId = input.parentId
        name = input.name
        type = FileType.map[input.type] ?: FileType.UNKNOWN
        isUploadComplete = input.isUploaded
        rowVersion = input.rowVersion
        createdDate = FormatUtils.parseDate(input.createdDateString)
        lastModifiedDate = FormatUtils.parseDate(input.lastModifiedDateString)
        isReadOnly = input.isReadOnly ?: false
        isBackup = input.isBackup
        shareType = input.shareType?.let { ShareType.map[it] } ?: ShareType.NONE
        size = input.fileSize.toLongOrNull() ?: 0L
        versionNumber = input.versionNumber
        fileExtension = input.fileExtension
        filterTag = FilterTag.map[input.filterTag] ?: FilterTag.NONE
        // navigationFolderId stays 0: it is the key a folder's own rows are cached under, drawn
        // when the folder is opened (ExplorerViewModel.restoreState); shareFolderId is the key of
        // the list this row stands in, its parent's.
    }

    override fun convertBack(output: FileEntity): FileDTO = FileDTO(
        id = output.id,
        type = output.type.type,
        name = output.name,
        isUploaded = output.isUploadComplete,
        rowVersion = output.rowVersion,
        createdDateString = output.createdDate?.let { FormatUtils.rfc1123Format.format(it) } ?: "",
        lastModifiedDateString = output.lastModifiedDate?.let { FormatUtils.rfc1123Format.format(it) } ?: "",
        isReadOnly = output.isReadOnly,
        isBackup = output.isBackup,
        shareType = output.shareType.type,
        fileSize = output.size.toString(),
        versionNumber = output.versionNumber,
        parentId = output.parentId,
        filterTag = output.filterTag.tag,
        shareFolderId = output.navigationFolderId,
        fileExtension = output.fileExtension,
        accountId = output.accountId
    )
}
