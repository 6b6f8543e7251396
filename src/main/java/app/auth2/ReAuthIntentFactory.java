/*
 * Builds the Intent that opens the login authenticator activity with the re-authenticate action;
 * FLAG_ACTIVITY_NEW_TASK lets callers start it from a non-Activity Context.
 */
package app.auth2;

import android.content.Context;
import android.content.Intent;

import com.calrizo.authentication.ui.activity.LoginAuthenticatorActivity;

public final class ReAuthIntentFactory {

  public ReAuthIntentFactory() {
  }

  public static Intent createReAuthIntent(Context context) {
    Intent intent = new Intent(context, LoginAuthenticatorActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.setAction("com.calrizo.action.RE_AUTHENTICATE");
    return intent;
  }
}
