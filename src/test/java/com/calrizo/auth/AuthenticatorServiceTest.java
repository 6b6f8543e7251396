package com.calrizo.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.calrizo.SignedIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void addAccountOpensLoginAndGetAuthTokenSignsInWithTheStoredTokens() throws Exception {
        SignedIn.as("alice@example.com", "alice-pass");
        AuthenticatorService service = Robolectric.buildService(AuthenticatorService.class).create().get();
        String type = service.getPackageName();
        ResolveInfo declared = service.getPackageManager().resolveService(new Intent("android.accounts.AccountAuthenticator").setPackage(type), 0);
        assertEquals(AuthenticatorService.class.getName(), declared.serviceInfo.name);

        Intent login = service.authenticator.addAccount(null, type, type, null, null).getParcelable(AccountManager.KEY_INTENT);
        assertEquals("com.calrizo.authentication.ui.activity.LoginAuthenticatorActivity",
                service.getPackageManager().resolveActivity(login, 0).activityInfo.name);

        Account account = AccountManager.get(service).getAccountsByType(type)[0];
        Bundle token = service.authenticator.getAuthToken(null, account, type, null);
        assertEquals(account.name, token.getString(AccountManager.KEY_ACCOUNT_NAME));
        assertEquals(AccountManager.get(service).peekAuthToken(account, type), token.getString(AccountManager.KEY_AUTHTOKEN));
        assertNotNull(token.getString("SessionToken"));
    }
}
