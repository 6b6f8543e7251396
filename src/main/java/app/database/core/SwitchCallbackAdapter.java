/*
 * Another callback whose behaviour is chosen by kind. apply maps a database, statement or cursor
 * to a value, joins blobs, or encodes a crash report. deserialize reads JSON objects, arrays and
 * thread records, and provideName reports the minimum SDK or the installer package. convert builds
 * a StreamInfo from a JSON object, and parse reads a stream fully into bytes. Each static constant
 * fixes the kind for one role, while convert and parse ignore kind.
 */
package app.database.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.util.JsonReader;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.calrizo.communication.RequestExecutor;
import com.calrizo.communication.StreamParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Objects;

import c5.CursorQueries;
import d9.JsonCodecs;
import dh.StreamInfo;
import g9.ReportEncoder;
import m9.JsonSettings;
import o.Function;
import org.json.JSONException;
import org.json.JSONObject;
import r4.Encoding;
import r4.Transformer;
import libraryversion.VersionComponents;
import wj.BuildInfo;
import xj.ByteBuilder;
import z1.SupportSQLiteDatabase;
import z1.SupportSQLiteStatement;

public final class SwitchCallbackAdapter implements Function, CursorQueries.CursorMapper, TextInputLayout.f_2, VersionComponents.NameProvider, JsonCodecs.Deserializer, Transformer, RequestExecutor.JsonConverter, StreamParser {

    public static final SwitchCallbackAdapter CONNECTION_MAPPER = new SwitchCallbackAdapter(0);
    public static final SwitchCallbackAdapter STATEMENT_MAPPER = new SwitchCallbackAdapter(1);
    public static final SwitchCallbackAdapter COUNT_READER = new SwitchCallbackAdapter(2);
    public static final SwitchCallbackAdapter LOCK_TIMEOUT_MAPPER = new SwitchCallbackAdapter(3);
    public static final SwitchCallbackAdapter BLOB_CONCATENATOR = new SwitchCallbackAdapter(4);
    public static final SwitchCallbackAdapter PAYLOAD_ENCODER = new SwitchCallbackAdapter(5);
    public static final SwitchCallbackAdapter MIN_SDK_READER = new SwitchCallbackAdapter(6);
    public static final SwitchCallbackAdapter INSTALLER_READER = new SwitchCallbackAdapter(7);
    public static final SwitchCallbackAdapter OBJECT_PARSER = new SwitchCallbackAdapter(8);
    public static final SwitchCallbackAdapter ARRAY_PARSER = new SwitchCallbackAdapter(9);
    public static final SwitchCallbackAdapter THREAD_PARSER = new SwitchCallbackAdapter(10);
    public static final SwitchCallbackAdapter FRAME_PARSER = new SwitchCallbackAdapter(11);
    public static final SwitchCallbackAdapter JSON_CONVERTER = new SwitchCallbackAdapter(12);
    public static final SwitchCallbackAdapter STREAM_READER = new SwitchCallbackAdapter(13);

    public static final SwitchCallbackAdapter TEXT_INPUT_ADAPTER = new SwitchCallbackAdapter(14);
    /**
     * Drives the switches in deserialize, provideName and apply. A value without its own case
     * takes the default branch; for example, PAYLOAD_ENCODER's 5 reaches the report encoder in
     * apply.
     */
    public final int kind;

