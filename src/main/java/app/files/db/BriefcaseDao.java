package app.files.db;

import com.calrizo.briefcase.data.dto.FileDTO;
import com.calrizo.briefcase.data.dto.FileSortOptionsDTO;
import com.calrizo.briefcase.data.dto.FileVersionDTO;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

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

    Object insertCurrentSortOptionsList(List<FileSortOptionsDTO> fileSortOptions, Continuation<? super Unit> coroutineScope);

    Object saveFileVersions(List<FileVersionDTO> fileVersions, Continuation<? super Unit> coroutineScope);

    Object getFilesInFolder(int shareFolderId, int filterTag, Continuation<? super List<FileDTO>> continuation);

    /**
     * Takes the share folder id before the filter tag, like getFilesInFolder. Both are ints, so
     * swapping them still compiles.
     */
    Object getSearchFilesInFolder(int shareFolderId, int filterTag, Continuation<? super List<FileDTO>> continuation);

    Object deleteFile(String fileId, Continuation<? super Unit> continuation);

    Object updateCurrentSortOption(String sortType, String sortOrder, boolean isEnabled, Continuation<? super Unit> continuation);

    Object getAllSortOptions(Continuation<? super List<FileSortOptionsDTO>> continuation);

    Object getVersionsForFile(String fileId, Continuation<? super List<FileVersionDTO>> continuation);

    Object clearCurrentSortOption(Continuation<? super Unit> continuation);

    Object deleteFileVersions(Continuation<? super Unit> continuation);

    Object getCurrentSortOption(boolean isEnabled, Continuation<? super FileSortOptionsDTO> continuation);

    Object deleteSearchResults(int filterTag, Continuation<? super Unit> continuation);

    Object clearBriefcaseData(Continuation<? super Unit> continuation);

    /**
     * Arguments are name, then rowVersion, then uniqueId. All three are strings, so a wrong order
     * still compiles.
     */
    Object updateRowVersion(String name, String rowVersion, String uniqueId, Continuation<? super Unit> continuation);

    Object deleteVersionsForFile(String fileId, Continuation<? super Unit> continuation);

    Object getMusicFiles(int shareFolderId, String[] extension, Continuation<? super List<FileDTO>> continuation);
}
