/*
 * Collapses the mini controller by setting the view height of whatever fragment sits in
 * mini_controller_container to 0. It does nothing when no fragment is there.
 */
package app.cast;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.openaccess.R;

public final class MiniControllerHider {
    public static void hideMiniController(Fragment fragment) {
        Fragment controllerFragment = fragment.getFragmentManager().findFragmentById(R.id.mini_controller_container);
        if (controllerFragment != null) {
            ViewGroup.LayoutParams layoutParams = controllerFragment.getView().getLayoutParams();
            layoutParams.height = 0;
            controllerFragment.getView().setLayoutParams(layoutParams);
        }
    }
}
