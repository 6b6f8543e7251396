/*
 * Serves briefcase file data by combining a remote file service, whose responses arrive as raw
 * string bodies parsed with Gson, a local DAO cache, and a preferences store for the chosen view
 * mode. Folder listings, searches, single-file lookups and version lists are built as anonymous
 * NetworkBoundResource subclasses. In each, callApi fetches, convertResponse parses,
 * saveCallResult writes to the DAO, loadFromDb reads it back and transformLocal maps DTOs to
 * entities. One-shot operations such as creating a folder, renaming, deleting and rolling back a
 * version call the API directly and turn thrown network exceptions into Result.ConnectionError or
 * UnknownException values. Sort options live only in the DAO, and buildLinkedAccountParams adds
 * the linked-account query to calls made for another account's file.
 */
package briefcase.files

import kotlinx.coroutines.flow.Flow as f_2
import app.logging2.AppLogger
import app.convert.TwoWayConverter
import app.convert.TwoWayListConverter
import app.files.ViewMode
import app.files.api.FileServiceApi
import app.files.db.BriefcaseDao
import app.files.db.BriefcasePreferences
import app.login.ResponseMapper
import app.result.NetworkBoundResource
import app.result.Result
import app.script.AppUtils
import app.search2.SearchPageCountDto
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.calrizo.authentication.domain.entity.AccountEntity
import com.calrizo.briefcase.data.dto.FileDTO
import com.calrizo.briefcase.data.dto.FileSortOptionsDTO
import com.calrizo.briefcase.data.dto.FileVersionDTO
import com.calrizo.briefcase.data.dto.SupportedFileTypesDTO
import com.calrizo.briefcase.domain.entity.FileEntity
import com.calrizo.briefcase.domain.entity.FileSortOptionsEntity
import com.calrizo.briefcase.domain.entity.FileVersionEntity
import com.calrizo.briefcase.utils.FilterTag
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.Response as x_2

/**
 * Each converter maps between the DTOs used by Gson and the DAO and the entities handed to
 * callers. The list converters do the same for whole lists, and the sort option list converter is
 * also used in reverse with convertBack.
 */
