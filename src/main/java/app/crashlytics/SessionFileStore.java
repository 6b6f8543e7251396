/*
 * Encodes events to text, writes each to the file that fileStore.g returns for its session and a
 * counter-based name, then limits how many files that session holds to a cap read from settings.
 * The limiting step lists fileStore.f(sessionId) through SessionFileFilter, sorts by
 * FileAgeComparator and passes files from the front to c_2.i until the cap is met. listSortedFiles
 * and listSessionIds only read and order listings from the injected store. The counter starts at
 * zero for each new instance, so file numbering restarts whenever one is built.
 */
package app.crashlytics;

import com.google.firebase.crashlytics.internal.model.v_2;

import encoding.EventTransform;

import app.crashlytics.c_2;

import h9.h_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

import settings.SettingsProviderImpl;

import shared.FileComparator;
import shared.SessionFileFilter;

import sorting.FileAgeComparator;

import transform.TransformFactory;

public final class SessionFileStore {
    public static final Charset UTF8 = Charset.forName("UTF-8");

    public static final int maxPendingFiles = 15;

    public static final TransformFactory transformFactory = new TransformFactory();

    public static final FileComparator sessionOrder = FileComparator.INSTANCE;
    public static final EventFileFilter eventFilter = EventFileFilter.INSTANCE;
    public final AtomicInteger eventCounter = new AtomicInteger(0);

    public final c_2 fileStore;

    public final h_2 settingsProvider;

    public SessionFileStore(final c_2 fileStore, final h_2 settingsProvider) {
        this.fileStore = fileStore;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Reads the whole file into memory in 8192-byte chunks and decodes it as UTF-8; the loop stops
     * when read returns 0 or -1, and the stream is closed even if a read throws.
     */
    public static String readFile(final File file) throws IOException {
        final byte[] bytes = new byte[8192];
        final ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        try (
                FileInputStream inputStream = new FileInputStream(file)) {
            int read = 0;
            while ((read = inputStream.read(bytes)) > 0) {
                byteStream.write(bytes, 0, read);
            }
        }
        return new String(byteStream.toByteArray(), UTF8);
    }

    /**
     * Replaces any existing content with the data in UTF-8; closing the writer flushes its buffer
     * and closes the file stream too.
     */
    public static void writeFile(final File file, final String data) throws IOException {
        try (final OutputStreamWriter writer
                     = new OutputStreamWriter(new FileOutputStream(file), UTF8);
        ) {
            writer.write(data);
        }
    }

    public void deleteFiles(final List<File> files) {
        for (final File file : files) {
            file.delete();
        }
    }

    /**
     * Files from fileStore.d and fileStore.c are merged and sorted together, then fileStore.e's
     * list, sorted on its own and in place, is appended, so its files always follow the rest
     * whatever their sort keys.
     */
    public List<File> listSortedFiles() {
        final List<File> sortedFiles = new ArrayList<>();
        sortedFiles.addAll(fileStore.d());
        sortedFiles.addAll(fileStore.c());
        Collections.sort(sortedFiles, sessionOrder);

        final List<File> openSessionFiles = fileStore.e();
        Collections.sort(openSessionFiles, sessionOrder);

        sortedFiles.addAll(openSessionFiles);

        return sortedFiles;
    }

    /**
     * The TreeSet drops duplicate names and the descending view reverses natural string order, so
     * "a", "c", "b" come back as c, b, a.
     */
    public SortedSet<String> listSessionIds() {
        return new TreeSet<>(c_2.j(fileStore.c.list()))
                .descendingSet();
    }

    public void persistEvent(final v_2.e.d_2 event, final String sessionId,
                      final boolean isHighPriority) {
        // Read on every call; the cast throws ClassCastException unless the provider is a
        // SettingsProviderImpl.
        final int eventLimit = ((SettingsProviderImpl) settingsProvider).settings().data.maxFiles;

        final EventTransform eventTransform = TransformFactory.EVENT_TRANSFORM;
        final StringWriter stringWriter = new StringWriter();
        // An IOException from encode is caught with no action, so whatever reached the
        // StringWriter before it, possibly nothing, is still written out.
        try {
            eventTransform.encode(event, stringWriter);
        } catch (IOException e) {
        }
        final String eventString = stringWriter.toString();

        // Counter value 42 gives event0000000042, plus a trailing underscore when high priority;
        // getAndIncrement gives concurrent calls different numbers, and the US locale keeps the
        // digits ASCII.
        final String eventNumberString = String.format(Locale.US, "%010d", eventCounter.getAndIncrement());
        final String eventName = "event" +
                eventNumberString + (isHighPriority ? "_" : "");

        // A failed write is only logged; the limiting below still runs.
        try {
            writeFile(fileStore.g(sessionId, eventName), eventString);
        } catch (IOException e) {
            x8.e.c.e("Could not persist event for session " + sessionId, e);
        }

        final List<File> sessionEventFiles = c_2.j(fileStore
                .f(sessionId)
                .listFiles(SessionFileFilter.INSTANCE));
        Collections.sort(sessionEventFiles, FileAgeComparator.INSTANCE);

        // With a cap of 4 and 6 listed files, the first two in sorted order go to c_2.i and the
        // loop returns at 4; a cap of 0 or less sends every file.
        int remainingFiles = sessionEventFiles.size();
        for (final File eventFile : sessionEventFiles) {
            if (remainingFiles <= eventLimit) {
                return;
            }
            c_2.i(eventFile);
            remainingFiles--;
        }
    }
}
