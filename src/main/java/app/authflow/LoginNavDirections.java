/*
 * Builds the navigation requests that lead away from the login screen, with one action class per
 * target: an advanced message box, a second-factor challenge screen, a loading screen and a plain
 * message box. Each action class keeps its arguments in final fields and sets its action id from
 * R.id in the constructor. It hands the arguments to the navigation library through getArguments
 * as a new Bundle keyed by string names. equals, hashCode and toString work on the argument
 * values, so two actions built from the same values compare equal and hash alike. The Companion
 * holds no state and no methods.
 */
package app.authflow;

import a9.c0_2;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.openaccess.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LoginNavDirections {
    /**
     * The single shared Companion instance is built with a null marker because its constructor
     * never reads the argument.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

    }

    /**
     * Action to the advanced message box; it carries the same four resource ids as the plain
     * message-box action plus the webBtnUrl string.
     */
    public static final class LoginToAdvancedMessageBoxAction implements NavDirections {
        /**
         * Set from R.id.action_loginView_to_advancedMessageBox rather than passed in, so it is the
         * same for every instance and plays no part in equals or hashCode.
         */
        public final int actionId;
        public final int confirmBtnRes;
        public final int msgArrayRes;
        public final int msgRes;
        public final int titleRes;
        /**
         * May be null: equals, hashCode and getArguments all accept a null value here.
         */
        public final String webBtnUrl;

        public LoginToAdvancedMessageBoxAction(int titleRes, int msgRes, int confirmBtnRes, int msgArrayRes, String webBtnUrl) {
            this.titleRes = titleRes;
            this.msgRes = msgRes;
            this.confirmBtnRes = confirmBtnRes;
            this.msgArrayRes = msgArrayRes;
            this.webBtnUrl = webBtnUrl;
            this.actionId = R.id.action_loginView_to_advancedMessageBox;
        }

        // Set bits in defaultsMask replace msgArrayRes (8) and webBtnUrl (16) with their defaults.
        public LoginToAdvancedMessageBoxAction(int titleRes, int msgRes, int confirmBtnRes, int msgArrayRes, String webBtnUrl, int defaultsMask, DefaultConstructorMarker marker) {
            // Example: defaultsMask 24 (8 | 16) gives msgArrayRes 0 and webBtnUrl "None" whatever
            // the caller passed, while defaultsMask 8 forces msgArrayRes to 0 but keeps the
            // caller's URL. Bits other than 8 and 16 are ignored, and the marker is never read.
            this(titleRes, msgRes, confirmBtnRes, (defaultsMask & 8) != 0 ? 0 : msgArrayRes, (defaultsMask & 16) != 0 ? "None" : webBtnUrl);
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LoginToAdvancedMessageBoxAction)) {
                return false;
            }
            LoginToAdvancedMessageBoxAction loginToAdvancedMessageBoxAction = (LoginToAdvancedMessageBoxAction) obj;
            // The four ints are compared by value and the URL with Intrinsics.areEqual, which
            // treats two null URLs as equal; actionId is left out because it never differs within
            // this class.
            if (this.titleRes != loginToAdvancedMessageBoxAction.titleRes || this.msgRes != loginToAdvancedMessageBoxAction.msgRes || this.confirmBtnRes != loginToAdvancedMessageBoxAction.confirmBtnRes || this.msgArrayRes != loginToAdvancedMessageBoxAction.msgArrayRes || !Intrinsics.areEqual(this.webBtnUrl, loginToAdvancedMessageBoxAction.webBtnUrl)) {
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
            // Each call returns a new Bundle, so a caller that changes it does not affect this
            // action. The order of the puts below does not matter because a Bundle is keyed, but
            // each key string must match the name the reader asks for.
            Bundle bundle = new Bundle();
            bundle.putInt("titleRes", this.titleRes);
            bundle.putInt("msgRes", this.msgRes);
            bundle.putInt("msgArrayRes", this.msgArrayRes);
            bundle.putInt("confirmBtnRes", this.confirmBtnRes);
            bundle.putString("webBtnUrl", this.webBtnUrl);
            return bundle;
        }

        public int hashCode() {
            int urlHash;
            // Combines titleRes, msgRes, confirmBtnRes and msgArrayRes in that order, starting
            // from Integer.hashCode(titleRes) * 31, then adds the URL's hash below. It reads
            // exactly the fields that equals compares, which keeps equal actions hashing equal.
            int partialHash = android.support.v4.media.a_2.g(this.msgArrayRes, android.support.v4.media.a_2.g(this.confirmBtnRes, android.support.v4.media.a_2.g(this.msgRes, Integer.hashCode(this.titleRes) * 31, 31), 31), 31);
            String url = this.webBtnUrl;
            // A null URL adds 0, which fits equals, where two null URLs match.
            if (url == null) {
                urlHash = 0;
            } else {
                urlHash = url.hashCode();
            }
            return partialHash + urlHash;
        }

        public String toString() {
            int titleRes = this.titleRes;
            int msgRes = this.msgRes;
            int confirmBtnRes = this.confirmBtnRes;
            int msgArrayRes = this.msgArrayRes;
            String webBtnUrl = this.webBtnUrl;
            StringBuilder builder = android.support.v4.media.b_2.q("ActionLoginViewToAdvancedMessageBox(titleRes=", titleRes, ", msgRes=", msgRes, ", confirmBtnRes=");
            builder.append(confirmBtnRes);
            builder.append(", msgArrayRes=");
            builder.append(msgArrayRes);
            builder.append(", webBtnUrl=");
            return c0_2.k(builder, webBtnUrl, ")");
        }
    }

    /**
     * Action to the second-factor challenge screen; it carries the supported 2FA mode string
     * together with the user and password strings.
     */
    public static final class LoginToFChallengeAction implements NavDirections {
        public final int actionId;
        public final String password;
        public final String supportedTwoFaMode;
        public final String user;

        public LoginToFChallengeAction(String keySupported2faMode, String user, String password) {
            // Only the mode is checked: a null mode fails here at construction, while user and
            // password may be null.
            Intrinsics.checkNotNullParameter(keySupported2faMode, "keySupported2faMode");
            this.supportedTwoFaMode = keySupported2faMode;
            this.user = user;
            this.password = password;
            this.actionId = R.id.action_loginView_to_FChallengeScreen;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LoginToFChallengeAction)) {
                return false;
            }
            LoginToFChallengeAction loginToFChallengeAction = (LoginToFChallengeAction) obj;
            // All three strings are compared with Intrinsics.areEqual, so a null user or password
            // matches only another null.
            if (!Intrinsics.areEqual(this.supportedTwoFaMode, loginToFChallengeAction.supportedTwoFaMode) || !Intrinsics.areEqual(this.user, loginToFChallengeAction.user) || !Intrinsics.areEqual(this.password, loginToFChallengeAction.password)) {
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
            // These keys carry a key_ prefix, unlike the resource-id actions, which use the bare
            // field names.
            bundle.putString("key_supported_2fa_mode", this.supportedTwoFaMode);
            bundle.putString("key_user", this.user);
            bundle.putString("key_password", this.password);
            return bundle;
        }

        public int hashCode() {
            int userHash;
            // The mode is hashed directly because the constructor already rejected null, while a
            // null user or password adds 0. The result is (mode * 31 + user) * 31 + password,
            // taken over the same three fields that equals compares.
            int modeHash = this.supportedTwoFaMode.hashCode() * 31;
            int passwordHash = 0;
            String user = this.user;
            if (user == null) {
                userHash = 0;
            } else {
                userHash = user.hashCode();
            }
            int combined = (modeHash + userHash) * 31;
            String password = this.password;
            if (password != null) {
                passwordHash = password.hashCode();
            }
            return combined + passwordHash;
        }

        public String toString() {
            String supportedTwoFaMode = this.supportedTwoFaMode;
            String user = this.user;
            String password = this.password;
            return c0_2.k(new StringBuilder().append("ActionLoginViewToFChallengeScreen(keySupported2faMode=").append(supportedTwoFaMode).append(", keyUser=").append(user).append(", keyPassword="), password, ")");
        }
    }

    /**
     * Action to the loading screen, with dialogMessageRes as its single int argument.
     */
    public static final class LoginToLoadingScreenAction implements NavDirections {
        public final int actionId;
        public final int dialogMessageRes;

        public LoginToLoadingScreenAction(int dialogMessageRes) {
            this.dialogMessageRes = dialogMessageRes;
            this.actionId = R.id.action_loginView_to_loadingScreen;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Equal only when the other object is also this class and holds the same
            // dialogMessageRes; actionId is the same for every instance.
            if ((obj instanceof LoginToLoadingScreenAction) && this.dialogMessageRes == ((LoginToLoadingScreenAction) obj).dialogMessageRes) {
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
            // The key is the literal key_dialog_mesage, not the field name.
            bundle.putInt("key_dialog_mesage", this.dialogMessageRes);
            return bundle;
        }

        public int hashCode() {
            // The hash is just the int hash of the one field that equals compares.
            return Integer.hashCode(this.dialogMessageRes);
        }

        public String toString() {
            return android.support.v4.media.d_2.c("ActionLoginViewToLoadingScreen(keyDialogMesage=", this.dialogMessageRes, ")");
        }
    }

    /**
     * Action to the plain message box: the four resource ids of the advanced variant, without the
     * URL.
     */
    public static final class LoginToMessageBoxAction implements NavDirections {
        public final int actionId;
        public final int confirmBtnRes;
        public final int msgArrayRes;
        public final int msgRes;
        public final int titleRes;

        public LoginToMessageBoxAction(int titleRes, int msgRes, int confirmBtnRes, int msgArrayRes) {
            this.titleRes = titleRes;
            this.msgRes = msgRes;
            this.confirmBtnRes = confirmBtnRes;
            this.msgArrayRes = msgArrayRes;
            this.actionId = R.id.action_loginView_to_messageBox;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LoginToMessageBoxAction)) {
                return false;
            }
            LoginToMessageBoxAction loginToMessageBoxAction = (LoginToMessageBoxAction) obj;
            // All four ints must match; actionId is left out because it never differs within this
            // class.
            if (this.titleRes != loginToMessageBoxAction.titleRes || this.msgRes != loginToMessageBoxAction.msgRes || this.confirmBtnRes != loginToMessageBoxAction.confirmBtnRes || this.msgArrayRes != loginToMessageBoxAction.msgArrayRes) {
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
            bundle.putInt("titleRes", this.titleRes);
            bundle.putInt("msgRes", this.msgRes);
            bundle.putInt("confirmBtnRes", this.confirmBtnRes);
            bundle.putInt("msgArrayRes", this.msgArrayRes);
            return bundle;
        }

        public int hashCode() {
            // Combines titleRes, msgRes and confirmBtnRes starting from Integer.hashCode(titleRes)
            // * 31, then adds Integer.hashCode(msgArrayRes). It reads exactly the fields that
            // equals compares.
            return Integer.hashCode(this.msgArrayRes) + android.support.v4.media.a_2.g(this.confirmBtnRes, android.support.v4.media.a_2.g(this.msgRes, Integer.hashCode(this.titleRes) * 31, 31), 31);
        }

        public String toString() {
            int titleRes = this.titleRes;
            int msgRes = this.msgRes;
            int confirmBtnRes = this.confirmBtnRes;
            int msgArrayRes = this.msgArrayRes;
            StringBuilder builder = android.support.v4.media.b_2.q("ActionLoginViewToMessageBox(titleRes=", titleRes, ", msgRes=", msgRes, ", confirmBtnRes=");
            builder.append(confirmBtnRes);
            builder.append(", msgArrayRes=");
            builder.append(msgArrayRes);
            // The text closes here; the advanced variant appends webBtnUrl before its closing
            // bracket.
            builder.append(")");
            return builder.toString();
        }
    }
}
