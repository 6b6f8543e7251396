/*
 * A no-argument callback that starts a fragment's postponed activity enter transition.
 * ViewActionCollector passes it to the preview view's loadPreview when a LoadImage event arrives.
 */
package app.briefcase.navigation;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ActivityRequestAction extends Lambda<Unit> implements Function0<Unit> {
    public final FullScreenPreviewFragment $fragment;

    public ActivityRequestAction(FullScreenPreviewFragment fullScreenPreviewFragment) {
        super(0);
        this.$fragment = fullScreenPreviewFragment;
    }

    @Override
    public final Unit invoke() {
        // getActivity returns null once the fragment is detached. In that case nothing is started,
        // and Unit is still returned.
        FragmentActivity activity = this.$fragment.getActivity();
        if (activity != null) {
            androidx.core.app.ActivityCompat.startPostponedEnterTransition(activity);
        }
        return Unit.INSTANCE;
    }
}
