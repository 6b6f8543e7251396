package filestate;

import android.content.Context;

import com.calrizo.briefcase.domain.entity.FileEntity;
import com.calrizo.core.data.local.CalrizoDatabase;
import com.calrizo.objects.File;

import org.koin.java.KoinJavaComponent;

/**
 * Keeps the cached file list in step with a changed share: the file's row in tbl_file_list takes
 * its new share state (None, Private or Public, as the server's file listing names it).
 */
public final class FileSharing {
    private FileSharing() {
    }

    public static void updateShareState(Context context, File file) {
        FileEntity entity = new FileEntity();
        entity.fromFile(file);
        KoinJavaComponent.<CalrizoDatabase>get(CalrizoDatabase.class).getOpenHelper().getWritableDatabase()
                .execSQL("UPDATE tbl_file_list SET share_type = ? WHERE unique_id = ?", new Object[] {entity.getShareType().getType(), file.getId()});
    }
}
