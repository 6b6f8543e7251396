/*
 * Constant symbols and markers for a lock's state, where LOCKED_MARKER and UNLOCKED_MARKER wrap
 * the LOCKED and UNLOCKED symbols in EmptyMarker.
 */
package coroutines.sync;

import coroutines.context.ThreadSymbol;

public final class LockStates {
    static {
        new ThreadSymbol("LOCK_FAIL");
    }

    public static final ThreadSymbol UNLOCK_FAIL = new ThreadSymbol("UNLOCK_FAIL");

    public static final ThreadSymbol LOCKED_STATE = new ThreadSymbol("LOCKED");
    public static final ThreadSymbol UNLOCKED_STATE = new ThreadSymbol("UNLOCKED");

    public static final EmptyMarker LOCKED_MARKER = new EmptyMarker(LOCKED_STATE);
    public static final EmptyMarker UNLOCKED_MARKER = new EmptyMarker(UNLOCKED_STATE);
}
