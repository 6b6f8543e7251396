package util;

import android.content.Context;
import android.util.Xml;

import app.util.XmlPersistable;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.File;

/**
 * R8's merged facade under this name: the app's legacy per-account file helpers that the Koin
 * definitions and the session store call.
 */
public final class ViewModelScopes {

    private ViewModelScopes() {
    }

    /**
     * The private directory of one account, under the app's files directory; created when
     * missing so that files can be written in it.
     */
    public static File getUserDirectory(Context context, int accountId) {
        File directory = new File(new File(context.getFilesDir(), "accounts"), String.valueOf(accountId));
        if (!directory.isDirectory()) {
            directory.mkdirs();
        }
        return directory;
    }

    /**
     * The directory that holds the legacy backup files of one account, inside the account's
     * directory; created when missing so that a database can be opened in it.
     */
    public static File backupDirectory(Context context, int accountId) {
        File directory = new File(getUserDirectory(context, accountId), "backup");
        if (!directory.isDirectory()) {
            directory.mkdirs();
        }
        return directory;
    }

    /**
     * Reads a settings file written by writeBackupSettings into the given object: the attributes
     * of the file's root element are handed to its readFromXml.
     */
    public static void readBackupSettings(File file, XmlPersistable settings) throws XmlPullParserException, IOException {
        try (FileInputStream in = new FileInputStream(file)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            parser.nextTag();
            settings.readFromXml(parser);
        }
    }

    /**
     * Writes the whole settings object to the file, replacing it, as the attributes of one root
     * element.
     */
    public static void writeBackupSettings(File file, XmlPersistable settings) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            XmlSerializer serializer = Xml.newSerializer();
            serializer.setOutput(out, "UTF-8");
            serializer.startDocument("UTF-8", true);
            serializer.startTag(null, "backup-settings");
            settings.writeToXml(serializer);
            serializer.endTag(null, "backup-settings");
            serializer.endDocument();
            serializer.flush();
        }
    }

    /** Rethrows the failure a coroutine was resumed with (kotlin.ResultKt.throwOnFailure). */
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    /** Hands a result to the fragment's parent manager under the request key. */
    public static void setFragmentResult(androidx.fragment.app.Fragment fragment, String requestKey, android.os.Bundle result) {
        androidx.fragment.app.FragmentKt.setFragmentResult(fragment, requestKey, result);
    }

    @SafeVarargs
    public static android.os.Bundle bundleOf(kotlin.Pair<String, ?>... pairs) {
        return androidx.core.os.BundleKt.bundleOf(pairs);
    }
}
