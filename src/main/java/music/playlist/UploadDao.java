/*
 * Suspend-style access to stored MusicFileDto rows; each method takes a Kotlin continuation and
 * delivers its result through it, the form coroutine suspend functions take in Java.
 */
package music.playlist;

import com.calrizo.music.data.dto.MusicFileDto;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface UploadDao {
    Object clear(Continuation<? super Unit> continuation);

    Object deleteByIds(List<String> list, Continuation<? super Unit> continuation);

    Object getAll(Continuation<? super List<MusicFileDto>> continuation);

    Object insertAll(List<MusicFileDto> list, Continuation<? super Unit> continuation);
}
