/*
 * Login tests for special account states, each run against a CloudServer whose data is altered
 * before or after it starts. Because one test builds its own seed file, the server is started per
 * test by start() or directly rather than in @Before. The field helper reaches into the server's
 * store by reflection and returns a writable field of one account record. suspend() and the ping
 * check both use that helper to change or read server-side state that no request exposes.
 */
package com.calrizo.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.calrizo.SignedIn;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.openaccess.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import app.script.AppUtils;
import stubserver.CloudServer;

/** Account states the login handles: refused by the brand's features, suspended (with and without billing), the mobile ping. */
@RunWith(RobolectricTestRunner.class)
public class LoginAccountStatesTest {

    private CloudServer server;

    @After
    public void stop() {
        server.stop();
        GlobalContext.INSTANCE.stopKoin();
    }

    private void start() throws Exception {
        server = CloudServer.start(new File("stubs/stubserver/seed.json"));
    }

    /** A field of a stand-in account (its store is package-private, so reached here). */
    private Field field(String username, String name, Object[] account) throws Exception {
        // The account array is an out-parameter: it receives the record looked up by username, and
        // the returned field belongs to that record's class.
        Object store = server.store;
        // byUsername is looked up on the store's runtime class and made accessible; an unknown
        // username would give null and fail at getClass.
        Method byUsername = store.getClass().getDeclaredMethod("byUsername", String.class);
        byUsername.setAccessible(true);
        account[0] = byUsername.invoke(store, username);
        Field f = account[0].getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private void suspend(String username) throws Exception {
        Object[] account = new Object[1];
        // Writes 2 into the record's status field in place, so it has to run after the server
        // starts and before the request it is meant to affect.
        field(username, "status", account).setInt(account[0], 2);
    }

    @Test
    public void brandNotServingAndroidRefusesTheLogin() throws Exception {
        // A brand that serves iOS only, and an account of it.
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/stubserver/seed.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        // deepCopy keeps the seed's first brand intact while the copy gets id 3 and an iOS-only
        // platform list.
        JsonObject brand = seed.getAsJsonArray("brands").get(0).getAsJsonObject().deepCopy();
        brand.addProperty("id", 3);
        JsonArray platforms = new JsonArray();
        platforms.add("iOS");
        brand.add("platforms", platforms);
        seed.getAsJsonArray("brands").add(brand);
        // The new account starts as a copy of the first seeded account, then receives its own id
        // and username and is tied to the iOS-only brand.
        JsonObject dave = seed.getAsJsonArray("accounts").get(0).getAsJsonObject().deepCopy();
        dave.addProperty("id", 1004);
        dave.addProperty("username", "dave@example.com");
        dave.addProperty("brandId", 3);
        dave.remove("backupSets");
        seed.getAsJsonArray("accounts").add(dave);
        // The edited seed is written under target/ and the server is started from that file rather
        // than the shared seed.
        File copy = new File("target/seed-not-permitted.json");
        Files.write(copy.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        server = CloudServer.start(copy);

        Activity activity = LoginTest.signIn("dave@example.com", "alice-pass");
        assertTrue(LoginTest.shownMessages().contains(activity.getString(R.string.loginFailed_notPermitted)));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void suspendedAccountWithoutBillingDetailsIsToldToContactItsProvider() throws Exception {
        start();
        // Carol is signed in against the unmodified seed, so her seeded record alone must produce
        // the reseller message.
        Activity activity = LoginTest.signIn("carol@example.com", "carol-pass");
        assertTrue(LoginTest.shownMessages().contains(activity.getString(R.string.SuspendedDialogResellerBody)));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void suspendedAccountWithBillingDetailsIsSentToThePortal() throws Exception {
        start();
        // The suspension is set before signing in, so the login request itself meets it.
        suspend("alice@example.com");
        Activity activity = LoginTest.signIn("alice@example.com", "alice-pass");
        assertTrue(LoginTest.shownMessages().contains(activity.getString(R.string.SuspendedDialogBody)));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** A returning user whose account was suspended since gets the notification with its portal link. */
    @Test
    public void returningSuspendedUserGetsTheSuspendedNotification() throws Exception {
        start();
        // Signing in first stores the credentials, and only then is the server record suspended,
        // so the next launch runs as a returning user against a changed server.
        SignedIn.as("alice@example.com", "alice-pass");
        suspend("alice@example.com");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.openaccess");
        // The launcher class named by the package's launch intent is loaded by name and taken
        // through create, start and resume.
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        LoginTest.settle();
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getNotification(R.id.suspend_notification);
        assertNotNull("no suspended notification", shown);
        assertEquals(activity.getString(R.string.SuspendedNotificationBody), String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_BIG_TEXT)));
        // The shadow's saved intent is the one wrapped inside the notification's PendingIntent.
        Intent portal = shadowOf(shown.contentIntent).getSavedIntent();
        assertTrue(portal.getDataString(), portal.getDataString().startsWith("https://alice."));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void loginPingsTheServerWithThisDevice() throws Exception {
        start();
        Activity activity = LoginTest.signIn("alice@example.com", "alice-pass");
        assertNotNull("not signed in", LoginTest.awaitStarted(activity));
        Object[] account = new Object[1];
        // The record's pingedDevices map is read after sign-in; its keys must include this
        // install's identifier.
        Map<?, ?> pinged = (Map<?, ?>) field("alice@example.com", "pingedDevices", account).get(account[0]);
        assertTrue(pinged.keySet().toString(), pinged.containsKey(AppUtils.getInstallIdentifier(activity)));
    }
}
