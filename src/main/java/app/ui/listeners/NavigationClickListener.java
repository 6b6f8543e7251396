package app.ui.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * A toolbar navigation click for a fragment's screen; kind 2 goes to the host activity's back
 * handling.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final Fragment owner;
    public final int kind;

    public NavigationClickListener(Fragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 2 && owner.getActivity() != null) {
            owner.requireActivity().getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
