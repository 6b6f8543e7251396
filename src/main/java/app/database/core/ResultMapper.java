/*
 * One class serves many small callbacks, and the kind given at construction picks the behaviour
 * inside each switch. apply maps a database, statement, list or cursor to a value. deserialize
 * reads crash report pieces from JSON, provideName reports the target SDK or device type from a
 * Context, and parse reads a whole stream into a string. The named static instances fix the kind
 * for each use; for example, PENDING_CONTEXTS_QUERY passes CONTEXT_ROW_MAPPER to
 * CursorQueries.withCursor. processRegistrar, handle, onFailure, parse and fadeOutSplashScreen
 * ignore kind.
 */
package app.database.core;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.Base64;
import android.util.JsonReader;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.calrizo.authentication.ui.activity.LoginAuthenticatorActivity;
import com.calrizo.communication.StreamParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import c5.CursorQueries;
import d9.JsonCodecs;
import ei.CollectionUtilsKt;
import f5.PriorityMapper;
import l0.SplashScreen;
import l0.SplashScreenView;
import m9.JsonSettings;
import o.Function;
import q9.ReportEvent;
import q9.Reporter;
import r4.Encoding;
import r4.Priority;
import r4.RegistrarProcessor;
import u2.EventBatch;
import u4.AutoTransportContext;
import u4.TransportContext;
import login.ui.AnimatorEndListener;
import v8.FailureListener;
import v8.Holder;
import libraryversion.VersionComponents;
import wj.BuildInfo;
import wj.Platform;
import xi.Intrinsics;
import xj.TextBuilder;
import z1.SupportSQLiteDatabase;
import z1.SupportSQLiteStatement;

public final class ResultMapper implements Function, RegistrarProcessor, CursorQueries.CursorMapper, VersionComponents.NameProvider, FailureListener, Reporter.Listener, JsonCodecs.Deserializer, SplashScreen.ExitAnimationListener, StreamParser {

    public static final ResultMapper CONTEXT_QUERY = new ResultMapper(0);
    public static final ResultMapper NULL_RESULT_MAPPER = new ResultMapper(2);
    public static final ResultMapper DATABASE_MAPPER = new ResultMapper(3);
    public static final ResultMapper STATEMENT_MAPPER = new ResultMapper(4);
    public static final ResultMapper ITEM_LIST_MAPPER = new ResultMapper(5);
    public static final ResultMapper TRANSPORT_ROW_MAPPER = new ResultMapper(7);
    public static final ResultMapper PENDING_CONTEXTS_QUERY = new ResultMapper(8);
    public static final ResultMapper OPEN_TIMEOUT_MAPPER = new ResultMapper(9);
    public static final ResultMapper CONTEXT_ROW_MAPPER = new ResultMapper(10);
    public static final ResultMapper LONG_READER = new ResultMapper(11);
    public static final ResultMapper NON_EMPTY_READER = new ResultMapper(12);
    public static final ResultMapper ATTRIBUTE_READER = new ResultMapper(13);
    public static final ResultMapper TARGET_SDK_READER = new ResultMapper(14);
    public static final ResultMapper DEVICE_TYPE_READER = new ResultMapper(15);
    public static final ResultMapper ATTRIBUTE_PARSER = new ResultMapper(16);
    public static final ResultMapper SYSTEM_FEATURE_READER = new ResultMapper(17);
    public static final ResultMapper FILE_PARSER = new ResultMapper(18);
    public static final ResultMapper ARRAY_PARSER = new ResultMapper(19);
    public static final ResultMapper BINARY_IMAGE_PARSER = new ResultMapper(20);
    public static final ResultMapper CRASH_FRAME_PARSER = new ResultMapper(21);
    public static final ResultMapper CRASH_LIB_PARSER = new ResultMapper(22);
    public static final ResultMapper CRASH_SIGNAL_PARSER = new ResultMapper(23);

    /**
     * Selects the branch in apply, deserialize and provideName. A value without its own case falls
     * to that switch's default branch.
     */
    public final int kind;

    public ResultMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final List processRegistrar(ComponentRegistrar componentRegistrar) {
        // Passes the registrar's component list through unchanged.
        return componentRegistrar.getComponents();
    }

