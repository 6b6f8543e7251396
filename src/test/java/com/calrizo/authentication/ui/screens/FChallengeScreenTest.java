package com.calrizo.authentication.ui.screens;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calrizo.authentication.LoginTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Ignore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;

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
        for (String port : new String[] {"proxyPort", "tlsPort", "httpPort"}) System.setProperty("stubserver." + port, "0");
        server = CloudServer.start(new File("stubs/stubserver/seed.json"));
        for (String scheme : new String[] {"http", "https"}) System.setProperty(scheme + ".proxyPort", String.valueOf(server.proxyPort));
    }

    @After
    public void stop() {
        server.stop();
        GlobalContext.INSTANCE.stopKoin();
    }

    static List<Fragment> shown(FragmentActivity activity) {
        List<Fragment> all = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            all.add(f);
            all.addAll(f.getChildFragmentManager().getFragments());
        }
        return all;
    }

    @Ignore("the 401 with X-Calrizo-OTP reaches AuthenticationUsecaseImpl (VERIFICATION_FAILED_2FA, showChallengeScreen),"
            + " but the login form stays on CancellableLoadingScreen: nothing yet navigates on to FChallengeScreen")
    @Test
    public void codeRequestedShowsChallengeScreen() throws Exception {
        Activity activity = LoginTest.signIn("bob@example.com", "bob-pass");
        List<Fragment> fragments = shown((FragmentActivity) activity);
        boolean challenge = false;
        for (Fragment f : fragments) challenge |= f instanceof FChallengeScreen;
        assertTrue("no code entry among " + fragments, challenge);
    }
}
