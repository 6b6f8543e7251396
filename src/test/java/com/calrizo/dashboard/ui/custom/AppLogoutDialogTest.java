/*
 * Signs in through the login flow, opens the home dashboard and uses its drawer's log-out item
 * twice. Cancelling must keep the one account and the server's refresh tokens. Confirming must
 * remove the account, empty the server's refresh-token map and start the login activity. A
 * CloudServer seeded from seed.json runs for each test. The MainLooperAccountManager shadow posts
 * account-change listeners to a handler, the main looper's when none is given, so those callbacks
 * run only while the main looper is driven.
 */
package com.calrizo.dashboard.ui.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.calrizo.authentication.LoginTest;
import com.calrizo.dashboard.ui.activity.HomeDashboardActivity;
import com.calrizo.dashboard.ui.activity.HomeDashboardActivityTest;
import com.google.android.material.navigation.NavigationView;
import com.openaccess.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import stubserver.CloudServer;

/** Log-out from the dashboard drawer's "Log out" item, after a real sign-in. */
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
        // Koin's global context is stopped so the next test's application can start it again.
        GlobalContext.INSTANCE.stopKoin();
    }

    /** The stand-in's live refresh tokens (its store is package-private, so reached here). */
    private Map<?, ?> refreshTokens() throws Exception {
        Object store = server.store;
        // getDeclaredField looks only at the store's own class, not its superclasses, and throws
        // NoSuchFieldException if the field is renamed.
        Field f = store.getClass().getDeclaredField("refreshTokens");
        f.setAccessible(true);
        // Returns the map object the store holds, so each call sees the server's current tokens.
        return (Map<?, ?>) f.get(store);
    }

    /** Taps the drawer's "Log out" and returns the confirm dialog it shows. */
    private static AlertDialog tapLogOut(HomeDashboardActivity dashboard) throws Exception {
        Menu drawer = ((NavigationView) dashboard.findViewById(R.id.navigation_view)).getMenu();
        drawer.performIdentifierAction(R.id.app_logout, 0);
        LoginTest.settle();
        // The confirm dialog is searched for among the nav host's child fragments; the dialog of
        // the first LogoutFragment found is returned.
        NavHostFragment host = (NavHostFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_container);
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (f instanceof AppLogoutDialog.LogoutFragment) return (AlertDialog) ((AppLogoutDialog.LogoutFragment) f).getDialog();
        }
        // The message lists the fragments present, to show what was open instead.
        throw new AssertionError("no log-out dialog after tapping Log out: " + host.getChildFragmentManager().getFragments());
    }

    @Test
    public void drawerLogOutAsksThenCancelKeepsAndOkSignsOut() throws Exception {
        Activity login = LoginTest.signIn("alice@example.com", "alice-pass");
        HomeDashboardActivity dashboard = HomeDashboardActivityTest.open(LoginTest.awaitStarted(login));
        AccountManager accounts = AccountManager.get(dashboard);
        // Accounts are looked up with the app's package name as their type; exactly one exists
        // after sign-in.
        assertEquals(1, accounts.getAccountsByType(dashboard.getPackageName()).length);
        assertFalse(refreshTokens().isEmpty());

        // The negative button cancels; the account and the tokens must both survive it.
        tapLogOut(dashboard).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        LoginTest.settle();
        assertEquals(1, accounts.getAccountsByType(dashboard.getPackageName()).length);
        assertFalse(refreshTokens().isEmpty());

        // Empties the queue of started activities, so the intent awaited next can only come from
        // confirming log-out.
        shadowOf(dashboard).clearNextStartedActivities();
        tapLogOut(dashboard).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = LoginTest.awaitStarted(dashboard);
        assertEquals(0, accounts.getAccountsByType(dashboard.getPackageName()).length);
        assertTrue("refresh token still live on the stand-in", refreshTokens().isEmpty());
        assertNotNull("login form not started again", next);
        assertEquals("com.calrizo.authentication.ui.activity.LoginAuthenticatorActivity", next.getComponent().getClassName());
    }
}
