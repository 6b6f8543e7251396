/*
 * Routes an Activity by intent action and parses one-time-password type text. routeIntentAction
 * picks one of four paths: report success and finish, answer an account authenticator response and
 * then finish, start the dashboard from a main-thread coroutine, or forward the action and extras
 * to ExternalUploadHandler and finish. ProceedAfterLoginCoroutine is that coroutine's body and
 * keeps the activity it must start from.
 */
package auth2;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import account.sync.AccountEssentials;
import com.calrizo.dashboard.ui.activity.HomeDashboardActivity;
import com.calrizo.filetransfer.ui.activity.ExternalUploadHandler;

import kotlin.Lazy;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.text.StringsKt;

import xi.e0_2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import com.google.gson.Gson;

public final class IntentRouting {
    public static final Lazy gson = e0_2.v(Gson.class);

    public static final OtpType parseOtpType(String otpType) {
        // The comparison ignores case, so "totp" gives TOTP and "Otp" gives OTP; null or any other
        // text gives NONE.
        return StringsKt.equals(otpType, "TOTP", true) ? OtpType.TOTP : (StringsKt.equals(otpType, "OTP", true) ? OtpType.OTP : OtpType.NONE);
    }

    public static final void routeIntentAction(Activity activity, String action) {
        // Matching is exact and case-sensitive, and a Java switch on a null String throws
        // NullPointerException, so action must be non-null.
        switch (action) {
            case "com.calrizo.action.UPLOAD":
                // Only reports success; no data intent is attached before closing.
                activity.setResult(-1);
                activity.finish();
                break;
            case "com.calrizo.action.AUTHENTICATE": {
                // Opened by AuthenticatorService for the account settings: the response it put into
                // the intent gets the signed-in account, and the caller RESULT_OK (-1).
                final AccountAuthenticatorResponse response = activity.getIntent().getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);
                // Read before the null check, so the account is looked up even when no response
                // extra exists.
                final Account account = ((AccountEssentials) e0_2.v(AccountEssentials.class).getValue()).getAndroidAccount();
                // Without a response extra nothing is reported back, yet the caller still gets
                // RESULT_OK.
                if (response != null) {
                    final Bundle result = new Bundle();
                    result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
                    result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
                    response.onResult(result);
                }
                activity.setResult(-1);
                activity.finish();
                break;
            }
            case "android.intent.action.MAIN":
            case "com.calrizo.action.RE_AUTHENTICATE":
                // Opens the dashboard from a coroutine with the default context and start
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ProceedAfterLoginCoroutine(activity, null));
                break;
            default:
                final Intent intent = new Intent(activity, ExternalUploadHandler.class);
                intent.setAction(action);
                // 603979776 is 0x24000000, FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP. An
                // ExternalUploadHandler already in the task is reused, and the activities above it
                // are removed.
                intent.addFlags(603979776);
                final Intent it = activity.getIntent();
                // Extras are copied only when both the current intent and its extras are present;
                // otherwise the forwarded intent carries only the action.
                if (it != null) {
                    final Bundle bundle = it.getExtras();
                    if (bundle != null) {
                        intent.putExtras(bundle);
                    }
                }
                activity.startActivity(intent);
                activity.finish();
                break;
        }
    }

    @DebugMetadata(c = "com.calrizo.authentication.utils.AuthenticationExtensionsKt$proceedAfterLogin$1", f = "AuthenticationExtensions.kt", l = {}, m = "invokeSuspend")
    static final class ProceedAfterLoginCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
        final Activity activity;

        @Override
        public final Object invokeSuspend(final Object result) {
            kotlin.ResultKt.throwOnFailure(result);
            final Activity activity = this.activity;
            final Intent it = new Intent(activity, HomeDashboardActivity.class);
            // With CLEAR_TOP, a dashboard already in the task is brought forward and the
            // activities above it are closed, instead of stacking another one.
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(it);
            return Unit.INSTANCE;
        }

        ProceedAfterLoginCoroutine(final Activity activity, final Continuation<? super ProceedAfterLoginCoroutine> completion) {
            super(2, (Continuation) completion);
            this.activity = activity;
        }

        @Override
        public final Continuation<Unit> create(final Object value, final Continuation<?> completion) {
            return (Continuation<Unit>) (Continuation) new ProceedAfterLoginCoroutine(this.activity, (Continuation) completion);
        }

        @Override
        public final Object invoke(final Object p1, final Object p2) {
            // Builds a fresh copy through create and runs its body straight away; create does not
            // use p1.
            final ProceedAfterLoginCoroutine coroutine = (ProceedAfterLoginCoroutine) (Object) this.create(p1, (Continuation) p2);
            final Unit unit = Unit.INSTANCE;
            coroutine.invokeSuspend(unit);
            return unit;
        }
    }
}
