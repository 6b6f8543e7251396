/*
 * Drives the two-factor step of sign-in. It holds the screen's LiveData state, builds a header
 * from the chosen mode and the typed code, and then re-runs the inherited authentication with the
 * stored username and password. Its overrides supply the base class's hooks for loading, errors,
 * results and success, and each hook maps to a screen change: a navigation event, an error dialog,
 * a cleared code field or a completion flag.
 */
package app.authentication.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.openaccess.R;

import java.util.Objects;

import account.sync.AccountEssentials;
import app.authflow.ChallengeScreenDirections;
import app.files.SingleUseEvent;
import app.result.Result;
import auth2.OtpType;
import app.auth.usecase.AuthenticationRepository;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class ChallengeViewModel extends ViewModelErrorHelper {
    public final Channel<Object> eventChannel;
    /**
     * Read side of eventChannel; receiveAsFlow gives each event to only one collector, so two
     * collectors would split the events between them.
     */
    public final Flow<Object> coordinator;
    public final MutableLiveData<Integer> stepTitle;
    public final MutableLiveData<Integer> stepSubtitle;
    public final MutableLiveData<Boolean> loadingFlag;
    public final MutableLiveData<Integer> resendCountdown;
    public final MutableLiveData<String> hint;
    public final MutableLiveData<String> codeInput;
    public final MutableLiveData<Integer> retryCount;
    public final MutableLiveData<Boolean> completedFlag;
    public final SavedStateHandle savedState;
    public String twoFactorHeader;
    public String username;
    public String password;
    /**
     * The server's list of the two-factor modes this account supports, as the login screen passed
     * it on.
     */
    public String supported2faModes = "";
    public String pendingCode;
    /**
     * Must be set before submitTwoFactorLogin or handleError runs, because both dereference it.
     */
    public OtpType active2faMode;

    public ChallengeViewModel(AuthenticationRepository authenticationRepository, AccountEssentials accountEssentials, SavedStateHandle savedStateHandle, Context context) {
        super(authenticationRepository, accountEssentials, context);
        this.savedState = savedStateHandle;
        this.stepTitle = new MutableLiveData<>();
        this.stepSubtitle = new MutableLiveData<>();
        this.loadingFlag = new MutableLiveData<>();
        this.resendCountdown = new MutableLiveData<>();
        new MutableLiveData<>();
        this.hint = new MutableLiveData<>();
        this.codeInput = new MutableLiveData<>();
        this.retryCount = new MutableLiveData<>();
        this.completedFlag = new MutableLiveData<>();
        new MutableLiveData<>();

        // With BUFFERED capacity and SUSPEND on overflow, a full buffer makes senders wait instead
        // of dropping events.
        Channel<Object> channel = ChannelKt.Channel(Channel.BUFFERED, BufferOverflow.SUSPEND, null);
        this.eventChannel = channel;
        this.coordinator = FlowKt.receiveAsFlow(channel);
    }

    /**
     * Turns a loading result into a navigation to the loading screen and passes along the result's
     * message resource id.
     */
    @Override
    public final void onLoading(final Result.Loading<?> loading) {

        ChallengeScreenDirections.Companion actionToLoadingScreen = ChallengeScreenDirections.companion;
        int i = loading.msgResId;
        Objects.requireNonNull(actionToLoadingScreen);
        postEvent(new ChallengeScreenDirections.ActionToLoadingScreen(i));
    }

    @Override
    public final void handleError(Result.ErrorInfo errorInfo) {
        switch (errorInfo.reason) {
            case VERIFICATION_FAILED_2FA:
                // The message is picked by the mode's position in OtpType: the first constant gets
                // the invalid verification-code text and the second the invalid recovery-code
                // text. Any later constant shows no dialog.
                switch (this.active2faMode.ordinal()) {
                    case 0:
                        showErrorMessage(this, R.string.login_failed_title, R.string.twofa_invalid_verification_code, 0, R.string.close);
                        break;
                    case 1:
                        showErrorMessage(this, R.string.login_failed_title, R.string.twofa_invalid_recovery_code, 0, R.string.close);
                        break;
                }
                break;
            default:
                super.handleError(errorInfo);
                break;
        }
    }

    /**
     * Reports a generic error only by setting completedFlag to true; no dialog is shown here.
     */
    @Override
    public final void onGenericError() {
        this.completedFlag.setValue(Boolean.TRUE);
    }

    @Override
    public final void onAuthenticationResult(final Result<?> result) {
        this.errorEvents.setValue(new SingleUseEvent<>(result));
    }

    @Override
    public final String getClientId() {
        return this.twoFactorHeader;
    }

    /**
     * After a successful sign-in the typed code is cleared from the input.
     */
    @Override
    public final void onAuthenticated() {
        this.codeInput.setValue("");
    }

    @Override
    public final void showMessageDialog(int title, int message, int positiveButton, int negativeButton) {

        ChallengeScreenDirections.Companion actionToMessageBox2 = ChallengeScreenDirections.companion;
        Objects.requireNonNull(actionToMessageBox2);
        // The direction takes the negative button before the positive one, which is the reverse of
        // this method's parameter order.
        postEvent(new ChallengeScreenDirections.ActionToMessageBox2(title, message, negativeButton, positiveButton));
    }

    /**
     * The header is stored before performAuthentication is called, so getClientId already returns
     * the new value during that call.
     */
    public final void submitTwoFactorLogin() {
        this.isLoading.setValue(Boolean.TRUE);
        String code = this.codeInput.getValue();
        String name = null;

        if (code != null) {
            // For a mode constant named M and the code 123456, the header becomes M=123456.
            name = this.active2faMode.name() + "=" + code;
        }

        this.twoFactorHeader = String.valueOf(name);
        String user = this.username;

        performAuthentication(user, this.password);
    }
}
