/*
 * Adapts a file repository to the FileRepository interface for the explorer screens, and sends
 * analytics events through the gateway. Listing methods take a Flow of Result from the repository.
 * On success they set each file's parent, may copy a read-only flag, give each file a fresh random
 * thumbnailSignature and sort the files before emitting them. Sorting uses the stored default sort
 * option. searchFiles instead always sorts by name. Several methods also write a sort option and
 * view type into the FileExplorerHeaderEntity they are given. Most event methods only build a
 * FileEvent from a file's root type, mime type or type name and pass it to the gateway.
 */
package app.briefcase.files

import app.briefcase.extensions.SortField
import app.briefcase.sorting.DateComparator
import app.briefcase.sorting.NameComparator
import app.briefcase.sorting.SizeComparator
import app.explorer.items.ExplorerItem
import app.files.ViewMode
import app.files.randomInt
import app.logging2.AppLogger
import app.maintenance.AnalyticsGateway
import app.model.key.BriefcaseItemKey
import permissions.RequestCode
import app.result.Result
import app.search2.PagedList
import com.calrizo.authentication.domain.entity.AccountEntity
import com.calrizo.briefcase.domain.entity.FileEntity
import com.calrizo.briefcase.domain.entity.FileExplorerHeaderEntity
import com.calrizo.briefcase.domain.entity.FileSortOptionsEntity
import com.calrizo.briefcase.domain.entity.FileVersionEntity
import com.calrizo.briefcase.domain.entity.isThumbnailPermitted
import briefcase.files.FileRepository as BriefcaseRepository
import app.briefcase.files.FileRepository.FileEvent
import com.calrizo.core.utils.FileType
import com.calrizo.core.utils.RootType
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * Every data call goes to the repository given here, and every analytics event built in this class
 * goes to the gateway.
 */
