package auth2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calrizo.dashboard.ui.activity.HomeDashboardActivity;
import com.calrizo.filetransfer.ui.activity.ExternalUploadHandler;

import di.d_2;
import di.j_2;

import ii.e;
import ii.h_2;

import app.functional.p;

import wi.v_2;

import xi.e0_2;
import xi.n0_2;

import y9.i_2;

public final class IntentRouting {
    public static final d_2 gson = e0_2.v(i_2.class);

    public static final OtpType parseOtpType(String otpType) {
        // Matching ignores case and TOTP is checked first; null or unknown input yields NONE.
        return v_2.m(otpType, "TOTP", true) ? OtpType.TOTP : (v_2.m(otpType, "OTP", true) ? OtpType.OTP : OtpType.NONE);
    }

    /**
     * Action must be non-null, since switching on a null string throws.
     */
    public static final void routeIntentAction(Activity activity, String action) {
        switch (action) {
            case "com.calrizo.action.UPLOAD":
                // Upload returns RESULT_OK (-1) to the caller instead of opening another screen.
                activity.setResult(-1);
                activity.finish();
                break;
            case "android.intent.action.MAIN":
            case "com.calrizo.action.RE_AUTHENTICATE":
                // Opens the dashboard from a coroutine; the trailing 3 marks the context and start arguments as defaults
                aa.b_2.j0(aa.b_2.m(n0_2.a), null, 0, new ProceedAfterLoginCoroutine(activity, null), 3);
                break;
            default:
                final Intent intent = new Intent(activity, ExternalUploadHandler.class);
                intent.setAction(action);
                // Flag value combines CLEAR_TOP and SINGLE_TOP so an existing handler instance is
                // reused.
                intent.addFlags(603979776);
                // Extras from the launching intent are forwarded only when both the intent and its
                // bundle exist.
                final Intent it = activity.getIntent();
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

    /**
     * Coroutine body that opens the dashboard once login has finished.
     */
    @e(c = "com.calrizo.authentication.utils.AuthenticationExtensionsKt$proceedAfterLogin$1", f = "AuthenticationExtensions.kt", l = {}, m = "invokeSuspend")
    static final class ProceedAfterLoginCoroutine extends h_2 implements p {
        final Activity activity;

        @Override
        public final Object invokeSuspend(final Object result) {
            // Rethrows a failure result before doing any work.
            aa.b_2.E0(result);
            final Activity activity = this.activity;
            final Intent it = new Intent(activity, HomeDashboardActivity.class);
            // CLEAR_TOP brings an existing dashboard forward and drops activities above it.
            it.addFlags(67108864);
            activity.startActivity(it);
            return j_2.a;
        }

        ProceedAfterLoginCoroutine(final Activity activity, final gi.d_2<? super ProceedAfterLoginCoroutine> completion) {
            super(2, (gi.d_2) completion);
            this.activity = activity;
        }

        @Override
        public final gi.d_2<j_2> create(final Object value, final gi.d_2<?> completion) {
            return (gi.d_2<j_2>) (gi.d_2) new ProceedAfterLoginCoroutine(this.activity, (gi.d_2) completion);
        }

        @Override
        public final Object k(final Object p1, final Object p2) {
            // Builds a fresh instance per invocation and runs it to completion without suspending.
            final ProceedAfterLoginCoroutine coroutine = (ProceedAfterLoginCoroutine) (Object) this.create(p1, (gi.d_2) p2);
            final j_2 unit = j_2.a;
            coroutine.invokeSuspend(unit);
            return unit;
        }
    }
}
