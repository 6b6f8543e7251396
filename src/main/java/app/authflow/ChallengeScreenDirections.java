/*
 * Navigation directions away from FChallengeScreen, one NavDirections class per action. Each class
 * holds a fixed action id plus the values to pass, and getArguments copies those values into a
 * Bundle under the keys the destination reads. equals and hashCode compare only the passed values,
 * since the action id is the same for every instance of a class. ActionToLoadingScreen carries one
 * message value; ActionToMessageBox2 carries four ints named for a dialog's title, message,
 * confirm button and message array.
 */
package app.authflow;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.openaccess.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ChallengeScreenDirections {

    public static final Companion companion = new Companion(null);

    /**
     * FChallengeScreen + LoadingScreen = ActionFChallengeScreenToLoadingScreen
     */
    public static final class ActionToLoadingScreen implements NavDirections {

        /**
         * Every instance shares this id, which tells the NavController which action in the
         * navigation graph to follow.
         */
        public final int actionId = R.id.action_FChallengeScreen_to_loadingScreen;
        public final int keyDialogMessage;

        /**
         * FChallengeScreen + LoadingScreen = ActionFChallengeScreenToLoadingScreen
         */
        public ActionToLoadingScreen(int keyDialogMesage) {
            this.keyDialogMessage = keyDialogMesage;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                // Only the message value decides equality, because actionId never differs between
                // instances.
                return obj instanceof ActionToLoadingScreen && keyDialogMessage == ((ActionToLoadingScreen) obj).keyDialogMessage;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(keyDialogMessage);
        }

        @Override
        public final int getActionId() {
            return actionId;
        }

        @Override
        public final Bundle getArguments() {
            Bundle bundle = new Bundle();
            // The key is spelled key_dialog_mesage; a destination reading any other spelling with
            // Bundle.getInt gets the default value instead of this one.
            bundle.putInt("key_dialog_mesage", keyDialogMessage);
            return bundle;
        }

        @Override
        public final String toString() {
            return android.support.v4.media.d_2.c("ActionFChallengeScreenToLoadingScreen(keyDialogMesage=", keyDialogMessage, ")");
        }
    }

    /**
     * FChallengeScreen + MessageBox2 = ActionFChallengeScreenToMessageBox2
     */
    public static final class ActionToMessageBox2 implements NavDirections {

        public final int actionId = R.id.action_FChallengeScreen_to_messageBox2;
        public final int confirmBtnRes;
        public final int msgArrayRes;
        public final int msgRes;
        public final int titleRes;

        /**
         * FChallengeScreen + MessageBox2 = ActionFChallengeScreenToMessageBox2
         */
        public ActionToMessageBox2(int titleRes, int msgRes, int confirmBtnRes, int msgArrayRes) {
            this.titleRes = titleRes;
            this.msgRes = msgRes;
            this.confirmBtnRes = confirmBtnRes;
            this.msgArrayRes = msgArrayRes;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof ActionToMessageBox2) {
                    ActionToMessageBox2 actionToMessageBox2 = (ActionToMessageBox2) obj;
                    // Field-by-field match on all four ints, so two dialogs that differ only in
                    // the confirm button are different directions.
                    if (titleRes == actionToMessageBox2.titleRes && msgRes == actionToMessageBox2.msgRes && confirmBtnRes == actionToMessageBox2.confirmBtnRes && msgArrayRes == actionToMessageBox2.msgArrayRes) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Folds all four fields, so directions that equals treats as equal also hash the same,
            // as hash-based collections require.
            return Integer.hashCode(msgArrayRes) + android.support.v4.media.a_2.g(confirmBtnRes, android.support.v4.media.a_2.g(msgRes, Integer.hashCode(titleRes) * 31, 31), 31);
        }

        @Override
        public final int getActionId() {
            return actionId;
        }

        @Override
        public final Bundle getArguments() {
            Bundle bundle = new Bundle();
            // Each value goes under a key equal to its field name; the message box destination has
            // to read these same four keys.
            bundle.putInt("titleRes", titleRes);
            bundle.putInt("msgRes", msgRes);
            bundle.putInt("confirmBtnRes", confirmBtnRes);
            bundle.putInt("msgArrayRes", msgArrayRes);
            return bundle;
        }

        @Override
        public final String toString() {
            int i = titleRes;
            int i2 = msgRes;
            int i3 = confirmBtnRes;
            int i4 = msgArrayRes;
            return android.support.v4.media.b_2.q("ActionFChallengeScreenToMessageBox2(titleRes=", i, ", msgRes=", i2, ", confirmBtnRes=").append(i3).append(", msgArrayRes=").append(i4).append(")").toString();
        }
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
