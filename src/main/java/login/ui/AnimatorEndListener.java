/*
 * Animator listener whose only action is calling host.a.c() once an animation ends.
 */
package login.ui;

import android.animation.Animator;

import l0.e;

public final class AnimatorEndListener implements Animator.AnimatorListener {
    public final e host;

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Android also delivers onAnimationEnd after a cancel, so this runs for cancelled
        // animations too.
        host.a.c();
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    public AnimatorEndListener(e this_apply) {
        this.host = this_apply;
    }
}
