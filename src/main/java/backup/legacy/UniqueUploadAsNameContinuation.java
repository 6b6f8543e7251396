/*
 * Picks an upload name not yet present in media_files.uploaded_file_name and stores it on the
 * entity. The base comes from the entity's upload-as name with any extension cut off, the
 * extension from its display name; the plain name is tried first, then base(1).ext, base(2).ext
 * and so on, one query per try. Only the entity changes; nothing is written to the table.
 */
package backup.legacy;

import aa.b_2;

import android.database.Cursor;

import com.calrizo.backup.domain.entity.BackupUploadFileEntity;

import files.FileExtensionUtils;

import java.util.Arrays;
import java.util.Locale;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.calrizo.backup.data.legacy.LegacyBackupCrudHelper$findAndUpdateUniqueUploadAsName$2", f = "LegacyBackupCrudHelper.kt", l = {}, m = "invokeSuspend")
public final class UniqueUploadAsNameContinuation extends SuspendLambda implements Function2 {
    public final BackupUploadFileEntity entity;
    public final LegacyBackupCrudHelper helper;

    public UniqueUploadAsNameContinuation(BackupUploadFileEntity entity, LegacyBackupCrudHelper helper, Continuation<? super UniqueUploadAsNameContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.entity = entity;
        this.helper = helper;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new UniqueUploadAsNameContinuation(entity, helper, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((UniqueUploadAsNameContinuation) (Object) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        b_2.E0($result);
        String extension = FileExtensionUtils.getExtension(entity.getDisplayName());
        String baseName = entity.getUploadAsName();
        // A null upload-as name skips these checks, and the concatenation below then turns it into
        // "null" followed by a dot and the extension.
        if (baseName != null) {
            int length = baseName.length();
            // Any NUL character fails the call with IllegalArgumentException before a query is
            // run.
            for (int i = 0; i < length; i++) {
                if (baseName.charAt(i) == '\0') {
                    throw new IllegalArgumentException("Null byte present in file/path name. There are no known legitimate use cases for such data, but several injection attacks may use it");
                }
            }
            // A result of -1 means no extension was found, so the whole name stays as the base.
            int extensionIndex = FileExtensionUtils.indexOfExtension(baseName);
            if (extensionIndex != -1) {
                baseName = baseName.substring(0, extensionIndex);
            }
        }
        String uploadName = baseName + "." + extension;
        int count = 0;
        while (true) {
            boolean isEof;
            String str = "media_files";
            Cursor cursor = helper.database.query(str, new String[]{"uploaded_file_name"}, "uploaded_file_name = ?", new String[]{uploadName}, null, null, null);
            try {
                // On a cursor that has not moved, isAfterLast is true only when it holds no rows,
                // so true means the name is free.
                isEof = cursor.isAfterLast();
            } catch (Throwable th) {
                b_2.K(cursor, th);
                throw th;
            }
            b_2.K(cursor, null);
            if (isEof) {
                entity.setUploadAsName(uploadName);
                return Unit.INSTANCE;
            }
            Object[] objArr = new Object[3];
            // With base "photo" and extension "jpg", taken names lead to photo(1).jpg, then
            // photo(2).jpg; the number is formatted for the default locale.
            count++;
            objArr[0] = baseName;
            objArr[1] = Integer.valueOf(count);
            objArr[2] = extension;
            uploadName = String.format(Locale.getDefault(), "%s(%d).%s", Arrays.copyOf(objArr, 3));
        }
    }
}
