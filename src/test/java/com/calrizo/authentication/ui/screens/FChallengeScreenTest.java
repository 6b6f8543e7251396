/*
 * FChallengeScreenTest signs bob in through LoginTest.signIn, finds the FChallengeScreen fragment
 * among the activity's fragments and their children, and sends a code through its binding. Before
 * the server starts, its port properties are set, and afterwards the JVM's http and https proxy
 * port properties are pointed at the proxy port it reports. One test expects the dashboard for the
 * right code, the other expects an error dialog and nothing started.
 */
package com.calrizo.authentication.ui.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calrizo.authentication.LoginTest;
import com.openaccess.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stubserver.CloudServer;

/** Two-factor: the server asks bob for a code, the login form moves on to the code entry. */
@RunWith(RobolectricTestRunner.class)
public class FChallengeScreenTest {
    private CloudServer server;

    @Before
    public void server() throws Exception {
        // Each stubserver port property is set to 0 before start, and the proxy port the server
        // then reports is copied into the http and https proxyPort properties.
        for (String port : new String[] {"proxyPort", "tlsPort", "httpPort"}) System.setProperty("stubserver." + port, "0");
        server = CloudServer.start(new File("stubs/stubserver/seed.json"));
        for (String scheme : new String[] {"http", "https"}) System.setProperty(scheme + ".proxyPort", String.valueOf(server.proxyPort));
    }

    @After
    public void stop() {
        server.stop();
        GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * The list holds the top-level fragments plus one level of their children, which is where
     * screens hosted inside a navigation fragment appear.
     */
    static List<Fragment> shown(FragmentActivity activity) {
        List<Fragment> all = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            all.add(f);
            all.addAll(f.getChildFragmentManager().getFragments());
        }
        return all;
    }

    /** Bob signs in on the form; the code entry shows; the given code is entered and sent. */
    static Activity enterCode(String code) throws Exception {
        Activity activity = LoginTest.signIn("bob@example.com", "bob-pass");
        FChallengeScreen challenge = null;
        // If several fragments match, the last one found is used.
        for (Fragment f : shown((FragmentActivity) activity)) if (f instanceof FChallengeScreen) challenge = (FChallengeScreen) f;
        assertNotNull("no code entry among " + shown((FragmentActivity) activity), challenge);
        // Bob's server offers the authenticator code alone, so no switch to the recovery code shows.
        assertEquals(android.view.View.GONE, challenge.binding.actionButton.getVisibility());
        challenge.binding.inputField.setText(code);
        // Nothing waits after the click; callers run awaitStarted or settle themselves.
        challenge.binding.positiveButton.performClick();
        return activity;
    }

    @Test
    public void rightCodeOpensDashboard() throws Exception {
        Intent next = LoginTest.awaitStarted(enterCode("123456"));
        assertNotNull("nothing started", next);
        assertEquals("com.calrizo.dashboard.ui.activity.HomeDashboardActivity", next.getComponent().getClassName());
    }

    @Test
    public void wrongCodeShowsItsError() throws Exception {
        // enterCode returns right after the click, so settle is needed before the error dialog can
        // be read.
        Activity activity = enterCode("654321");
        LoginTest.settle();
        List<String> messages = new ArrayList<>();
        // This repeats LoginTest.shownMessages, which is package-private and so cannot be reached
        // from this package.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.findViewById(android.R.id.message);
            if (message != null) messages.add(message.getText().toString());
        }
        assertTrue(messages.toString(), messages.contains(activity.getString(R.string.twofa_invalid_verification_code)));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
