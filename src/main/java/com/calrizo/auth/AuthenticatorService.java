/*
 * Lets the Android account system request, confirm and refresh this app's accounts and tokens. The
 * system binds to the service and gets the binder of the AccountAuthenticator built in onCreate.
 * Adding an account, confirming credentials and updating credentials never return a token: each
 * returns an intent to the app's own authenticate screen, built by buildAuthenticateBundle.
 * getAuthToken first tries to renew the stored tokens through the AuthenticationRepository held in
 * sessionHolder, returns them via buildTokenBundle on success, and otherwise falls back to the
 * same authenticate intent.
 */
package com.calrizo.auth;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;

import com.calrizo.authentication.domain.entity.UserAccountWithTokensEntity;

import app.auth.usecase.AuthenticationRepository;

import app.branding.BrandManager;

import kotlin.Lazy;

import app.result.Result;

import app.script.AppUtils;

import xi.e0_2;

public class AuthenticatorService extends Service {

    public AccountAuthenticator authenticator;
    public Lazy<AuthenticationRepository> sessionHolder;

    public AuthenticatorService() {
        // Only the Lazy handle is stored here; the repository itself is read through getValue when
        // getAuthToken runs.
        this.sessionHolder = e0_2.u(AuthenticationRepository.class);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // The system calls onCreate before onBind, so authenticator is already set when this runs.
        return authenticator.getIBinder();
    }

    @Override
    public final void onCreate() {
        authenticator = new AccountAuthenticator();
    }

    public final class AccountAuthenticator extends AbstractAccountAuthenticator {

        public AccountAuthenticator() {
            super(AuthenticatorService.this);
        }

        @Override
        public final Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
            // Editing authenticator properties is not offered; any call fails with this exception.
            throw new UnsupportedOperationException();
        }

