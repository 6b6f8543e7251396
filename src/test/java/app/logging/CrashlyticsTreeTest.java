package app.logging;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.logging2.AppLogger;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The tree that CalrizoApplication plants hands errors, with their exceptions, to the served
 * Firebase Crashlytics, which writes them to its session files; lower levels stay out.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashlyticsTreeTest {

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void errorReachesCrashReporterInfoDoesNot() throws Exception {
        // FirebaseApp outlives each test's Application in this JVM: start it again on this one's files.
        com.google.firebase.FirebaseApp.getInstance().delete();
        com.google.firebase.FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        AppLogger.logInfo("Opened the briefcase");
        AppLogger.logError(new IllegalStateException("disk full"), "Failed to save %s", "notes.txt");

        File sessions = new File(RuntimeEnvironment.getApplication().getFilesDir(), ".crashlytics.v3/com.openaccess/open-sessions");
        String events = "";
        for (int i = 0; i < 100 && !events.contains("disk full"); i++) {
            Thread.sleep(50);
            events = readAll(sessions, "event");
        }
        // The exception is a non-fatal event record; the message is a log line of the session.
        assertTrue(events, events.contains("java.lang.IllegalStateException") && events.contains("disk full"));
        String logLines = readAll(sessions, "userlog");
        assertTrue(logLines.contains("Failed to save notes.txt"));
        assertFalse(logLines.contains("Opened the briefcase"));
    }

    private static String readAll(File dir, String prefix) throws Exception {
        if (!dir.exists()) return "";
        try (Stream<Path> files = Files.walk(dir.toPath())) {
            return files.filter(p -> Files.isRegularFile(p) && p.getFileName().toString().startsWith(prefix)).map(p -> {
                try {
                    return new String(Files.readAllBytes(p), StandardCharsets.ISO_8859_1);
                } catch (Exception e) {
                    return "";
                }
            }).collect(Collectors.joining("\n"));
        }
    }
}