    public SwitchCallbackAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object deserialize(JsonReader jsonReader) throws IOException {
        switch (kind) {
            case 8: return JsonCodecs.readObject(jsonReader);
            case 9: return JsonCodecs.readArray(jsonReader);
            // Reads a thread object. frames is parsed as a list, name is read as a string,
            // importance is read as an int, and other keys are skipped.
            case 10: {
                JsonSettings settings = JsonCodecs.settings;
                com.google.firebase.crashlytics.internal.model.p.b_2 builder = new com.google.firebase.crashlytics.internal.model.p.b_2();
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String name = jsonReader.nextName();
                    switch (name) {
                        case "frames":
                            // FRAME_PARSER has kind 11, so each frame goes through the generic
                            // value reader below.
                            builder.c = JsonCodecs.readListWith(jsonReader, FRAME_PARSER);
                            continue;
                        case "name": {
                            String value = jsonReader.nextString();
                            Objects.requireNonNull(value, "Null name");
                            builder.a = value;
                            continue;
                        }
                        case "importance":
                            builder.b = jsonReader.nextInt();
                            continue;
                        default:
                            jsonReader.skipValue();
                            continue;
                    }
                }
                jsonReader.endObject();
                return builder.a();
            }
            case 11:
            case 12:
            case 13:
            // Kinds 11 to 13 and all others use the generic value reader.
            default: return JsonCodecs.readValue(jsonReader);
        }
    }

    @Override
    public final String provideName(Object obj) {
        switch (kind) {
            // Gives the minimum SDK as decimal text, or an empty string when ApplicationInfo is
            // null.
            case 6: ApplicationInfo applicationInfo = ((Context) obj).getApplicationInfo(); return applicationInfo != null ? String.valueOf(applicationInfo.minSdkVersion) : "";
            // Any other kind reports this app's installer package, passed through
            // FirebaseCommonRegistrar.a. Returns an empty string when no installer is recorded.
            default: Context context = (Context) obj; String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName()); return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
        }
    }

    /**
     * Every listed key is required, because getString, getLong and getInt throw JSONException when
     * a key is missing or cannot be coerced. A partial object therefore yields no StreamInfo.
     */
    @Override
    public final Object convert(JSONObject jSONObject) throws JSONException {
        StreamInfo streamInfo = new StreamInfo();
        streamInfo.indexUrl = jSONObject.getString("IndexUrl");
        streamInfo.snapshotUrl = jSONObject.getString("SnapshotUrl");
        streamInfo.stopUrl = jSONObject.getString("StopUrl");
        streamInfo.duration = jSONObject.getLong("Duration");
        streamInfo.width = jSONObject.getInt("Width");
        streamInfo.height = jSONObject.getInt("Height");
        return streamInfo;
    }

    @Override
    public final Object apply(Object obj) {
        int i = 0;
        switch (kind) {
            case 0: return ((SupportSQLiteDatabase) obj).m();
            case 1: return ((SupportSQLiteStatement) obj).s();
            // Returns the first column of the first row, or 0 when there is no row. This differs
            // from LONG_READER, which returns null in that case.
            case 2: Cursor cursor = (Cursor) obj; Encoding encoding = CursorQueries.ENCODING; return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : 0L;
            // Turns a lock timeout cause into a SynchronizationException, so this kind never
            // returns normally.
            case 3: Throwable th = (Throwable) obj; Encoding encoding2 = CursorQueries.ENCODING; throw new SynchronizationException("Timed out while trying to acquire the lock.", th);
            case 4:
                Cursor cursor2 = (Cursor) obj; Encoding encoding3 = CursorQueries.ENCODING;
                // Works in two passes. The first pass collects each row's blob from column 0 and
                // totals their lengths; the second allocates one array of that size and copies the
                // blobs in row order. For rows of 3 and 5 bytes, the result is 8 bytes, with the
                // first 3 from row one.
                ArrayList arrayList = new ArrayList(); int i2 = 0;
                while (cursor2.moveToNext()) { byte[] blob = cursor2.getBlob(0); arrayList.add(blob); i2 += blob.length; }
                byte[] bArr = new byte[i2]; int i3 = 0;
                while (i < arrayList.size()) { byte[] bArr2 = (byte[]) arrayList.get(i); System.arraycopy((Object) bArr2, 0, (Object) bArr, i3, bArr2.length); i3 += bArr2.length; i++; }
                return bArr;
            // Kind 5 and any other unmatched kind encode the report to text and return its UTF-8
            // bytes.
            default: return ReportEncoder.DEFAULT.encode((CrashlyticsReport) obj).getBytes(Charset.forName("UTF-8"));
        }
    }

    /**
     * Reads until end of stream in chunks of 4096 bytes and returns every byte read. The stream is
     * not closed here, and I/O errors are rethrown unchecked.
     */
    @Override
    public final Object parse(InputStream inputStream) {
        try {
            int marker = BuildInfo.INIT_MARKER;
            ByteBuilder builder = new ByteBuilder();
            byte[] buffer = new byte[4096];
            while (true) {
                int read = inputStream.read(buffer);
                if (-1 == read) {
                    return builder.toByteArray();
                }
                builder.write(buffer, 0, read);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