        @Override
        public final Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) {
            Bundle tokenizedIntentBundle = new Bundle();
            // No username is known yet for a new account, so only the requested token type is
            // passed on as an intent extra.
            tokenizedIntentBundle.putString("AUTHTOKEN_TYPE", authTokenType);

            return buildAuthenticateBundle(response, tokenizedIntentBundle);
        }

        @Override
        public final Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
            Bundle tokenizedIntentBundle = new Bundle();
            // Only the account name is passed on; the screen is not told a token type.
            tokenizedIntentBundle.putString("USERNAME", account.name);

            return buildAuthenticateBundle(response, tokenizedIntentBundle);
        }

        @Override
        public final Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
            Bundle tokenizedIntentBundle = new Bundle();
            tokenizedIntentBundle.putString("USERNAME", account.name);
            // Both the account name and the token type are passed on, so the screen can
            // re-authenticate that account for that token type.
            tokenizedIntentBundle.putString("AUTHTOKEN_TYPE", authTokenType);

            return buildAuthenticateBundle(response, tokenizedIntentBundle);
        }

        @Override
        public final Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
            // If the caller requested an authToken type we don't support, then
            // return an error
            if (!authTokenType.equals(getPackageName())) {
                // Only a token type equal to this app's package name is served; for example, with
                // package "com.x", a request for "com.y" gets this BAD_REQUEST bundle.
                final Bundle result = new Bundle();
                result.putInt(AccountManager.KEY_ERROR_CODE, AccountManager.ERROR_CODE_BAD_REQUEST);
                result.putString(AccountManager.KEY_ERROR_MESSAGE, "Unsupported authtoken type");

                return result;
            }

            // Take the tokens stored in the Account Manager and ask the server
            // for fresh ones.
            final AccountManager am = AccountManager.get(AuthenticatorService.this);
            // Any exception thrown in this block is caught below, and the user is then asked to
            // sign in again.
            try {
                // The brand id is looked up but not sent with the request.
                final int brandId = BrandManager.getInstance(AuthenticatorService.this).brandIdConfig.brandId;
                // get() blocks the calling thread until the repository finishes. The request sends
                // the token cached in AccountManager (peekAuthToken gives null if none is cached)
                // and the refresh token kept as the account's "refreshToken" user data.
                final Result result = (Result) sessionHolder.getValue().authenticateAsync(
                    BrandManager.getInstance(AuthenticatorService.this).stringConfig.defaultDomain,
                    AppUtils.getInstallIdentifier(AuthenticatorService.this),
                    BrandManager.getInstance(AuthenticatorService.this).stringConfig.authorisationApiKey,
                    am.peekAuthToken(account, authTokenType),
                    am.getUserData(account, "refreshToken"),
                    AppUtils.createPingRequestJson(AuthenticatorService.this)
                ).get();

                // Any Result other than Success skips this branch and leads to the re-prompt
                // below.
                if (result instanceof Result.Success) {
                    final Object data = ((Result.Success) result).data;

                    // The Success data is cast to UserAccountWithTokensEntity; if it is another
                    // type, the ClassCastException is caught below like any other failure.
                    Bundle bundle = this.buildTokenBundle(
                        account,
                        ((UserAccountWithTokensEntity) data).getTokens().getAuthToken(),
                        ((UserAccountWithTokensEntity) data).getTokens().getSessionToken(),
                        ((UserAccountWithTokensEntity) data).getTokens().getRefreshToken()
                    );

                    return bundle;
                }
            } catch (Exception e) {
                // The failure is only printed, and the user is asked to sign in again.
                e.printStackTrace();
            }

            // If we get here, the tokens couldn't be refreshed - so we need to
            // re-prompt the user for their credentials with the authenticate intent.
            Bundle tokenizedIntentBundle = new Bundle();

            tokenizedIntentBundle.putString("USERNAME", account.name);
            tokenizedIntentBundle.putString("AUTHTOKEN_TYPE", authTokenType);

            return this.buildAuthenticateBundle(response, tokenizedIntentBundle);
        }

        @Override
        public final String getAuthTokenLabel(String authTokenType) {
            // null for authToken types we don't support
            if (authTokenType.equals(getPackageName())) {
                // For the supported type, the label shown for the token is the app's own label.
                final PackageManager pm = getPackageManager();
                final ApplicationInfo ai = getApplicationInfo();
                final CharSequence label = pm.getApplicationLabel(ai);

                return label.toString();
            } else return null;
        }

        @Override
        public final Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
            final Bundle result = new Bundle();
            // Reports false for every feature list passed in, even an empty one.
            result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);

            return result;
        }

        public final Bundle buildAuthenticateBundle(AccountAuthenticatorResponse response, Bundle bundle) {
            // setPackage keeps the intent inside this app, so no other app can receive the
            // authenticator response it carries.
            final Intent i = new Intent("com.calrizo.action.AUTHENTICATE");
            i.setPackage(getPackageName());
            i.putExtras(bundle);
            // The response lets the authenticate screen send its result back to the AccountManager
            // caller that is waiting.
            i.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);

            final Bundle tokenizedIntentBundle = new Bundle();
            // A result holding KEY_INTENT tells AccountManager to start that activity rather than
            // treat the bundle as a finished result.
            tokenizedIntentBundle.putParcelable(AccountManager.KEY_INTENT, i);

            return tokenizedIntentBundle;
        }

        /**
         * Adds two custom entries alongside the standard account and token keys. The
         * "refreshToken" key has the same spelling as the user-data key read in getAuthToken, but
         * this bundle does not write it back to the account.
         */
        public final Bundle buildTokenBundle(Account account, String authToken, String sessionToken, String refreshToken) {
            final Bundle resultBundle = new Bundle();

            resultBundle.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
            resultBundle.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
            resultBundle.putString(AccountManager.KEY_AUTHTOKEN, authToken);
            resultBundle.putString("SessionToken", sessionToken);
            resultBundle.putString("refreshToken", refreshToken);

            return resultBundle;
        }
    }
}
