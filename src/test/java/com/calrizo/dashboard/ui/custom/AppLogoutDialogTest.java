package com.calrizo.dashboard.ui.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.calrizo.authentication.LoginTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import stubserver.CloudServer;

/** Log-out through the dashboard's log-out dialog and AppLogoutViewModel, after a real sign-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainLooperAccountManager.class)
public class AppLogoutDialogTest {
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
    public void logOutRemovesAccountAndShowsLoginAgain() throws Exception {
        Activity activity = LoginTest.signIn("alice@example.com", "alice-pass");
        assertNotNull("not signed in", LoginTest.awaitStarted(activity));
        AccountManager accounts = AccountManager.get(activity);
        assertEquals(1, accounts.getAccountsByType(activity.getPackageName()).length);

        AppLogoutDialog.LogoutFragment dialog = new AppLogoutDialog.LogoutFragment();
        dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "logout");
        LoginTest.settle();
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LoginTest.settle();

        assertEquals(0, accounts.getAccountsByType(activity.getPackageName()).length);
        Intent next = LoginTest.awaitStarted(activity);
        assertNotNull("login form not started again", next);
        assertEquals("com.calrizo.authentication.ui.activity.LoginAuthenticatorActivity", next.getComponent().getClassName());
    }
}
