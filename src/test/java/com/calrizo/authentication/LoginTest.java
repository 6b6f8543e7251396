/*
 * A LoginTest class that holds both the login tests and the static helpers that other test classes
 * reuse to drive the launcher's login form. signIn builds the activity, waits, fills the two
 * fields, clicks the button found by its label and waits again. awaitStarted, settle and
 * shownMessages then inspect what followed by running the main looper and reading Robolectric's
 * records of started activities and shown dialogs. Every test gets its own CloudServer, and the
 * server and Koin are stopped after it.
 */
package com.calrizo.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.openaccess.R;

import org.junit.After;
import org.junit.Before;
import org.koin.core.context.GlobalContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import stubserver.CloudServer;
import java.util.ArrayList;
import java.util.List;

/** Sign-in from the launcher's login form against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private CloudServer server;

    /** A fresh stand-in per test. */
    @Before
    public void server() throws Exception {
        server = CloudServer.start(new File("stubs/stubserver/seed.json"));
    }

    @After
    public void stop() {
        server.stop();
        GlobalContext.INSTANCE.stopKoin();
    }

    /** The messages of the dialogs shown so far. */
    static List<String> shownMessages() {
        List<String> messages = new ArrayList<>();
        // The dialog list gathers dialogs across the test, and dialogs without the standard
        // message view are skipped.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.findViewById(android.R.id.message);
            if (message != null) messages.add(message.getText().toString());
        }
        return messages;
    }

    /**
     * Always runs a fixed 30 rounds of about 100 ms each, roughly 3 s, with no early exit, giving
     * posted and network work time to finish.
     */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
    }

    /** Runs posted work until the activity has started another one (at most 20 s); returns it or null. */
    public static Intent awaitStarted(Activity activity) throws InterruptedException {
        // Peeking leaves the entry in place as the loop condition; the final get consumes it, so a
        // later getNextStartedActivity on the same activity sees only what started afterwards.
        for (int i = 0; i < 200 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Starts the launcher as the home screen does, fills the form and presses "Sign in". */
    public static Activity signIn(String user, String password) throws Exception {
        return signIn(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.openaccess"), user, password);
    }

    /** Starts the activity the intent names (as the system resolves it), fills its login form and presses "Sign in". */
    public static Activity signIn(Intent launch, String user, String password) throws Exception {
        // An implicit intent, such as the one addAccount returns, has no component; it is resolved
        // by the package manager to the activity name within the intent's package.
        if (launch.getComponent() == null) launch.setComponent(new android.content.ComponentName(launch.getPackage(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0).activityInfo.name));
        // setup() takes the activity through create, start and resume before the form is touched.
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Waiting here lets the form's posted work finish before its fields are looked up.
        settle();
        ((TextInputLayout) activity.findViewById(R.id.username_edittext_layout)).getEditText().setText(user);
        ((TextInputLayout) activity.findViewById(R.id.password_edit_text_layout)).getEditText().setText(password);
        ArrayList<View> found = new ArrayList<>();
        // The button is found by its visible label, and the first view carrying that text is taken
        // as the button.
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(R.string.login_sign_in), View.FIND_VIEWS_WITH_TEXT);
        assertTrue("Sign in is disabled", found.get(0).isEnabled());
        found.get(0).performClick();
        // Settling after the click delivers the server's reply and any dialogs before returning; a
        // started activity may still need awaitStarted.
        settle();
        return activity;
    }

    @Test
    public void logInOpensDashboard() throws Exception {
        Intent next = awaitStarted(signIn("alice@example.com", "alice-pass"));
        assertNotNull("nothing started", next);
        assertEquals("com.calrizo.dashboard.ui.activity.HomeDashboardActivity", next.getComponent().getClassName());
    }

    @Test
    public void returningUserIsSignedInWithoutTheForm() throws Exception {
        Activity first = signIn("alice@example.com", "alice-pass");
        // The first sign-in must reach the dashboard, so that credentials are stored for the
        // second launch.
        assertNotNull("not signed in", awaitStarted(first));
        // The app starts again from its launcher with the stored refresh token.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.openaccess");
        // A new instance of the launcher activity starts without filling the form, so only stored
        // credentials can lead to the dashboard.
        Activity again = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        Intent next = awaitStarted(again);
        assertNotNull("returning user not signed in", next);
        assertEquals("com.calrizo.dashboard.ui.activity.HomeDashboardActivity", next.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsLoginFailed() throws Exception {
        Activity activity = signIn("alice@example.com", "wrong-pass");
        assertTrue(shownMessages().contains(activity.getString(R.string.login_failed_wrong_user)));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // The loading dialog is closed behind the message.
        assertEquals(R.id.loginView, ((androidx.navigation.fragment.NavHostFragment) ((androidx.fragment.app.FragmentActivity) activity)
                .getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController().getCurrentDestination().getId());
    }

    @Test
    public void emptyPasswordShowsFieldError() throws Exception {
        Activity activity = signIn("alice@example.com", "");
        // valueOf turns a null error into the string "null", so a missing error fails the
        // comparison instead of throwing.
        assertEquals(activity.getString(R.string.login_failed_empty_password),
                String.valueOf(((TextInputLayout) activity.findViewById(R.id.password_edit_text_layout)).getError()));
    }
}
