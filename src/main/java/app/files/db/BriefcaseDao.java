package app.files.db;

import com.calrizo.briefcase.data.dto.FileDTO;
import com.calrizo.briefcase.data.dto.FileSortOptionsDTO;
import com.calrizo.briefcase.data.dto.FileVersionDTO;

import types.Unit;

import coroutines.Continuation;

import java.util.List;

/**
 * A data access object for the briefcase database.
 */
public interface BriefcaseDao {

    /**
     * Every method hands its result to the continuation argument. The Object return value is not
     * the listed result type.
     */
    Object saveFiles(List<FileDTO> items, Continuation<? super Unit> coroutineScope);

    Object saveSortOptions(List<FileSortOptionsDTO> fileSortOptions, Continuation<? super Unit> coroutineScope);

    Object saveFileVersions(List<FileVersionDTO> fileVersions, Continuation<? super Unit> coroutineScope);

    Object listFilesRange(int start, int end, Continuation<? super List<FileDTO>> continuation);

    /**
     * This takes limit before offset, unlike the start and end order of listFilesRange. Swapping
     * them pages wrongly.
     */
    Object listPagedFiles(int limit, int offset, Continuation<? super List<FileDTO>> continuation);

    Object deleteFile(String fileId, Continuation<? super Unit> continuation);

    Object updateFile(String parentId, String name, boolean isFolder, Continuation<? super Unit> continuation);

    Object getSortOptions(Continuation<? super List<FileSortOptionsDTO>> continuation);

    Object getFileVersions(String fileId, Continuation<? super List<FileVersionDTO>> continuation);

    Object clearSortOptions(Continuation<? super Unit> continuation);

    Object clearFileVersions(Continuation<? super Unit> continuation);

    Object getDefaultSortOptions(boolean isFolder, Continuation<? super FileSortOptionsDTO> continuation);

    Object deleteFilesByType(int position, Continuation<? super Unit> continuation);

    Object clearFiles(Continuation<? super Unit> continuation);

    /**
     * Arguments are fileId, then versionId, then name. All three are strings, so a wrong order
     * still compiles.
     */
    Object updateFileVersion(String fileId, String versionId, String name, Continuation<? super Unit> continuation);

    Object deleteFileVersions(String fileId, Continuation<? super Unit> continuation);

    Object searchFiles(int mode, String[] terms, Continuation<? super List<FileDTO>> continuation);
}
