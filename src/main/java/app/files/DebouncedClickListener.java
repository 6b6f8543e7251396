package app.files;

import android.os.SystemClock;
import android.view.View;

/**
 * Drops clicks that arrive too soon after the last one it handled; only handled clicks move the
 * window forward.
 */
public final class DebouncedClickListener implements View.OnClickListener {

    public int intervalMillis;
    public long lastClickTime;
    public final kotlin.jvm.functions.Function1<View, kotlin.Unit> onSafeCLick;

    /**
     * @param intervalMillis The minimum interval between clicks in milliseconds.
     * @param onSafeCLick The function to be invoked on a safe click.
     */
    public DebouncedClickListener(final int intervalMillis, final kotlin.jvm.functions.Function1<? super View, kotlin.Unit> onSafeCLick) {
        this.intervalMillis = intervalMillis;
        final var d= onSafeCLick;
        this.onSafeCLick = (kotlin.jvm.functions.Function1<View, kotlin.Unit>) d;
    }

    public DebouncedClickListener(int intervalMillis, kotlin.jvm.functions.Function1<? super View, kotlin.Unit> onSafeCLick, int defaults, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Bit 1 of defaults picks a 1000 ms interval in place of the given one.
        this((defaults & 1) != 0 ? 1000 : intervalMillis, onSafeCLick);
    }

    /**
     * Called when a view has been clicked; clicks within the interval of the last handled one are ignored.
     */
    @Override
    public final void onClick(View v) {
        // elapsedRealtime is monotonic, so changing the wall clock cannot open or shut the window;
        // lastClickTime starts at 0, so the first click passes once uptime passes the interval.
        if (SystemClock.elapsedRealtime() - lastClickTime < intervalMillis) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        onSafeCLick.invoke(v);
    }
}
