package com.calrizo;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.openaccess.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the manifest's launcher activity with no stored account and checks that the flow goes
 * from the splash screen through the user login screen to the login form.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @After
    public void stopKoin() {
        // Each test's application starts Koin again.
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void launcherShowsLoginForm() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.openaccess");
        assertNotNull("no launcher activity in the manifest", launch);
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(launcher, launch).setup();
        // Let the posted navigations (splash -> user login -> login form) run.
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
        }
        Activity activity = controller.get();
        View usernameLayout = activity.findViewById(R.id.username_edittext_layout);
        View passwordLayout = activity.findViewById(R.id.password_edit_text_layout);
        assertNotNull("login form username field not on screen", usernameLayout);
        assertNotNull("login form password field not on screen", passwordLayout);
        assertTrue(usernameLayout.isShown());
        assertTrue(passwordLayout.isShown());
    }
}
