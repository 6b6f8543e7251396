/*
 * Decides at construction how sign-in starts, based on the cached account. A returning user with
 * both tokens and a network connection is re-authenticated in a coroutine. A cached account that
 * cannot be resumed gets an invalid-auto-login result, and when there is no cached account
 * booleanEvent is raised instead. Both outcomes reach observers wrapped as single-use events.
 */
package app.authentication.viewmodel;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.calrizo.authentication.domain.entity.TokenEntity;
import com.calrizo.authentication.domain.entity.UserAccountWithTokensEntity;

import account.sync.AccountEssentials;
import app.files.CommonExtensionsKt;
import app.files.SingleUseEvent;
import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import app.result.Result;
import app.auth.usecase.AuthenticationRepository;
import app.explorer.BaseViewModel;

public final class LoginViewModel extends BaseViewModel {
    static {
        new DefaultConstructorHolder(null);
    }

    public final Context appContext;
    public final AuthenticationRepository authUseCase;
    public final AccountEssentials accountEssentials;
    public final MutableLiveData<SingleUseEvent<Result<UserAccountWithTokensEntity>>> loginResult = new MutableLiveData<>();
    /** Set when there is no cached account, so the user signs in afresh. */
    public final MutableLiveData<SingleUseEvent<Boolean>> booleanEvent = new MutableLiveData<>();

    public LoginViewModel(Context context, AuthenticationRepository authenticationRepository, AccountEssentials accountEssentials) {
        this.appContext = context;
        this.authUseCase = authenticationRepository;
        this.accountEssentials = accountEssentials;

        long cachedAccountId = accountEssentials.accountId;
        Log.i("LoginActionVM", "cachedAccountId = " + cachedAccountId);
        // Only a positive id counts as a cached account; an id of 0 or below goes straight to
        // booleanEvent.
        if (cachedAccountId > 0) {
            TokenEntity tokens = accountEssentials.tokens;
            if ((tokens != null ? tokens.getAuthToken() : null) != null) {
                TokenEntity refreshTokens = accountEssentials.tokens;
                // Both tokens must be present and the network must be reachable. For example,
                // cached account 42 with both tokens but no network falls through to the
                // invalid-auto-login result below, as does an account missing either token.
                if ((refreshTokens != null ? refreshTokens.getRefreshToken() : null) != null && CommonExtensionsKt.isNetworkAvailable(context)) {
                    // A mutable holder shared with the coroutine object, which it can write the
                    // authentication result into.
                    Ref.ObjectRef<Result<UserAccountWithTokensEntity>> result = new Ref.ObjectRef<Result<UserAccountWithTokensEntity>>();
                    LoginActionAuthenticateCoroutine coroutine = new LoginActionAuthenticateCoroutine(result, this);
                    // Launched in viewModelScope on the main dispatcher, so the work is cancelled
                    // when this view model is cleared. The return skips the fallback result.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> coroutine.authenticateReturningUser(continuation));
                    return;
                }
            }
            Log.i("LoginActionVM", "authenticateReturningUser, no tokens, user logged out");
            // The error carries an empty message.
            this.loginResult.setValue(new SingleUseEvent<Result<UserAccountWithTokensEntity>>(new Result.AuthError.InvalidAutoLogin("")));
        } else {
            booleanEvent.setValue(new SingleUseEvent<>(Boolean.TRUE));
        }
    }

    public static final class DefaultConstructorHolder {
        public DefaultConstructorHolder(DefaultConstructorMarker constructorMarker) {
        }
    }
}
