package com.calrizo.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.openaccess.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;

/** Sign-in from the launcher's login form against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void server() throws Exception {
        stubserver.CloudServer.start(new File("stubs/stubserver/seed.json"));
    }

    static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
    }

    /** Starts the launcher as the home screen does, fills the form and presses "Sign in". */
    static Activity signIn(String user, String password) throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.openaccess");
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        settle();
        ((TextInputLayout) activity.findViewById(R.id.username_edittext_layout)).getEditText().setText(user);
        ((TextInputLayout) activity.findViewById(R.id.password_edit_text_layout)).getEditText().setText(password);
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(R.string.login_sign_in), View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        settle();
        return activity;
    }

    @Test
    public void logInOpensDashboard() throws Exception {
        Intent next = shadowOf(signIn("alice@example.com", "alice-pass")).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals("com.calrizo.dashboard.ui.activity.HomeDashboardActivity", next.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsLoginFailed() throws Exception {
        Activity activity = signIn("alice@example.com", "wrong-pass");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no message shown", dialog);
        assertEquals(activity.getString(R.string.login_failed_wrong_user), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emptyPasswordShowsFieldError() throws Exception {
        Activity activity = signIn("alice@example.com", "");
        assertEquals(activity.getString(R.string.login_failed_empty_password),
                String.valueOf(((TextInputLayout) activity.findViewById(R.id.password_edit_text_layout)).getError()));
    }
}
