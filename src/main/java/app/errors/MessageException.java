/*
 * Throwable that carries a required message; a null message throws at construction.
 */
package app.errors;

import kotlin.jvm.internal.Intrinsics;

public final class MessageException extends Throwable {
    public MessageException(String s) {
        super(s);
        Intrinsics.checkNotNullParameter(s, "s");
    }
}