    @Override
    public final Object deserialize(JsonReader jsonReader) throws IOException {
        switch (kind) {
            // Reads an object with filename and contents keys into a builder. Unknown keys are
            // skipped, so extra fields do not break parsing.
            case 18: {
                JsonSettings settings = JsonCodecs.settings;
                com.google.firebase.crashlytics.internal.model.f_2.a_2 builder = new com.google.firebase.crashlytics.internal.model.f_2.a_2();
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String name = jsonReader.nextName();
                    if (!name.equals("filename")) {
                        if (!name.equals("contents")) {
                            jsonReader.skipValue();
                            continue;
                        }
                        // The contents arrive Base64 encoded; flag 2 is Base64.NO_WRAP, so no line
                        // breaks are expected in the text.
                        builder.b(Base64.decode(jsonReader.nextString(), 2));
                        continue;
                    }
                    builder.c(jsonReader.nextString());
                }
                jsonReader.endObject();
                return builder.a();
            }
            case 19: return JsonCodecs.readArray(jsonReader);
            // Reads a binary image object. name is required as a string, size and baseAddress are
            // read as longs, and uuid is Base64 decoded and turned into a string with
            // CrashlyticsReport.a as the charset. Keys may arrive in any order, and unknown ones
            // are skipped.
            case 20: {
                JsonSettings settings = JsonCodecs.settings;
                com.google.firebase.crashlytics.internal.model.n_2.a_2 builder = new com.google.firebase.crashlytics.internal.model.n_2.a_2();
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String name = jsonReader.nextName();
                    switch (name) {
                        case "name": {
                            String value = jsonReader.nextString();
                            Objects.requireNonNull(value, "Null name");
                            builder.c = value;
                            continue;
                        }
                        case "size":
                            builder.b = jsonReader.nextLong();
                            continue;
                        case "uuid": {
                            byte[] bytes = Base64.decode(jsonReader.nextString(), 2);
                            builder.d = new String(bytes, CrashlyticsReport.a);
                            continue;
                        }
                        case "baseAddress":
                            builder.a = jsonReader.nextLong();
                            continue;
                        default:
                            jsonReader.skipValue();
                            continue;
                    }
                }
                jsonReader.endObject();
                return builder.a();
            }
            // Kinds 21 to 23 and any other kind share the generic value reader.
            case 21:
            case 22:
            case 23:
                return JsonCodecs.readValue(jsonReader);
            default: return JsonCodecs.readValue(jsonReader);
        }
    }

    @Override
    public final void handle(ReportEvent reportEvent) {
        ResultMapper mapper = Holder.RESULT_MAPPER;
    }

    @Override
    public final void onFailure(Exception exc) {
    }

    @Override
    public final String provideName(Object obj) {
        switch (kind) {
            // Gives the target SDK as decimal text; for example, 33 gives "33". Returns an empty
            // string when no ApplicationInfo is available.
            case 14: ApplicationInfo applicationInfo = ((Context) obj).getApplicationInfo(); return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
            default:
                Context context = (Context) obj;
                // Features are checked in a fixed order, so a device reporting both television and
                // watch is reported as tv. embedded is only checked on SDK 26 and later, and a
                // device matching none of them yields an empty string.
                PackageManager packageManager = context.getPackageManager(); return packageManager.hasSystemFeature("android.hardware.type.television") ? "tv" : packageManager.hasSystemFeature("android.hardware.type.watch") ? "watch" : packageManager.hasSystemFeature("android.hardware.type.automotive") ? "auto" : (Build.VERSION.SDK_INT < 26 || !packageManager.hasSystemFeature("android.hardware.type.embedded")) ? "" : "embedded";
        }
    }

    /**
     * Decodes the whole stream as UTF-8 in chunks of 4096 characters and returns the accumulated
     * text. The stream is not closed here, and I/O errors are rethrown unchecked.
     */
    @Override
    public final Object parse(InputStream inputStream) {
        try {
            int marker = BuildInfo.INIT_MARKER;
            int platformMarker = Platform.INIT_MARKER;
            Charset charset = Charset.forName("utf-8");
            TextBuilder builder = new TextBuilder();
            Reader reader = new InputStreamReader(inputStream, charset == null ? Charset.defaultCharset() : charset);
            char[] buffer = new char[4096];
            while (true) {
                int read = reader.read(buffer);
                // read returns -1 only at end of stream, so a short read just loops again.
                if (-1 == read) {
                    return builder.toString();
                }
                builder.write(buffer, 0, read);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final Object apply(Object obj) {
        boolean z = true;
        switch (kind) {
            // Kinds 0 to 4 forward to a single call on the database or statement. Kind 2 ignores
            // the database and yields null.
            case 0: return ((SupportSQLiteDatabase) obj).I();
            case 1: return ((SupportSQLiteDatabase) obj).B();
            case 2: {
                SupportSQLiteDatabase database = (SupportSQLiteDatabase) obj;
                return null;
            }
            case 3: return ((SupportSQLiteDatabase) obj).c();
            case 4: return ((SupportSQLiteStatement) obj).Y();
            case 5: {
                List<EventBatch.Item> list = (List) obj;
                String tag = EventBatch.TAG;
                // A null list is returned as null, not as an empty list.
                if (list == null) { return list; }
                // The capacity comes from collectionSizeOrDefault, with 10 as the fallback. Items
                // are converted in list order.
                ArrayList arrayList = new ArrayList(CollectionUtilsKt.collectionSizeOrDefault(list, 10));
                for (EventBatch.Item item : list) {
                    arrayList.add(item.convert());
                }
                return arrayList;
            }
            case 8: {
                SQLiteDatabase database = (SQLiteDatabase) obj;
                Encoding encoding = CursorQueries.ENCODING;
                // Lists each transport context that has at least one event, with distinct removing
                // repeats produced by the join. Rows are mapped by CONTEXT_ROW_MAPPER, with
                // columns id, backend name, priority and extras in that order.
                return (List) CursorQueries.withCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), ResultMapper.CONTEXT_ROW_MAPPER);
            }
            case 9: {
                Throwable th = (Throwable) obj;
                Encoding encoding = CursorQueries.ENCODING;
                // Wraps the cause in a SynchronizationException with an open-timeout message. This
                // kind never returns normally.
                throw new SynchronizationException("Timed out while trying to open db.", th);
            }
            case 10: {
                Cursor cursor = (Cursor) obj;
                Encoding encoding = CursorQueries.ENCODING;
                ArrayList arrayList2 = new ArrayList();
                // Column 0, the id, is not read. The backend name, priority and extras come from
                // columns 1 to 3.
                while (cursor.moveToNext()) {
                    TransportContext.Builder builder = TransportContext.builder();
                    builder.setBackendName(cursor.getString(1));
                    Priority priority = PriorityMapper.valueOf(cursor.getInt(2));
                    AutoTransportContext.Builder autoBuilder = (AutoTransportContext.Builder) builder;
                    autoBuilder.priority = priority;
                    String string = cursor.getString(3);
                    // Extras are stored as Base64 text with default flags. A null column stays
                    // null instead of becoming an empty array.
                    autoBuilder.extras = string == null ? null : Base64.decode(string, 0);
                    arrayList2.add(builder.build());
                }
                return arrayList2;
            }
            case 11: {
                Cursor cursor = (Cursor) obj;
                Encoding encoding = CursorQueries.ENCODING;
                // Returns the first column of the first row as a Long, or null when the cursor has
                // no rows.
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : null;
            }
            case 12: {
                Cursor cursor2 = (Cursor) obj;
                Encoding encoding = CursorQueries.ENCODING;
                // Uses the row count instead of moving the cursor. For example, a count of 3 gives
                // true and a count of 0 gives false.
                if (cursor2.getCount() <= 0) {
                    z = false;
                }
                return Boolean.valueOf(z);
            }
            default:
                // Every other kind, including 7, reports whether the cursor could move to a next
                // row, and advances it as a side effect.
                return ((Cursor) obj).moveToNext();
        }
    }

    /**
     * Fades the splash view from opaque to transparent over 400 ms with an accelerating curve.
     * AnimatorEndListener is given the view to act on when the animation ends.
     */
    public final void fadeOutSplashScreen(SplashScreenView splashScreenView) {
        int i = LoginAuthenticatorActivity.INIT_MARKER;
        Intrinsics.checkNotNullParameter(splashScreenView, "splashScreenView");
        ObjectAnimator objectAnimatorOfFloat = ObjectAnimator.ofFloat(splashScreenView.getView(), View.ALPHA, 1.0f, 0.0f);
        objectAnimatorOfFloat.setInterpolator(new AccelerateInterpolator());
        objectAnimatorOfFloat.setDuration(400L);
        objectAnimatorOfFloat.addListener(new AnimatorEndListener(splashScreenView));
        objectAnimatorOfFloat.start();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
