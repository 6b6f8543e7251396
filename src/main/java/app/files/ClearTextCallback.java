/*
 * Text-change callback that EditTextUtilsKt.addClearWatcher builds around its icon updater and
 * hands to TextChangedWatcher, which feeds it the current text after each edit.
 */
package app.files;

/** Runs onNotEmpty (when set) for non-empty text and onAlways after every change. */
public final class ClearTextCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onAlways;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onNotEmpty = null;

    public ClearTextCallback(kotlin.jvm.functions.Function0 function0) {
        // Arity 1 matches the single text argument of invoke.
        super(1);
        this.onAlways = function0;
    }

    @Override
    public final Object invoke(Object text) {
        // The cast requires a String argument, and TextChangedWatcher always passes one.
        String str = (String) text;
        if ((str.length() > 0 ? 1 : 0) != 0 && onNotEmpty != null) {
            onNotEmpty.invoke();
        }
        this.onAlways.invoke();
        return kotlin.Unit.INSTANCE;
    }
}
