/*
 * Robolectric tests that call AuthenticatorService's authenticator object directly, the way the
 * system's account manager would. Each test starts a CloudServer from the seed file beforehand,
 * and afterwards stops it and Koin, so every test begins with a fresh server and an empty
 * dependency container. The first test checks three things: the manifest routes the authenticator
 * action to this service, addAccount hands back an intent for the login activity, and getAuthToken
 * returns the stored token. The second passes its own response binder through addAccount, signs in
 * through the returned intent, and checks what the binder received.
 */
package com.calrizo.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.IAccountAuthenticatorResponse;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.calrizo.SignedIn;
import com.calrizo.authentication.LoginTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import stubserver.CloudServer;

/** The account authenticator the manifest declares: a new account goes to the login form, a token request signs in again. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticatorServiceTest {

    private CloudServer server;

    @Before
    public void server() throws Exception {
        server = CloudServer.start(new File("stubs/stubserver/seed.json"));
    }

    @After
    public void stop() {
        server.stop();
        // Stopping Koin here lets the next test's app start Koin again from scratch.
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void addAccountOpensLoginAndGetAuthTokenSignsInWithTheStoredTokens() throws Exception {
        // The account lookup further down reads index 0 of this type's accounts, so it depends on
        // this call having added one; with an empty array it would throw.
        SignedIn.as("alice@example.com", "alice-pass");
        AuthenticatorService service = Robolectric.buildService(AuthenticatorService.class).create().get();
        // In both tests the package name serves as the account type and also as the token type
        // passed to the authenticator.
        String type = service.getPackageName();
        // Restricting the intent to this package means only this app's own manifest entry can
        // match, and a missing declaration makes the next line fail on null.
        ResolveInfo declared = service.getPackageManager().resolveService(new Intent("android.accounts.AccountAuthenticator").setPackage(type), 0);
        assertEquals(AuthenticatorService.class.getName(), declared.serviceInfo.name);

        // The null response and null options mean nothing answers back; only the returned bundle's
        // intent is checked.
        Intent login = service.authenticator.addAccount(null, type, type, null, null).getParcelable(AccountManager.KEY_INTENT);
        assertEquals("com.calrizo.authentication.ui.activity.LoginAuthenticatorActivity",
                service.getPackageManager().resolveActivity(login, 0).activityInfo.name);

        Account account = AccountManager.get(service).getAccountsByType(type)[0];
        Bundle token = service.authenticator.getAuthToken(null, account, type, null);
        assertEquals(account.name, token.getString(AccountManager.KEY_ACCOUNT_NAME));
        // Comparing against peekAuthToken proves the returned token is the one AccountManager
        // already holds for the account, not one produced separately.
        assertEquals(AccountManager.get(service).peekAuthToken(account, type), token.getString(AccountManager.KEY_AUTHTOKEN));
        assertNotNull(token.getString("SessionToken"));
    }

    /** Add account in the system's account settings: the authenticator's intent opens the login form; signing in there answers the settings with the account. */
    @Test
    public void accountAddedFromTheSettingsSignsInThroughTheFormAndAnswersThem() throws Exception {
        AuthenticatorService service = Robolectric.buildService(AuthenticatorService.class).create().get();
        String type = service.getPackageName();
        // A one-element array lets the anonymous binder below hand its result out to the test
        // method.
        Bundle[] answer = new Bundle[1];
        AccountAuthenticatorResponse response = new AccountAuthenticatorResponse(new IAccountAuthenticatorResponse.Stub() {
            @Override public void onResult(Bundle value) { answer[0] = value; }
            @Override public void onRequestContinued() { }
            // An error stores an empty bundle, so the later null check passes and the name
            // assertion fails instead, which reports the mismatch rather than "not answered".
            @Override public void onError(int code, String message) { answer[0] = new Bundle(); }
        });
        Intent authenticate = service.authenticator.addAccount(response, type, type, null, null).getParcelable(AccountManager.KEY_INTENT);

        Activity login = LoginTest.signIn(authenticate, "alice@example.com", "alice-pass");
        // Polls up to 200 rounds of 100 ms, about 20 s, running the main looper each round so that
        // replies arriving from other threads are delivered.
        for (int i = 0; i < 200 && !login.isFinishing(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertTrue("login form not finished", login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // getNextStartedActivity also consumes the entry, so this proves the form finished without
        // opening any further screen.
        assertNull("no other screen (upload) started", shadowOf(login).getNextStartedActivity());
        assertNotNull("the settings' response not answered", answer[0]);
        assertEquals("alice@example.com", answer[0].getString(AccountManager.KEY_ACCOUNT_NAME));
        assertEquals(type, answer[0].getString(AccountManager.KEY_ACCOUNT_TYPE));
        // Exactly one account of the type must exist after the settings flow, so signing in must
        // not add a second one.
        assertEquals(1, AccountManager.get(service).getAccountsByType(type).length);
    }
}
