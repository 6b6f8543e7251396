/*
 * Animates the next layout change under a scene root, limited to one target view, with a duration
 * read from the resource provider.
 */
package app.ui.transition;

import android.view.ViewGroup;

import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import resources.ResourceProvider;
import kotlin.jvm.internal.Intrinsics;

public final class TransitionHelper {
    public final ResourceProvider resourceProvider;

    public TransitionHelper(ResourceProvider resourceProvider) {
        Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");
        this.resourceProvider = resourceProvider;
    }

    public final void applyTransition(ViewGroup sceneRoot, int targetId) {
        Transition transition = new AutoTransition();
        // android.R.integer.config_mediumAnimTime
        transition.setDuration(this.resourceProvider.getIntegerValue(17694721));
        // Only the view with this id is animated; changes to other children apply at once.
        transition.addTarget(targetId);
        // Captures the current state now, so the caller must change the views after this call and
        // before the next frame.
        TransitionManager.beginDelayedTransition(sceneRoot, transition);
    }
}
