/*
 * Declares remote operations as Kotlin suspend functions: clearing the session, reading a link's
 * status or URL by its id with a token, and fetching shared items as a Flow of Result-wrapped
 * DeviceItem lists that may emit more than once.
 */
package briefcase.remote;

import app.device.item.DeviceItem;
import app.result.Result;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface RemoteFileSource {
    Object clearSession(Continuation<? super Unit> continuation);

    Object fetchLinkStatus(String token, String linkId, Continuation<? super Result<String>> continuation);

    Object fetchLinkUrl(String token, String linkId, Continuation<? super Result<String>> continuation);

    Object fetchSharedFiles(String token, boolean refresh, Continuation<? super Flow<? extends Result<? extends List<? extends DeviceItem>>>> continuation);
}