internal class BriefcaseRepository(
    private val briefcaseApi: FileServiceApi,
    private val briefcaseDao: BriefcaseDao,
    private val gson: Gson,
    private val dataStore: BriefcasePreferences,
    private val fileListMapper:TwoWayListConverter<FileDTO, FileEntity>,
    private val versionListMapper:TwoWayListConverter<FileVersionDTO, FileVersionEntity>,
    private val fileMapper:TwoWayConverter<FileDTO, FileEntity>,
    private val sortOptionsMapper: TwoWayConverter<FileSortOptionsDTO, FileSortOptionsEntity>,
    private val sortOptionsListMapper: TwoWayListConverter<FileSortOptionsDTO, FileSortOptionsEntity>
) : ResponseMapper(), FileRepository {

  /**
   * Reads back the enum name written by setListener. A missing key yields ViewMode.LIST, and a
   * stored string that is not a constant name makes valueOf throw IllegalArgumentException.
   */
  override fun getSortPreferences(): ViewMode {
    val currentList = dataStore.prefs.getString(LIST_TYPE, null)
    return currentList?.let { ViewMode.valueOf(it) } ?: ViewMode.LIST
  }

  /**
   * Cache rows for a listing are keyed by the parent's navigationFolderId and the filter tag
   * derived from its rootType. saveCallResult must stamp both so that loadFromDb finds them again.
   * page and pageSize affect only the network request, not the cache query.
   */
  override suspend fun listFiles(
    authToken: String,
    parent: FileEntity,
    page: Int,
    pageSize: Int,
    forceRefresh: Boolean
  ): f_2<Result<List<FileEntity>>> {
    return object :
        NetworkBoundResource<List<FileEntity>, String, List<FileDTO>>() {
      /**
       * The parent's accountId, id and isBackup select the folder on the server, while page and
       * pageSize pick the slice.
       */
      override suspend fun callApi(): x_2<String> {
        return briefcaseApi.getFileList(
            domain = authToken,
            linkedAccountId = parent.accountId,
            parentId = parent.id,
            isBackup = parent.isBackup,
            page = page,
            itemsPerPage = pageSize
        )
      }

      override suspend fun loadFromDb(): List<FileDTO> {
        return briefcaseDao.getFilesInFolder(
            parent.navigationFolderId,
            FilterTag.fromRootType(parent.rootType).tag
        )
      }

      /**
       * The caller's flag alone tells the resource whether to call the network. With false,
       * results depend on what is already cached.
       */
      override fun shouldFetch(): Boolean {
        return forceRefresh
      }

      /**
       * A non-null value from parseTypedResponse is returned unchanged. Only when it is null is
       * the body parsed, and the TypeToken keeps the List<FileDTO> element type that a plain class
       * literal would lose to erasure.
       */
      override fun convertResponse(response: x_2<String>): Result<List<FileDTO>> {
        return parseTypedResponse(response) ?: run {
          val type = object : TypeToken<List<FileDTO>>() {}.type
          Result.Success(gson.fromJson(response.body(), type))
        }
      }

      /**
       * Without these stamps the saved rows would not match the folder and filter tag that
       * loadFromDb queries, so a refreshed listing would read back empty. accountId ties each row
       * to the parent's account.
       */
      override suspend fun saveCallResult(model: List<FileDTO>) {
        model.forEach {
          it.shareFolderId = parent.navigationFolderId
          it.filterTag = FilterTag.fromRootType(parent.rootType).tag
          it.accountId = parent.accountId
        }
        briefcaseDao.saveFiles(model)
      }

      /**
       * The value is cast unchecked to List<FileDTO>, and a value that is not a List throws
       * ClassCastException here.
       */
      override fun transformLocal(data: Any?): Any? = transformResult(data as List<FileDTO>)
      fun transformResult(moodel: List<FileDTO>): List<FileEntity> {
        return  fileListMapper.convert(moodel)
      }
    }.buildAsFlow()
  }

  /**
   * Only the stored view mode is removed and cached files stay in the DAO. Afterwards
   * getSortPreferences falls back to LIST.
   */
  override fun clearCache() {
    dataStore.prefs.edit().remove(LIST_TYPE).apply()
  }

  /**
   * The enum name is stored and later restored with valueOf, so renaming a ViewMode constant would
   * make earlier stored values unreadable.
   */
  override fun setListener(viewType: ViewMode) {
    dataStore.prefs.edit().putString(LIST_TYPE, viewType.name).apply()
  }

  /**
   * Sends the same network request as listFiles but reads the cache through
   * getSearchFilesInFolder. It also stamps fewer fields before saving.
   */
  override suspend fun searchFiles(
    authToken: String,
    parent: FileEntity,
    page: Int,
    pageSize: Int,
    forceRefresh: Boolean
  ): f_2<Result<List<FileEntity>>> {
    return object :
        NetworkBoundResource<List<FileEntity>, String, List<FileDTO>>() {
      override suspend fun callApi(): x_2<String> {
        return briefcaseApi.getFileList(
            domain = authToken,
            linkedAccountId = parent.accountId,
            parentId = parent.id,
            isBackup = parent.isBackup,
            page = page,
            itemsPerPage = pageSize
        )
      }

      override suspend fun loadFromDb(): List<FileDTO> {
        return briefcaseDao.getSearchFilesInFolder(
            parent.navigationFolderId,
            FilterTag.fromRootType(parent.rootType).tag
        )
      }

      override fun shouldFetch(): Boolean {
        return forceRefresh
      }

      override fun convertResponse(response: x_2<String>): Result<List<FileDTO>> {
        return parseTypedResponse(response) ?: run {
          val type = object : TypeToken<List<FileDTO>>() {}.type
          Result.Success(gson.fromJson(response.body(), type))
        }
      }

      /**
       * Only accountId is overwritten here. Unlike listFiles, shareFolderId and filterTag keep
       * whatever the parsed response held.
       */
      override suspend fun saveCallResult(model: List<FileDTO>) {
        model.forEach {
          it.accountId = parent.accountId
        }
        briefcaseDao.saveFiles(model)
      }

      override fun transformLocal(data: Any?): Any? = transformResult(data as List<FileDTO>)
      fun transformResult(moodel: List<FileDTO>): List<FileEntity> {
        return fileListMapper.convert(moodel)
      }
    }.buildAsFlow()
  }

  /**
   * Removes cached search results for the given filter tag. Because every exception is swallowed,
   * callers cannot tell whether any rows were removed.
   */
  override suspend fun deleteFileById(filterTag: Int) {
    try {
      briefcaseDao.deleteSearchResults(filterTag)
    } catch (error: Exception) {
      val message = "Failed to delete search results with filter tag $filterTag"
      // Logged without the exception on every registered tree
      AppLogger.logWarn(message)
    }
  }

  /**
   * Clears cached file versions through the DAO. A failure is logged with its exception and is not
   * rethrown.
   */
  override suspend fun syncFiles() {
    try {
      briefcaseDao.deleteFileVersions()
    } catch (exception: Exception) {
      AppLogger.logError(exception, "Failed to clear file versions")
    }
  }

  /**
   * Wipes the DAO's briefcase data. As with the other clears, an exception is only logged, so the
   * call always returns normally.
   */
  override suspend fun deleteAll() {
    try {
      briefcaseDao.clearBriefcaseData()
    } catch (exception: Exception) {
      AppLogger.logError(exception, "Failed to clear Briefcase data")
    }
  }

  /**
   * Fetches one file by file.id and returns a single Result through build() instead of a flow. As
   * a side effect, the caller's own file object gets its createdDate, lastModifiedDate and size
   * overwritten with the server's values.
   */
  override suspend fun findFileByName(
    authToken: String,
    file: FileEntity,
    account: AccountEntity
  ): Result<FileEntity?> {

    return object :
        NetworkBoundResource<FileEntity?, String, FileDTO?>() {
      override suspend fun callApi(): x_2<String> {
        // An empty map is passed when the file belongs to the given account itself.
        val filters = buildLinkedAccountParams(account, file)
        return briefcaseApi.getFileById(authToken, file.id, filters)
      }

      /**
       * Single lookups have no cache, so the local source is always null.
       */
      override suspend fun loadFromDb(): FileDTO? {
        return null
      }

      fun shouldLoadFromDatabase(): Boolean {
        return false
      }

      /**
       * Gson maps a null body to null, which transformResult then passes through as a null entity.
       */
      override fun convertResponse(response: x_2<String>): Result<FileDTO?> {
        return parseTypedResponse(response) ?: run {
          Result.Success(gson.fromJson(response.body(), FileDTO::class.java))
        }
      }

      override suspend fun saveCallResult(model: FileDTO?) {
        // A single looked-up file is not cached
      }

      override fun transformLocal(data: Any?): Any? = transformResult(data as FileDTO?)
      /**
       * The three copied fields let the caller's existing instance show server values even if it
       * ignores the returned entity. A null DTO leaves the caller's file untouched.
       */
      fun transformResult(moodel: FileDTO?): FileEntity? {
        if (moodel == null) return null
        val fileEntity = fileMapper.convert(moodel)
          file.createdDate = fileEntity.createdDate
          file.lastModifiedDate = fileEntity.lastModifiedDate
          file.size = fileEntity.size
          return fileEntity
      }

    }.build()

  }

  /**
   * The body is parsed into the new folder only when parseFailureResponse reports success, and a
   * null body yields Success(null). Any other result is returned cast unchanged.
   * SocketTimeoutException and UnknownHostException are IOExceptions, so their catch blocks must
   * stay ahead of the IOException block or they would never be reached.
   */
  override suspend fun createFolder(
    authToken: String,
    parent: FileEntity,
    folderName: String,
    isBackup: Boolean
  ): Result<FileEntity?> {
    try {
      val httpResponse = briefcaseApi.createFolder(authToken, parent.id, folderName, isBackup)
      val isSuccess = parseFailureResponse(httpResponse)

      if (isSuccess is Result.Success) {
        val folder = gson.fromJson(httpResponse.body(), FileDTO::class.java)
        return Result.Success(folder?.let { fileMapper.convert(it) })
      }
      return isSuccess as Result<FileEntity?>
    } catch (exception: SocketTimeoutException) {
      AppLogger.logError(exception, "Timed out while creating folder")
      return Result.ConnectionError.Timeout(exception.message) as Result<FileEntity?>
    } catch (exception: UnknownHostException) {
      AppLogger.logError(exception, "Host unavailable while creating folder")
      return Result.ConnectionError.UnknownHost(exception.message) as Result<FileEntity?>
    } catch (exception: IOException) {
      AppLogger.logError(exception, "IO error while creating folder")
      return Result.ConnectionError.NetworkError(exception.message) as Result<FileEntity?>
    } catch (exception: Exception) {
      AppLogger.logError(exception, "Unknown error while creating folder")
      return Result.UnknownException(exception.message) as Result<FileEntity?>
    }
  }

  /**
   * Returns the page count reported for searchTerm within the file's account and formatted root
   * type, taken from numPages. Nothing here checks the status or catches exceptions, so errors
   * from the call reach the caller.
   */
  override suspend fun getFileSize(authToken: String, file: FileEntity, searchTerm: String): Int {
    val response = briefcaseApi.searchPageCount(
        authToken,
        file.accountId,
        file.rootType.getFormattedName(),
        searchTerm,
        false,
        false
    )

    val type = object : TypeToken<SearchPageCountDto>() {}.type
    val countResult: SearchPageCountDto = gson.fromJson(response.body(), type)

    return countResult.numPages
  }

  /**
   * Any non-success outcome of parseFailureResponse is replaced with one generic UnknownException.
   * The server's own failure detail is therefore not passed on, unlike in createFolder.
   */
  override suspend fun getSupportedFileTypes(authToken: String): Result<SupportedFileTypesDTO?> {
    try {
      val response = briefcaseApi.fetchThumbnails(authToken)
      val isSuccess = parseFailureResponse(response)

      if (isSuccess is Result.Success) {
        val filesDto = gson.fromJson(
            response.body(),
            SupportedFileTypesDTO::class.java
        )
        return Result.Success(filesDto)
      } else {
        return Result.UnknownException("Unable to fetch supported files, reason is unknown") as Result<SupportedFileTypesDTO?>
      }
    } catch (exception: SocketTimeoutException) {
      AppLogger.logError(exception, "Error while fetching supported file types")
      return Result.ConnectionError.Timeout(exception.message) as Result<SupportedFileTypesDTO?>
    } catch (exception: UnknownHostException) {
      AppLogger.logError(exception, "Error while fetching supported file types")
      return Result.ConnectionError.UnknownHost(exception.message) as Result<SupportedFileTypesDTO?>
    } catch (exception: IOException) {
      AppLogger.logError(exception, "Error while fetching supported file types")
      return Result.ConnectionError.NetworkError(exception.message) as Result<SupportedFileTypesDTO?>
    } catch (exception: Exception) {
      AppLogger.logError(exception, "Error while fetching supported file types")
      return Result.UnknownException(exception.message) as Result<SupportedFileTypesDTO?>
    }
  }

  /**
   * Reads only from the DAO, passing limit and AppUtils.audioExtensions to getMusicFiles. No
   * network call is made.
   */
  override suspend fun getRecentFiles(limit: Int): List<FileEntity> {
    return fileListMapper.convert(briefcaseDao.getMusicFiles(limit, AppUtils.audioExtensions))
  }

  /**
   * The moveItem request keeps file.parentId and sends fileName as newFileName together with the
   * current rowVersion. On success the cached row for file.id receives the new name and the
   * rowVersion returned by the server, so later requests built from the cache carry the up-to-date
   * rowVersion.
   */
  override suspend fun getFileUrl(
    authToken: String,
    file: FileEntity,
    account: AccountEntity,
    fileName: String
  ): Result<FileEntity?> {
    try {
      val params = buildLinkedAccountParams(account, file)
      val httpResponse = briefcaseApi.moveItem(
          domain = authToken,
          id = file.id,
          parentId = file.parentId,
          rowVersion = file.rowVersion,
          newFileName = fileName,
          optionalQuery = params
      )
      val isSuccess = parseFailureResponse(httpResponse)

      if (isSuccess is Result.Success) {
        val fileUrl = gson.fromJson(
            httpResponse.body(),
            FileDTO::class.java
        )
        // A null parsed body skips the cache update and yields Success(null).
        fileUrl?.let {
          briefcaseDao.updateRowVersion(fileName, fileUrl.rowVersion, file.id)
          return Result.Success(fileMapper.convert(fileUrl))
        }
        return Result.Success(null)
      } else {
        return isSuccess as Result<FileEntity?>
      }
    } catch (exception: SocketTimeoutException) {
      AppLogger.logError(exception, "Timed out while renaming a file")
      return Result.ConnectionError.Timeout(exception.message) as Result<FileEntity?>
    } catch (exception: UnknownHostException) {
      AppLogger.logError(exception, "Host unavailable while renaming a file")
      return Result.ConnectionError.UnknownHost(exception.message) as Result<FileEntity?>
    } catch (exception: IOException) {
      AppLogger.logError(exception, "IO error while renaming a file")
      return Result.ConnectionError.NetworkError(exception.message) as Result<FileEntity?>
    } catch (exception: Exception) {
      AppLogger.logError(exception, "Unknown error while renaming a file")
      return Result.UnknownException(exception.message) as Result<FileEntity?>
    }
  }

  /**
   * Versions are cached per file and returned as a single Result through build(). A refresh
   * replaces that file's rows rather than adding to them.
   */
  override suspend fun getFileVersions(
    authToken: String,
    account: AccountEntity,
    file: FileEntity,
    forceRefresh: Boolean
  ): Result<List<FileVersionEntity>> {
    return object :
        NetworkBoundResource<List<FileVersionEntity>, String, List<FileVersionDTO>>() {
      override suspend fun callApi(): x_2<String> {
        val filters = buildLinkedAccountParams(account, file)
        return briefcaseApi.getVersionList(authToken, file.id, filters)
      }

      /**
       * Rows are found by fileId, so they must carry file.id when saved.
       */
      override suspend fun loadFromDb(): List<FileVersionDTO> {
        return briefcaseDao.getVersionsForFile(file.id)
      }

      override fun shouldFetch(): Boolean {
        return forceRefresh
      }

      /**
       * loadFromDb queries by file.id, so setting fileId on each parsed version is what links the
       * saved rows back to this file.
       */
      override fun convertResponse(response: x_2<String>): Result<List<FileVersionDTO>> {
        return parseTypedResponse(response) ?: run {
          val type = object : TypeToken<List<FileVersionDTO>>() {}.type
          val fileVersions = gson.fromJson<List<FileVersionDTO>>(
              response.body(),
              type
          )
          fileVersions.forEach {
            it.fileId = file.id
          }
          Result.Success(fileVersions)
        }
      }

      /**
       * The delete must run before the save. In the reverse order, deleteVersionsForFile would
       * also erase the rows just inserted, since they carry the same file.id.
       */
      override suspend fun saveCallResult(model: List<FileVersionDTO>) {
        briefcaseDao.deleteVersionsForFile(file.id)
        briefcaseDao.saveFileVersions(model)
      }

      override fun transformLocal(data: Any?): Any? = transformResult(data as List<FileVersionDTO>)
      /**
       * Lists with more than one version are sorted with FileVersionDateComparator. A list of zero
       * or one version is returned as an unsorted copy.
       */
      fun transformResult(moodel: List<FileVersionDTO>): List<FileVersionEntity> {
        val fileVersionModels = versionListMapper.convert(moodel)
        if (fileVersionModels.size > 1) {
          val array = fileVersionModels.toTypedArray()
          if (array.size > 1) array.sortWith(FileVersionDateComparator<FileVersionEntity>())
          return array.asList()
        } else {
          return fileVersionModels.toList()
        }
      }

    }.build()
  }

  /**
   * Sends rollbackVersion for version.id of file.id, adding LinkedAccountID when the file belongs
   * to another account.
   */
  override suspend fun isVersionRestorable(
    authToken: String,
    account: AccountEntity,
    file: FileEntity,
    version: FileVersionEntity
  ): Result<Boolean> {
    try {
      val filters = buildLinkedAccountParams(account, file)
      val httpResponse = briefcaseApi.rollbackVersion(
          domain = authToken,
          fileId = file.id,
          versionId = version.id,
          optionalQuery = filters
      )
      val isSuccess = parseTypedResponse<Boolean>(httpResponse)

      // Success holds true only when the body is exactly "OK". A null body or any
      // other text gives Success(false), not an error.
      return isSuccess ?: Result.Success((httpResponse.body())?.let { it == "OK" } ?: false)
    } catch (exception: SocketTimeoutException) {
      AppLogger.logError(exception, "Timed out while reverting a file version")
      return Result.ConnectionError.Timeout(exception.message) as Result<Boolean>
    } catch (exception: UnknownHostException) {
      AppLogger.logError(exception, "Host unavailable while reverting a file version")
      return Result.ConnectionError.UnknownHost(exception.message) as Result<Boolean>
    } catch (exception: IOException) {
      AppLogger.logError(exception, "IO error while reverting a file version")
      return Result.ConnectionError.NetworkError(exception.message) as Result<Boolean>
    } catch (exception: Exception) {
      AppLogger.logError(exception, "Unknown error while reverting a file version")
      return Result.UnknownException(exception.message) as Result<Boolean>
    }
  }

  /**
   * Sends deleteItem for file.id with its rowVersion. When parseTypedResponse returns null, the
   * cached row is deleted first and then the body is parsed as a JSON string. If that parse
   * throws, the row is already gone and the result is UnknownException. A non-null parse result is
   * returned as is and leaves the cache untouched.
   */
  override suspend fun getFileChecksum(authToken: String, file: FileEntity, account: AccountEntity
  ): Result<String?> {
    try {

      // The endpoint is hit with optional linked account Id
      val filters = buildLinkedAccountParams(account, file)

      val httpResponse = briefcaseApi.deleteItem(authToken, file.id, file.rowVersion, filters)

      val isSuccess = parseTypedResponse<String?>(httpResponse)

      if (isSuccess == null) {
        briefcaseDao.deleteFile(file.id)
        val fileUrl = gson.fromJson(httpResponse.body(), String::class.java)
        return Result.Success(fileUrl)
      } else {
        return isSuccess
      }
    } catch (exception: SocketTimeoutException) {
      AppLogger.logError(exception, "Timed out while deleting a file")
      return Result.ConnectionError.Timeout(exception.message) as Result<String?>
    } catch (exception: UnknownHostException) {
      AppLogger.logError(exception, "Host unavailable while deleting a file")
      return Result.ConnectionError.UnknownHost(exception.message) as Result<String?>
    } catch (exception: IOException) {
      AppLogger.logError(exception, "IO error while deleting a file")
      return Result.ConnectionError.NetworkError(exception.message) as Result<String?>
    } catch (exception: Exception) {
      AppLogger.logError(exception, "Unknown error while deleting a file")
      return Result.UnknownException(exception.message) as Result<String?>
    }
  }

  /**
   * Reads every stored sort option and maps it. Any exception is logged and turned into
   * InvalidData.
   */
  override suspend fun getSortOptionsList(): Result<List<FileSortOptionsEntity>>? {
    try{
      val response = briefcaseDao.getAllSortOptions();
          return Result.Success(sortOptionsListMapper.convert(response))
    } catch (exception: Exception) {
      AppLogger.logError(exception, "Failed to load sort options")
      return Result.InvalidData() as Result<List<FileSortOptionsEntity>>
    }
  }

  /**
   * The current option is cleared before the new one, named by sortType and sortOrder, is set. If
   * the update throws, the clear has already taken effect, and the error is only logged.
   */
  override suspend fun updateSortOption(sortOption: FileSortOptionsEntity) {
    try {
      briefcaseDao.clearCurrentSortOption()
      briefcaseDao.updateCurrentSortOption(
          sortOption.sortType.name,
          sortOption.sortOrder.name,
          sortOption.isEnabled
      )
    } catch (exception: Exception) {
      AppLogger.logError(exception, "Error updating current sort option")
    }
  }

  /**
   * Reads the option flagged current, which is the one set by updateSortOption. Any exception
   * becomes InvalidData.
   */
  override suspend fun getDefaultSortOption(): Result<FileSortOptionsEntity>  {
    try {
      // The current option is the one stored with the flag set to true. If none is found and the
      // mapper would fail on it, the result is a success without data (the caller's default).
      val response = briefcaseDao.getCurrentSortOption(true)
      if (response == null) return Result.Success(null) as Result<FileSortOptionsEntity>
      return Result.Success(sortOptionsMapper.convert(response))

    } catch (exception: Exception) {
      AppLogger.logError(exception, "Error fetching current sort option")
      return Result.InvalidData() as Result<FileSortOptionsEntity>
    }
  }

  /**
   * The entities are converted back to DTOs before insertion, and a null conversion skips the
   * insert. Unlike the other sort option calls, nothing here catches exceptions.
   */
  override suspend fun saveSortOptions(sortOptions: List<FileSortOptionsEntity>) {
      val sortListModel = sortOptionsListMapper.convertBack(sortOptions)
      sortListModel?.let{
        briefcaseDao.insertCurrentSortOptionsList(sortListModel)
      }
  }

  // Files of another account are addressed through that linked account
  fun buildLinkedAccountParams(account: AccountEntity, file: FileEntity): Map<String, String> {
    // For example, account.accountId 5 with file.accountId 7 gives {LinkedAccountID=7}. Equal ids
    // give an empty map, so the request carries no extra query parameter.
    val params = LinkedHashMap<String, String>()
    if (account.accountId != file.accountId) {
      params["LinkedAccountID"] = file.accountId.toString()
    }
    return params
  }

  /**
   * Searches by name for one page, with no page size sent. Results are read back and stamped with
   * the same folder and filter tag keys as listFiles, and parentId is also set to parent.id. Name
   * search results therefore share the folder cache that listFiles reads.
   */
  override suspend fun fetchFilePage(
    authToken: String,
    parent: FileEntity,
    name: String,
    page: Int,
    forceRefresh: Boolean
  ): f_2<Result<List<FileEntity>>> {
    return object : NetworkBoundResource<List<FileEntity>, String, List<FileDTO>>() {
      override suspend fun callApi(): x_2<String> {
        return briefcaseApi.findFilesByName(authToken,name,parent.isBackup,page)
      }

      override suspend fun loadFromDb(): List<FileDTO> {
        return briefcaseDao.getFilesInFolder(
            parent.navigationFolderId,
            FilterTag.fromRootType(parent.rootType).tag
        )
      }

      override fun shouldFetch(): Boolean {
        return forceRefresh
      }

      override fun convertResponse(response: x_2<String>): Result<List<FileDTO>> {
        return parseTypedResponse(response) ?: run {
          val type = object : TypeToken<List<FileDTO>>() {}.type
          Result.Success(gson.fromJson(response.body(), type))
        }
      }

      override suspend fun saveCallResult(model: List<FileDTO>) {
        model.forEach {
          it.shareFolderId = parent.navigationFolderId
          it.filterTag = FilterTag.fromRootType(parent.rootType).tag
          it.parentId = parent.id
          it.accountId = parent.accountId
        }
        briefcaseDao.saveFiles(model)
      }

      override fun transformLocal(data: Any?): Any? = transformResult(data as List<FileDTO>)
      fun transformResult(moodel: List<FileDTO>): List<FileEntity> {
       return fileListMapper.convert(moodel)
      }

    }.buildAsFlow()

  }

  /**
   * LIST_TYPE is the preferences key shared by getSortPreferences, setListener and clearCache.
   * Changing it would lose any view mode already stored.
   */
  companion object {
    private const val LIST_TYPE = "list_view_type"
  }
}
