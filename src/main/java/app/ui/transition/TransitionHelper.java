package app.ui.transition;

import android.view.ViewGroup;

import animation.Transition2;
import animation.TransitionManager;
import animation.TransitionSet;

import resources.ResourceProvider;
import runtime.Intrinsics;

public final class TransitionHelper {
    public final ResourceProvider resourceProvider;

    public TransitionHelper(ResourceProvider resourceProvider) {
        Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");
        this.resourceProvider = resourceProvider;
    }

    /**
     * Animates the layout change under sceneRoot that follows this call. The transition is limited
     * to the view with targetId and uses the platform's medium animation duration.
     */
    public final void applyTransition(ViewGroup sceneRoot, int targetId) {
        Transition2 transition = new TransitionSet();
        // android.R.integer.config_mediumAnimTime
        transition.q = this.resourceProvider.getIntegerValue(17694721);
        transition.b(targetId);
        // The transition applies to the changes made to sceneRoot after this call, so any view
        // updates must come after it.
        TransitionManager.a(sceneRoot, transition);
    }
}
