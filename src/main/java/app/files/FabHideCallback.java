/*
 * Visibility listener for a FloatingActionButton that, once the button reports it is hidden, sets
 * it INVISIBLE so it keeps its space in the layout.
 */
package app.files;

import android.view.View;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabHideCallback extends FloatingActionButton.OnVisibilityChangedListener {
    @Override
    public final void onHidden(FloatingActionButton floatingActionButton) {
        xi.e0_2.j(floatingActionButton, "fab");
        floatingActionButton.setVisibility(View.INVISIBLE);
    }
}
