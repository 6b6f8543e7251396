/*
 * Runs one of two deferred tasks, chosen by the int type, using three untyped Object slots whose
 * meaning depends on that type. Type 0 finishes the splash screen: it stops the shimmer
 * placeholder when the fragment's view still exists, then routes the activity with the result
 * string. Other types deliver an OkHttp response: a canceled call is reported to the callback as
 * an IOException; otherwise onResponse runs, and any IOException it throws goes to onFailure. The
 * caller must fill target, first and second with the types the chosen branch casts to, or run
 * throws ClassCastException.
 */
package app.authflow;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import auth2.IntentRouting;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.calrizo.authentication.ui.screens.SplashScreen;
import com.openaccess.R;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class UiTaskRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object first;
    public final Object second;

    public UiTaskRunnable(Object target, Object first, Object second, int type) {
        this.type = type;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Any type other than 0 takes the default branch, which expects the HTTP call, its callback and the response.
        switch (this.type) {
            case 0:
                SplashScreen splashScreen = (SplashScreen) this.target;
                FragmentActivity activity = (FragmentActivity) this.first;
                String result = (String) this.second;
                int initialValue = SplashScreen.INITIAL_VALUE;
                // These checks fail at once on a null splash screen, activity or result, before
                // anything on screen changes.
                Intrinsics.checkNotNullParameter(splashScreen, "this$0");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullParameter(result, "$result");
                View splashView = splashScreen.getView();
                // getView returns null once the fragment's view is gone; the shimmer step is then
                // skipped, but routing still happens.
                ShimmerFrameLayout shimmerFrameLayout = splashView != null ? (ShimmerFrameLayout) splashView.findViewById(R.id.parentShimmer) : null;
                if (shimmerFrameLayout != null) {
                    shimmerFrameLayout.stopShimmer();
                }
                IntentRouting.routeIntentAction(activity, result);
                return;
            default:
                Call call = (Call) this.target;
                Callback callback = (Callback) this.first;
                Response httpResponse = (Response) this.second;
                // A call canceled before this runs never reaches onResponse; the callback sees a
                // failure instead.
                if (call.isCanceled()) {
                    callback.onFailure(call, new IOException("Canceled"));
                } else {
                    try {
                        callback.onResponse(call, httpResponse);
                    } catch (IOException e) {
                        callback.onFailure(call, e);
                    }
                }
                return;
        }
    }
}
