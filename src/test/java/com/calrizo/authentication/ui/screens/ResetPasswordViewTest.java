package com.calrizo.authentication.ui.screens;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calrizo.authentication.LoginTest;
import com.google.android.material.textfield.TextInputLayout;
import com.openaccess.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import stubserver.CloudServer;

/** Reset password from the login form: the reset screen sends the address, the success screen shows. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordViewTest {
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

    static <T extends Fragment> T find(Activity activity, Class<T> type) {
        for (Fragment f : FChallengeScreenTest.shown((FragmentActivity) activity)) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    static void press(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void resetShowsSuccessThenLoginForm() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.openaccess");
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        LoginTest.settle();
        press(activity.getWindow().getDecorView(), activity.getString(R.string.login_forgot_password));
        LoginTest.settle();
        ResetPasswordView reset = find(activity, ResetPasswordView.class);
        assertNotNull("no reset screen", reset);
        ((TextInputLayout) reset.requireView().findViewById(R.id.username_edittext_layout)).getEditText().setText("alice@example.com");
        press(reset.requireView(), activity.getString(R.string.reset_password_button));
        ResetSuccessView success = null;
        for (int i = 0; i < 10 && success == null; i++) {
            // The reset screen holds the loading dialog two seconds before it asks the server.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            LoginTest.settle();
            success = find(activity, ResetSuccessView.class);
        }
        assertNotNull("no success screen among " + FChallengeScreenTest.shown((FragmentActivity) activity), success);
        press(success.requireView(), activity.getString(R.string.login_sign_in));
        LoginTest.settle();
        assertTrue(find(activity, LoginView.class) != null && find(activity, ResetSuccessView.class) == null);
    }
}
