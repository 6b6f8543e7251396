package app.dashboard.observers;

import android.view.View;

import com.calrizo.dashboard.ui.activity.HomeDashboardActivity;

import common.ViewModelScopes;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleOwnerKt;

/**
 * One listener class serves several click targets, chosen by type. Type 0 launches
 * FabClickEmitter in the activity's lifecycle scope, and every other value hides the dashboard
 * loading state.
 */
public final class DashboardClickListener implements View.OnClickListener {

    public final HomeDashboardActivity activity;
    public final int type;

    public DashboardClickListener(HomeDashboardActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                HomeDashboardActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Tying the launch to the lifecycle scope cancels the collector when the activity
                // is destroyed.
                ViewModelScopes.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, 0, (scope, continuation) -> new FabClickEmitter(activity).run(continuation), 3);
                return;
            default:
                HomeDashboardActivity activity2 = this.activity;
                int i = HomeDashboardActivity.DEFAULT_INDEX;
                activity2.getDashboardViewModel().hideLoading();
                return;
        }
    }
}
