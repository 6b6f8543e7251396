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
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.calrizo.authentication.LoginTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Ignore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import stubserver.CloudServer;

/** Log-out through the dashboard's log-out dialog and AppLogoutViewModel, after a real sign-in. */
@RunWith(RobolectricTestRunner.class)
public class AppLogoutDialogTest {
    private CloudServer server;

    @Before
    public void server() throws Exception {
        server = CloudServer.start(new File("stubs/stubserver/seed.json"));
        // The log-out cancels the backup work; the application doesn't set WorkManager up (yet).
        try {
            WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
        } catch (IllegalStateException alreadyInitialized) {
            // set up by an earlier test in this JVM
        }
    }

    @After
    public void stop() {
        server.stop();
        GlobalContext.INSTANCE.stopKoin();
    }

    @Ignore("the log-out stops in AccountEssentials.clearAllSessionData: no Koin definition of BackupDataStore"
            + " (app/di/domain/DomainModuleDefinition, background parts, issue 16)")
    @Test
    public void logOutRemovesAccountAndShowsLoginAgain() throws Exception {
        Activity activity = LoginTest.signIn("alice@example.com", "alice-pass");
        assertNotNull("not signed in", shadowOf(activity).getNextStartedActivity());
        AccountManager accounts = AccountManager.get(activity);
        assertEquals(1, accounts.getAccountsByType(activity.getPackageName()).length);

        AppLogoutDialog.LogoutFragment dialog = new AppLogoutDialog.LogoutFragment();
        dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "logout");
        LoginTest.settle();
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LoginTest.settle();

        assertEquals(0, accounts.getAccountsByType(activity.getPackageName()).length);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("login form not started again", next);
        assertEquals("com.calrizo.authentication.ui.activity.LoginAuthenticatorActivity", next.getComponent().getClassName());
    }
}
