package app.authflow;

import androidx.fragment.app.FragmentActivity;

import auth2.IntentRouting;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.calrizo.authentication.ui.screens.SplashScreen;
import com.openaccess.R;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import vk.h_2$a_2$a;
import vk.x_2;

/**
 * Runnable whose behaviour depends on type, and whose target, first and second are cast to
 * different classes for each type.
 */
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
        // Any type other than 0 takes the default branch, which expects the HTTP callback objects.
        switch (this.type) {
            case 0:
                SplashScreen splashScreen = (SplashScreen) this.target;
                FragmentActivity activity = (FragmentActivity) this.first;
                String result = (String) this.second;
                int initialValue = SplashScreen.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(splashScreen, "this$0");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullParameter(result, "$result");
                ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) splashScreen._$_findCachedViewById(R.id.parentShimmer);
                if (shimmerFrameLayout != null) {
                    // The shimmer view may be gone, so it is only touched when found. Routing
                    // happens either way.
                    shimmerFrameLayout.d();
                }
                IntentRouting.routeIntentAction(activity, result);
                return;
            default:
                h_2$a_2$a callbackTask = (h_2$a_2$a) this.target;
                vk.d_2 callback = (vk.d_2) this.first;
                x_2 httpResponse = (x_2) this.second;
                // When the call was canceled, the response is dropped and failure is reported with
                // an IOException instead.
                if (callbackTask.this$0.p.isCanceled()) {
                    callback.a(callbackTask.this$0, new IOException("Canceled"));
                } else {
                    callback.b(callbackTask.this$0, httpResponse);
                }
                return;
        }
    }
}
