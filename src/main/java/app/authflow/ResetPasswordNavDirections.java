/*
 * Builds the two navigation requests that lead away from the reset-password screen, one to a
 * loading screen and one to a message box. Each action sets its id from R.id in the constructor
 * and keeps only int arguments in final fields. getArguments exposes those fields as a new Bundle
 * keyed by string names. equals and hashCode compare and combine exactly those argument fields and
 * leave out actionId, so two actions built from equal values are equal and hash alike. The
 * Companion is an empty holder.
 */
package app.authflow;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.openaccess.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ResetPasswordNavDirections {
    /**
     * The single Companion instance is built with a null marker because its constructor ignores
     * the argument.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

    }

    public static final class ResetPasswordToLoadingScreenAction implements NavDirections {
        public final int actionId;
        public final int dialogMessageRes;

        public ResetPasswordToLoadingScreenAction(int dialogMessageRes) {
            this.dialogMessageRes = dialogMessageRes;
            // The same for every instance, so it takes no part in equality or hashing.
            this.actionId = R.id.action_resetPasswordView_to_loadingScreen;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Equal only when the other object is also this class and holds the same
            // dialogMessageRes.
            if ((obj instanceof ResetPasswordToLoadingScreenAction) && this.dialogMessageRes == ((ResetPasswordToLoadingScreenAction) obj).dialogMessageRes) {
                return true;
            }
            return false;
        }

        @Override
        public int getActionId() {
            return this.actionId;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // Uses the same key literal as the login screen's loading action rather than the field
            // name.
            bundle.putInt("key_dialog_mesage", this.dialogMessageRes);
            return bundle;
        }

        public int hashCode() {
            // The hash is the int hash of the one field that equals compares.
            return Integer.hashCode(this.dialogMessageRes);
        }

        public String toString() {
            return android.support.v4.media.d_2.c("ActionResetPasswordViewToLoadingScreen(keyDialogMesage=", this.dialogMessageRes, ")");
        }
    }

    /**
     * Takes the same four resource-id arguments and Bundle keys as the login screen's plain
     * message-box action; only the action id and the toString label differ.
     */
    public static final class ResetPasswordToMessageBoxAction implements NavDirections {
        public final int actionId;
        public final int confirmBtnRes;
        public final int msgArrayRes;
        public final int msgRes;
        public final int titleRes;

        public ResetPasswordToMessageBoxAction(int titleRes, int msgRes, int confirmBtnRes, int msgArrayRes) {
            this.titleRes = titleRes;
            this.msgRes = msgRes;
            this.confirmBtnRes = confirmBtnRes;
            this.msgArrayRes = msgArrayRes;
            this.actionId = R.id.action_resetPasswordView_to_messageBox;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ResetPasswordToMessageBoxAction)) {
                return false;
            }
            ResetPasswordToMessageBoxAction resetPasswordToMessageBoxAction = (ResetPasswordToMessageBoxAction) obj;
            // All four ints must match for equality; actionId is left out because it is the same
            // for every instance.
            if (this.titleRes != resetPasswordToMessageBoxAction.titleRes || this.msgRes != resetPasswordToMessageBoxAction.msgRes || this.confirmBtnRes != resetPasswordToMessageBoxAction.confirmBtnRes || this.msgArrayRes != resetPasswordToMessageBoxAction.msgArrayRes) {
                return false;
            }
            return true;
        }

        @Override
        public int getActionId() {
            return this.actionId;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // The keys are the field names, and a new Bundle is built on every call.
            bundle.putInt("titleRes", this.titleRes);
            bundle.putInt("msgRes", this.msgRes);
            bundle.putInt("confirmBtnRes", this.confirmBtnRes);
            bundle.putInt("msgArrayRes", this.msgArrayRes);
            return bundle;
        }

        public int hashCode() {
            // Combines titleRes, msgRes and confirmBtnRes starting from Integer.hashCode(titleRes)
            // * 31, then adds Integer.hashCode(msgArrayRes), so it covers exactly the fields that
            // equals compares.
            return Integer.hashCode(this.msgArrayRes) + android.support.v4.media.a_2.g(this.confirmBtnRes, android.support.v4.media.a_2.g(this.msgRes, Integer.hashCode(this.titleRes) * 31, 31), 31);
        }

        public String toString() {
            int titleRes = this.titleRes;
            int msgRes = this.msgRes;
            int confirmBtnRes = this.confirmBtnRes;
            int msgArrayRes = this.msgArrayRes;
            StringBuilder builder = android.support.v4.media.b_2.q("ActionResetPasswordViewToMessageBox(titleRes=", titleRes, ", msgRes=", msgRes, ", confirmBtnRes=");
            builder.append(confirmBtnRes);
            builder.append(", msgArrayRes=");
            builder.append(msgArrayRes);
            builder.append(")");
            return builder.toString();
        }
    }
}
