package app.files;

/** Runs onNotEmpty (when set) for non-empty text and onAlways after every change. */
public final class ClearTextCallback extends oi.i_2 implements ni.l_2 {
    public final ni.a_2<di.j_2> onAlways;
    public final ni.a_2<di.j_2> onNotEmpty = null;

    public ClearTextCallback(ni.a_2 function0) {
        super(1);
        this.onAlways = function0;
    }

    @Override
    public final Object l(Object text) {
        String str = (String) text;
        // onNotEmpty is always null here, so only onAlways ever runs.
        if ((str.length() > 0 ? 1 : 0) != 0 && onNotEmpty != null) {
            onNotEmpty.invoke();
        }
        this.onAlways.invoke();
        return di.j_2.a;
    }
}
