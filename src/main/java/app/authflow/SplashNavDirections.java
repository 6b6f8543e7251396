/*
 * Supplies, through its Companion, the two navigation requests of the splash flow: one follows the
 * splash-to-login action, and the other targets the splash destination id directly. Both are
 * ActionOnlyNavDirections and carry no arguments.
 */
package app.authflow;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.openaccess.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SplashNavDirections {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final NavDirections toUserLogin() {
            return new ActionOnlyNavDirections(R.id.action_FSplashScreen_to_userLogin);
        }

        /** Back to the splash screen, after a returning user's sign-in failed. */
        public final NavDirections toSplash() {
            return new ActionOnlyNavDirections(R.id.FSplashScreen);
        }
    }
}