internal class BriefcaseUsecase(
    private val repository: BriefcaseRepository,
    private val explorerAnalyticsGateway: AnalyticsGateway<FileEvent>
) : FileRepository {

    override suspend fun loadFileItems(
        token: String,
        account: AccountEntity,
        file: FileEntity,
        refresh: Boolean
    ): Result<List<BriefcaseItemKey>?> = when (val response = repository.getFileVersions(token, account, file, refresh)) {
        is Result.Success -> {
            // Each version becomes a VersionKey paired with the requested file. Null data stays
            // null, and any non-success result is cast and returned unchanged.
            Result.Success(response.data?.map { BriefcaseItemKey.VersionKey(it, file) })
        }

        else -> response as Result<List<BriefcaseItemKey>?>
    }

    override suspend fun getSortOptions(): Result<List<FileSortOptionsEntity>> {
        return repository.getSortOptionsList() as Result<List<FileSortOptionsEntity>>
    }

    /**
     * Seeds the local sort options only once. A failed read is logged. A successful read with null
     * data saves nothing, because null isEmpty() is not true.
     */
    override suspend fun saveSortOptions(options: List<FileSortOptionsEntity>){
        val existingOption = repository.getSortOptionsList()
        if(existingOption is Result.Success) {
            // make sure sort options are not already in local database
            if(existingOption.data?.isEmpty() == true)
                repository.saveSortOptions(options)
        } else {
            AppLogger.logError(null, "Failed to add sort options to local database")
        }
    }

    override suspend fun saveSortOption(options: FileSortOptionsEntity){
        repository.updateSortOption(options)
    }

    /**
     * When the repository fails or has no default, a new enabled NAME option is returned but not
     * saved, so the next call builds it again.
     */
    override suspend fun getDefaultSortOptions(): FileSortOptionsEntity {
        val result = repository.getDefaultSortOption()
        if(result is Result.Success && result.data != null) {
            return result.data!!
        }
        else {
            val defaultSortOption = FileSortOptionsEntity()
            defaultSortOption.isEnabled = true
            defaultSortOption.sortType = SortField.NAME
            return defaultSortOption
        }
    }

    /**
     * A null account gives InvalidData without calling the repository.
     */
    override suspend fun createFile(
        token: String,
        parentFolder: FileEntity?,
        account: AccountEntity?,
        name: String,
    ): Result<FileEntity> = if (account != null) {
        repository.getFileUrl(token, parentFolder, account, name) as Result<FileEntity>
    } else {
        Result.InvalidData() as Result<FileEntity>
    }

    override suspend fun resolveFile(
        token: String,
        parentFolder: FileEntity?,
        account: AccountEntity,
    ): Result<FileEntity> = repository.findFileByName(token, parentFolder, account) as Result<FileEntity>

    override suspend fun createFolder(
        token: String,
        parentFolder: FileEntity,
        name: String,
        refresh: Boolean
    ): Result<FileEntity> = repository.createFolder(token, parentFolder, name, refresh) as Result<FileEntity>

    /**
     * Reads one page of up to 1000 files through getAllFiles, so they come sorted by the default
     * option, then keeps only image files. For example, 5 files of which 2 are images yield a list
     * of 2.
     */
    override suspend fun getChildFiles(token: String, file: FileEntity, refresh: Boolean): Flow<Result<List<FileEntity>>> {
        val result = getAllFiles(
            token,
            file,
            1,
            1000,
            refresh
        )
        return result.map {  response ->
            when(response) {
                is Result.Success ->
                    Result.Success(response.data?.filter { it.isImageFile })
                else -> response
            }
        }
     }

    override suspend fun searchFiles(
        token: String,
        parent: FileEntity,
        searchString: String,
        explorerHeader: FileExplorerHeaderEntity,
        page: Int,
        itemsPerPage: Int,
        refresh: Boolean
    ): Flow<Result<PagedList<ExplorerItem>>> {

        // The header's sort is forced to an enabled name sort here, whatever default the user has
        // stored.
        val sortOption = FileSortOptionsEntity()
        sortOption.isEnabled = true
        sortOption.sortType = SortField.NAME
        explorerHeader.sortOption = sortOption
        explorerHeader.listViewType = getFileFlow()

        // Captured by the returned flow. Each Success emission appends to it, so every emitted
        // list holds the files from all earlier emissions as well.
        val accumulatedFiles = mutableListOf<FileEntity>()
        // Only page 1 asks the repository for a total. On later pages the total stays equal to
        // itemsPerPage, so page 2 with 20 per page reports 20.
        var totalPageCount = itemsPerPage

        if(page == 1) {
            totalPageCount = getFilesByNamePageCount(token, parent, searchString)
        }
        val response = repository
            .fetchFilePage(token, parent, searchString, page, refresh)

        return flow {
            response.collect { response ->
                when (response) {
                    is Result.Success -> {
                        // Since the option was set to NAME above, the NameComparator branch is the
                        // one taken here.
                        val sortedFiles = when (explorerHeader.sortOption.sortType) {
                            SortField.MODIFIED_DATE -> response.data?.sortedWith(DateComparator(explorerHeader.sortOption))
                            SortField.NAME -> response.data?.sortedWith(NameComparator(explorerHeader.sortOption))
                            SortField.SIZE -> response.data?.sortedWith(SizeComparator(explorerHeader.sortOption))
                            else -> response.data
                        }
                        sortedFiles?.let {
                            accumulatedFiles.addAll(it)
                            // Maps all accumulated files, not just the new ones, so earlier files
                            // get their parent set again and a new thumbnailSignature on each
                            // emission.
                            val explorerItems = accumulatedFiles.map {
                                it.setParentFile(parent)
                                it.thumbnailSignature = randomInt()
                                ExplorerItem.FileItem(it)
                            }.toMutableList<ExplorerItem>()

                            // The boolean key puts false before true, and sortBy is stable, so
                            // FileItems keep their order ahead of any other item type.
                            explorerItems.sortBy { it !is ExplorerItem.FileItem }
                            // The emitted list is shaped as header first, then the files, then one
                            // LoadingItem last.
                            explorerItems.add(0, ExplorerItem.HeaderItem(explorerHeader))

                            val totalItems = accumulatedFiles.size

                            // The LoadingItem carries the requested page, the number of files
                            // gathered so far and the total worked out above.
                            explorerItems.add(ExplorerItem.LoadingItem(page, totalItems, totalPageCount))
                            emit(Result.Success(PagedList(explorerItems, totalPageCount)))
                        }
                    }
                    is Result.NullOrEmptyResponse -> {
                        // An empty response emits a list with only a LoadingItem and no header,
                        // using the count already gathered.
                        val totalItems = accumulatedFiles.size
                        val explorerItems = mutableListOf<ExplorerItem>()
                        explorerItems.add(ExplorerItem.LoadingItem(page, totalItems, totalPageCount))
                        emit(Result.Success(PagedList(explorerItems, totalPageCount)))
                    }
                    else -> emit(response as Result<PagedList<ExplorerItem>>)
                }
            }
        }.catch {
            // catch sees exceptions from the repository flow and from the mapping above. It logs
            // them and emits one UnknownException, after which the flow completes.
            AppLogger.logError(it, "Failed to collect files Flow")
            emit(Result.UnknownException() as Result<PagedList<ExplorerItem>>)
        }
    }

    suspend fun getFilesByNamePageCount(token: String, file: FileEntity?, searchString: String): Int {
        // Falls back to 1 when the repository has no count.
        return repository.getFileSize(token, file, searchString) ?: 1
    }

    suspend fun getAllFiles(
        token: String,
        file: FileEntity,
        page: Int,
        itemsPerPage: Int,
        refresh: Boolean
    ): Flow<Result<List<FileEntity>>> {
        // The sort option and the repository call are both taken when this method runs, so a sort
        // change made later does not affect a flow that was already returned.
        val sortOption = getDefaultSortOptions()
        val response = repository.listFiles(token, file, page, itemsPerPage, refresh)
        return flow {
            response.collect { response ->
                when(response) {
                    is Result.Success<List<FileEntity>?> -> {
                        // onEach changes the entities in place and returns the same list object.
                        val files = response.data?.onEach { fileEntity ->
                            fileEntity.setParentFile(file)
                            // Read-only is inherited only from a team-folders parent that itself
                            // has a non-empty parentId.
                            if (file.rootType == RootType.TEAM_FOLDERS) {
                                if (file.parentId.isNotEmpty()) {
                                    fileEntity.isReadOnly = file.isReadOnly
                                }
                            }
                            fileEntity.thumbnailSignature = randomInt()
                        }

                        // sorts the received list in place
                        files?.let {
                            when (sortOption.sortType) {
                                // Collections.sort changes the list in place, so the repository's
                                // list must be mutable, or it throws.
                                SortField.MODIFIED_DATE -> Collections.sort(it, DateComparator(sortOption))
                                SortField.NAME -> Collections.sort(it, NameComparator(sortOption))
                                SortField.SIZE -> Collections.sort(it, SizeComparator(sortOption))
                                else -> {}
                            }
                        }

                        // Emits the original response, whose data list has now been sorted in
                        // place.
                        emit(response as Result<List<FileEntity>>)
                    }
                    else -> emit(response as Result<List<FileEntity>>)
                }
            }
        }
    }

    override suspend fun delete(
        token: String, 
        file: FileEntity, 
        account: AccountEntity?,
    ): Result<String> = account?.run {
        // A null account skips this block, and the elvis below returns InvalidData.
        val response = repository.getFileChecksum(token, file, account)
        // Besides being returned, a DirectoryNotEmpty result is also tracked as a failed delete of
        // a folder with contents.
        if (response is Result.FileError.DirectoryNotEmpty) {
            explorerAnalyticsGateway.track(FileEvent.DeleteFolderWithContentsFailedEvent(file.rootType.getDisplayName()))
        }
        response as Result<String>
    } ?: Result.InvalidData() as Result<String>

    override fun updateFileInfo(
        fileEntity: FileEntity,
        duration: Long,
        targetPage: String,
        playbackTarget: String,
        prevAdaptive: String?,
    ) {
        // Builds a StreamEvent only from the arguments and the file's root type; no repository
        // call is made.
        val event = FileEvent.StreamEvent(
            fileEntity.rootType.getDisplayName(),
            targetPage,
            duration,
            playbackTarget,
            prevAdaptive
        )
        explorerAnalyticsGateway.track(event)
    }

    override fun reset() {
        repository.clearCache()
    }

    /**
     * Processes results the same way as getAllFiles, but reads from repository.searchFiles and
     * always passes refresh as false.
     */
    override suspend fun fetchStreamUrl(
        token: String,
        file: FileEntity,
        page: Int,
        itemsPerPage: Int,
    ): Flow<Result<List<FileEntity>>> {
        // built but never collected
        channelFlow<Unit> { }

        val sortOption = getDefaultSortOptions()
        val response = repository.searchFiles(token, file, page, itemsPerPage, false)

        return flow {
            response.collect { response ->
                when (response) {
                    is Result.Success<List<FileEntity>?> -> {
                        val files = response.data?.onEach { fileEntity ->
                            fileEntity.setParentFile(file)
                            if (file.rootType == RootType.TEAM_FOLDERS) {
                                if (file.parentId.isNotEmpty()) {
                                    fileEntity.isReadOnly = file.isReadOnly
                                }
                            }
                            fileEntity.thumbnailSignature = randomInt()
                        }

                        files?.let {
                            when (sortOption.sortType) {
                                SortField.MODIFIED_DATE -> Collections.sort(it, DateComparator(sortOption))
                                SortField.NAME -> Collections.sort(it, NameComparator(sortOption))
                                SortField.SIZE -> Collections.sort(it, SizeComparator(sortOption))
                                else -> {}
                            }
                        }

                        emit(response as Result<List<FileEntity>>)
                    }
                    else -> emit(response as Result<List<FileEntity>>)
                }
            }
        }
    }

    override suspend fun onPreviewFullScreenOpened(fileEntity: FileEntity) {
        // On the IO dispatcher, runCatching discards any exception from building or tracking the
        // event, so the caller never sees it.
        withContext(Dispatchers.IO) {
            runCatching {
                val event = FileEvent.PreviewFullScreenEvent(
                    fileEntity.rootType.getDisplayName(),
                    fileEntity.mimeType().orEmpty()
                )
                explorerAnalyticsGateway.track(event)
            }
        }
    }

    override suspend fun onPublicLinkShared(fileEntity: FileEntity) {
        withContext(Dispatchers.IO) {
            runCatching {
                val event = FileEvent.SharePublicLinkEvent(
                    fileEntity.rootType.getDisplayName(),
                    fileEntity.type.name
                )
                explorerAnalyticsGateway.track(event)
            }
        }
    }

    override suspend fun getFileUrl(fileEntity: FileEntity?, viewMode: ViewMode) {
        // The listener is always set with the view mode. The event is tracked only when a file is
        // given.
        repository.setListener(viewMode)
        fileEntity?.let {
            val event = FileEvent.ListViewTypeChangedEvent(
                fileEntity.rootType.getDisplayName(),
                viewMode.name
            )
            explorerAnalyticsGateway.track(event)
        }
    }

    override suspend fun deleteFiles(files: Array<FileEntity>, rootFolder: RootType?) {
        withContext(Dispatchers.IO) {
            // On an empty array, files[0] throws inside runCatching, so no event is sent and the
            // caller sees no error.
            runCatching {
                val singleorMultiselection = files.size > 1
                val rootType = rootFolder ?: RootType.UNKNOWN
                val type = files[0].type
                // For a single file the name comes from rootFolder, or from UNKNOWN when
                // rootFolder is null. For several files with a null rootFolder, the first file's
                // root type is used instead. For example, 3 files with no rootFolder report the
                // first file's root, with multiselection true.
                var rootFolderName = rootType.getDisplayName()
                if (singleorMultiselection) {
                    if (rootFolder == null) {
                        rootFolderName = files[0].rootType.getDisplayName()
                    }
                }
                val event = FileEvent.DeleteSelectedEvent(
                    rootFolderName,
                    singleorMultiselection,
                    type.name
                )
                explorerAnalyticsGateway.track(event)
            }
        }
    }

    override fun selectFiles(fileArray: Array<FileEntity>, requestCode: Int) {
        // Runs before any request-code check and outside runCatching, so this needs a non-empty
        // array.
        val rootFolder = fileArray[0].rootType.getDisplayName()
        // Codes not found in byCode map to UNKNOWN, and so fall to the branch that sends no event.
        when(RequestCode.byCode[requestCode] ?: RequestCode.UNKNOWN) {
            RequestCode.FILE_DOWNLOAD -> {
                val singleorMultiselection = fileArray.size > 1
                var type = FileType.UNKNOWN
                val fileExtensionsBuilder = StringBuilder()
                if (fileArray.size > 1) {
                    // A comma is added before each later file once the text is non-empty. If
                    // fileExtension gives pdf, null, txt the result is "pdf,,txt". If it gives
                    // null then doc, the result is "doc".
                    fileArray.forEach { file ->
                        if (fileExtensionsBuilder.isNotEmpty())
                            fileExtensionsBuilder.append(",")
                        file.fileExtension()?.let {
                            fileExtensionsBuilder.append(it)
                        }
                    }
                    // Several selected files are always reported as FILE, whatever their own types
                    // are.
                    type = FileType.FILE
                } else {
                    fileArray[0].fileExtension()?.let {
                        fileExtensionsBuilder.append(it)
                    }
                    type = fileArray[0].type
                }
                val event = FileEvent.DownloadEvent(
                    rootFolder,
                    type.name,
                    singleorMultiselection,
                    fileExtensionsBuilder.toString()
                )
                explorerAnalyticsGateway.track(event)

            }
            RequestCode.VIEW_FILE -> {
                val file = fileArray[0]
                val event = FileEvent.OpenFileEvent(
                    rootFolder,
                    file.mimeType().orEmpty()
                )
                explorerAnalyticsGateway.track(event)
            }
            RequestCode.SHARE_FILE -> {
                val file = fileArray[0]
                val event = FileEvent.ShareFileEvent(
                    rootFolder,
                    file.mimeType().orEmpty()
                )
                explorerAnalyticsGateway.track(event)
            }
            else -> {}
        }
    }

    /**
     * Deletes everything stored first, then calls syncFiles.
     */
    override suspend fun clearCaches() {
        repository.deleteAll()
        repository.syncFiles()
    }

    override suspend fun shareFile(fileEntity: FileEntity) {
        // Passes the file's filterTag tag to deleteFileById.
        repository.deleteFileById(fileEntity.filterTag.tag)
    }

    /**
     * Also used as the header's listViewType in searchFiles and getFilePage.
     */
    override fun getFileFlow() = repository.getSortPreferences()

    override suspend fun restoreFileVersion(
        token: String,
        account: AccountEntity,
        file: FileEntity,
        version: FileVersionEntity
    ): Result<Boolean> = repository.isVersionRestorable(token, account, file, version)

    override suspend fun getSupportedFileTypes(token: String): Array<String> {
        val response = repository.getSupportedFileTypes(token)
        // A failed response or null extensions give an empty array.
        val fileTypes = (response as? Result.Success)?.data?.extensions?.toList().orEmpty()
        return fileTypes.toTypedArray()
    }

    override suspend fun getRecentFiles(days: Int) = repository.getRecentFiles(days)

    override suspend fun getFilePage(
        token: String,
        parent: FileEntity,
        page: Int,
        itemsPerPage: Int,
        refresh: Boolean,
        explorerHeader: FileExplorerHeaderEntity
    ): Flow<Result<List<ExplorerItem>>> {

        // The caller's header is changed before the flow exists. Each emitted HeaderItem refers to
        // this same header object.
        explorerHeader.sortOption = getDefaultSortOptions()
        explorerHeader.listViewType = getFileFlow()
        val response = repository.listFiles(token, parent, page, itemsPerPage, refresh)

        return flow<Result<List<ExplorerItem>>> {
            response.collect { response ->
                when(response) {
                    is Result.Success<List<FileEntity>?> -> {
                        val files = response.data

                        // sorts the received list in place
                        files?.let {
                            // Reads the option from the header, so it matches what the HeaderItem
                            // shows.
                            val sortOption = explorerHeader.sortOption
                            when (sortOption.sortType) {
                                SortField.MODIFIED_DATE -> Collections.sort(it, DateComparator(sortOption))
                                SortField.NAME -> Collections.sort(it, NameComparator(sortOption))
                                SortField.SIZE -> Collections.sort(it, SizeComparator(sortOption))
                                else -> {}
                            }
                        }

                        // Sorting happens before mapping, so the FileItems come out in sorted
                        // order.
                        val fileList = files?.map {
                            it.setParentFile(parent)
                            if (parent.rootType == RootType.TEAM_FOLDERS) {
                                if (parent.parentId.isNotEmpty()) {
                                    it.isReadOnly = parent.isReadOnly
                                }
                            }
                            it.thumbnailSignature = randomInt()
                            // The server's thumbnail types are loaded (once) before the rows that
                            // show thumbnails by them are bound.
                            it.isThumbnailPermitted()
                            ExplorerItem.FileItem(it)
                        }

                        // The header is added only when there is at least one file. Null or empty
                        // data gives an empty list with no header.
                        if (!fileList.isNullOrEmpty()) {
                            val explorerItems = fileList.toMutableList<ExplorerItem>()
                            explorerItems.add(0, ExplorerItem.HeaderItem(explorerHeader))
                            emit(Result.Success(explorerItems))
                        } else {
                            emit(Result.Success(ArrayList<ExplorerItem>()))
                        }
                    }
                    else -> emit(response as Result<List<ExplorerItem>>)
                }
            }
        }.catch {
            // Errors from the repository flow or the mapping are logged and become one
            // UnknownException result, after which the flow completes.
            AppLogger.logError(it, "Failed to collect files Flow")
            emit(Result.UnknownException() as Result<List<ExplorerItem>>)
        }
    }
}
