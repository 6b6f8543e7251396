/*
 * Checks, under Robolectric against a local CloudServer started from an edited copy of the seed
 * file, how the app behaves once a session has expired. Each test calls start to cut the session
 * life to one second, signs in, sleeps past that second and then makes a call. The call is either
 * a GetAccount query through the Koin-bound OkHttpClient or a tap on a folder row in the briefcase
 * explorer. When the tokens keep their seed lives, the call must succeed and the session token in
 * AccountEssentials must change. When the tokens also expire, the call stays refused, and a
 * relaunch leaves the login form shown and the stored refresh token gone.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.calrizo.briefcase.ui.screens.BriefcaseExplorerScreenTest.file;
import static com.calrizo.briefcase.ui.screens.BriefcaseExplorerScreenTest.names;
import static com.calrizo.briefcase.ui.screens.BriefcaseExplorerScreenTest.openGraph;
import static com.calrizo.briefcase.ui.screens.BriefcaseExplorerScreenTest.shownScreen;
import static org.koin.java.KoinJavaComponent.get;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import com.calrizo.SignedIn;
import com.calrizo.authentication.LoginTest;
import com.calrizo.briefcase.ui.screens.BriefcaseExplorerScreen;
import com.calrizo.dashboard.ui.activity.NavDestinationContainer;
import com.openaccess.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import account.sync.AccountEssentials;
import app.branding.BrandManager;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.CloudServer;

/** A request refused with 401 for an expired session: the stored refresh token renews it, or the user signs in again. */
@RunWith(RobolectricTestRunner.class)
public class TokenRefreshTest {

    private CloudServer server;

    /** The stand-in over a seed copy whose sessions (and, unless keepTokens, tokens) live one second. */
    private void start(boolean keepTokens) throws Exception {
        // replace only takes effect when the seed holds exactly this text and spacing; without
        // that match the session keeps its long life and would not expire during the tests' 1.5
        // second sleep.
        String seed = new String(Files.readAllBytes(new File("stubs/stubserver/seed.json").toPath()), StandardCharsets.UTF_8)
                .replace("\"sessionSeconds\": 1800", "\"sessionSeconds\": 1");
        // Both token lives are matched as one string, in this order. With keepTokens false, the
        // access and refresh tokens also end after one second, so a renewal tried after the sleep
        // is refused.
        if (!keepTokens) seed = seed.replace("\"accessTokenSeconds\": 3600, \"refreshTokenSeconds\": 2592000", "\"accessTokenSeconds\": 1, \"refreshTokenSeconds\": 1");
        // The edited seed is written under target and passed to CloudServer by path, so the seed
        // file under stubs stays as it is for the other tests.
        File copy = new File("target/seed-token-refresh.json");
        Files.write(copy.toPath(), seed.getBytes(StandardCharsets.UTF_8));
        server = CloudServer.start(copy);
    }

    @After
    public void stop() {
        server.stop();
        // Koin is stopped after each test so the next test's application can start its own.
        GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * The request goes through the app's Koin OkHttpClient rather than a new client, so the
     * response code reflects how the app's own client handles a refused session. The caller must
     * close the Response.
     */
    private static Response getAccount() throws Exception {
        String domain = BrandManager.getInstance(RuntimeEnvironment.getApplication()).stringConfig.defaultDomain;
        return ((OkHttpClient) get(OkHttpClient.class)).newCall(new Request.Builder()
                .url("https://webservicefiles." + domain + "/AjaxHandler.ashx?Type=Query&Method=GetAccount").build()).execute();
    }

    @Test
    public void expiredSessionIsRenewedAndTheRequestSentAgain() throws Exception {
        start(true);
        SignedIn.as("alice@example.com", "alice-pass");
        AccountEssentials essentials = get(AccountEssentials.class);
        String oldSession = essentials.tokens.getSessionToken();
        // 1.5 seconds puts the clock past the one-second session set by start(true), while the
        // tokens still have their seed lives left for a renewal.
        Thread.sleep(1500);
        try (Response response = getAccount()) {
            assertEquals(200, response.code());
        }
        // Comparing against the session read before the sleep shows that the stored token was
        // replaced, not just that the server answered 200.
        assertNotEquals(oldSession, essentials.tokens.getSessionToken());
    }

    @Test
    public void refusedRefreshLeavesTheRequestRefusedAndTheReturningUserAtTheLoginForm() throws Exception {
        start(false);
        SignedIn.as("alice@example.com", "alice-pass");
        // After start(false) the refresh token has expired as well, so no renewal can succeed and
        // the query comes back 401.
        Thread.sleep(1500);
        try (Response response = getAccount()) {
            assertEquals(401, response.code());
        }
        // The app starts again: the silent sign-in's refresh is refused, the session is ended and the form stays.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.openaccess");
        // The launcher activity's class is looked up by name from the package's launch intent,
        // then created, started and resumed through setup.
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        LoginTest.settle();
        // No next started activity means startup did not move past the login screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.username_edittext_layout).getVisibility());
        AccountManager accounts = AccountManager.get(activity);
        // The account itself remains in AccountManager (indexing [0] would throw if it were gone);
        // only its refreshToken user data has to be cleared.
        Account account = accounts.getAccountsByType(activity.getPackageName())[0];
        assertNull(accounts.getUserData(account, "refreshToken"));
    }

    /** Runs the main looper until the condition holds (the app's calls run on their own threads), at most 20 s. */
    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of 100 ms bound the wait. Each round drains the main looper before sleeping,
        // so results the app's threads post to it get delivered. The condition is read once more
        // after the loop, so one met during the last round still counts.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        return condition.getAsBoolean();
    }

    @Test
    public void folderTappedAfterTheSessionExpiredRenewsItAndIsListed() throws Exception {
        start(true);
        SignedIn.as("alice@example.com", "alice-pass");
        NavDestinationContainer activity = openGraph(R.navigation.nav_graph_briefcase);
        BriefcaseExplorerScreen root = shownScreen(activity);
        // The root must be listed while the session is still valid, so the later listing can only
        // come after the expiry.
        assertTrue("root not listed", waitFor(() -> names(root).contains("Documents")));
        AccountEssentials essentials = get(AccountEssentials.class);
        // A row takes taps a second after the clock's start (its click listener's debounce).
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // The session is read after the looper was advanced and just before the sleep, so the
        // comparison below covers only the tap.
        String oldSession = essentials.tokens.getSessionToken();
        Thread.sleep(1500);
        // The Documents row is found by its adapter position in the list, and the click is sent to
        // its parentLayout view.
        root.getBinding().recyclerView.findViewHolderForAdapterPosition(root.getFileListAdapter().getAdapter().indexOfFile(file(root, "Documents")))
                .itemView.findViewById(R.id.parentLayout).performClick();
        // The shown screen has to be a different object from root and must list both files, which
        // shows that navigation into Documents went through after the expiry.
        assertTrue("Documents not listed: " + names(shownScreen(activity)), waitFor(() -> shownScreen(activity) != root
                && names(shownScreen(activity)).containsAll(Arrays.asList("Report.txt", "Notes.txt"))));
        assertNotEquals(oldSession, essentials.tokens.getSessionToken());
    }
}
