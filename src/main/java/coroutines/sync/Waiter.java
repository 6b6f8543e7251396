/*
 * Something that can be claimed with a continuation and later resumed with a value.
 */
package coroutines.sync;

import kotlin.coroutines.Continuation;

public interface Waiter {
    Object claim(Continuation continuation);

    void resumeWith(Object value);
}
