/*
 * Declares the contract for briefcase file storage: browsing, paging and searching files, creating
 * folders, looking up a file's URL, checksum, size and versions, managing sort options, and
 * clearing local data. Each method with a Continuation parameter is a Kotlin suspend function seen
 * from Java. It returns either its value or the coroutine suspension marker, so it must be called
 * from a coroutine. The listing and search methods return a Flow of Result-wrapped lists, so one
 * call can emit several results over time, whereas the other lookups return a single value.
 */
package briefcase.files;

import app.files.ViewMode;
import app.result.Result;

import com.calrizo.authentication.domain.entity.AccountEntity;
import com.calrizo.briefcase.data.dto.SupportedFileTypesDTO;
import com.calrizo.briefcase.domain.entity.FileEntity;
import com.calrizo.briefcase.domain.entity.FileSortOptionsEntity;
import com.calrizo.briefcase.domain.entity.FileVersionEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface FileRepository {
    void clearCache();

    Object deleteAll(Continuation<? super Unit> continuation);

    Object deleteFileById(int id, Continuation<? super Unit> continuation);

    /**
     * Pages by a page number within a path, whereas listFiles and searchFiles take an offset and a
     * limit.
     */
    Object fetchFilePage(String token, FileEntity fileEntity, String path, int page, boolean refresh, Continuation<? super Flow<? extends Result<? extends List<? extends FileEntity>>>> continuation);

    Object findFileByName(String token, FileEntity fileEntity, AccountEntity accountEntity, Continuation<? super Result<? extends FileEntity>> continuation);

    Object createFolder(String token, FileEntity fileEntity, String path, boolean refresh, Continuation<? super Result<? extends FileEntity>> continuation);

    Object getDefaultSortOption(Continuation<? super Result<FileSortOptionsEntity>> continuation);

    Object getFileChecksum(String token, FileEntity fileEntity, AccountEntity accountEntity, Continuation<? super Result<String>> continuation);

    /**
     * The size comes back as a bare Integer with no Result wrapper, so callers get no error case
     * to inspect. getRecentFiles below is likewise unwrapped.
     */
    Object getFileSize(String token, FileEntity fileEntity, String path, Continuation<? super Integer> continuation);

    Object getFileUrl(String token, FileEntity fileEntity, AccountEntity accountEntity, String name, Continuation<? super Result<? extends FileEntity>> continuation);

    Object getFileVersions(String token, AccountEntity accountEntity, FileEntity fileEntity, boolean refresh, Continuation<? super Result<? extends List<FileVersionEntity>>> continuation);

    Object getRecentFiles(int limit, Continuation<? super List<? extends FileEntity>> continuation);

    Object getSortOptionsList(Continuation<? super Result<? extends List<FileSortOptionsEntity>>> continuation);

    Object getSupportedFileTypes(String token, Continuation<? super Result<SupportedFileTypesDTO>> continuation);

    /**
     * getSortPreferences, clearCache and setListener are the only members that do not suspend, so
     * they return directly on the caller's thread.
     */
    ViewMode getSortPreferences();

    Object isVersionRestorable(String token, AccountEntity accountEntity, FileEntity fileEntity, FileVersionEntity fileVersionEntity, Continuation<? super Result<Boolean>> continuation);

    Object listFiles(String token, FileEntity fileEntity, int offset, int limit, boolean refresh, Continuation<? super Flow<? extends Result<? extends List<? extends FileEntity>>>> continuation);

    Object saveSortOptions(List<FileSortOptionsEntity> list, Continuation<? super Unit> continuation);

    Object searchFiles(String token, FileEntity fileEntity, int offset, int limit, boolean refresh, Continuation<? super Flow<? extends Result<? extends List<? extends FileEntity>>>> continuation);

    void setListener(ViewMode viewMode);

    Object syncFiles(Continuation<? super Unit> continuation);

    Object updateSortOption(FileSortOptionsEntity fileSortOptionsEntity, Continuation<? super Unit> continuation);
}
