/*
 * Starts the app's own file upload service with an intent that carries the files as ClipData and
 * the target folder entity as an extra. buildClipData wraps a single URI into such a ClipData, and
 * appContext holds the lazily resolved Context that FileSizeLimitCheck uses for its content
 * resolver.
 */
package app.files;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.calrizo.briefcase.domain.entity.FileEntity;

public final class FileUploadLauncher {
    public static final FileUploadLauncher INSTANCE = new FileUploadLauncher();
    public static final kotlin.Lazy appContext = xi.e0_2.v(Context.class);

    public final void startServiceCompat(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= 26) {
            // From API 26 the service is started as a foreground service, which must then call
            // startForeground promptly; earlier versions use a plain startService.
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public final ClipData buildClipData(Uri uri) {
        // Null label and the wildcard MIME type, so the clip names no specific content type.
        return new ClipData(new ClipDescription((CharSequence) null, new String[]{"*/*"}), new ClipData.Item(uri));
    }

    public final void startUpload(Context context, ClipData clipData, FileEntity fileEntity) {
        xi.e0_2.j(clipData, "uploadData");
        xi.e0_2.j(fileEntity, "targetFolder");
        Intent intent = new Intent("com.calrizo.filetransfer.service.FILE_UPLOAD_SERVICE");
        // Limits delivery of the action string to this app's own package.
        intent.setPackage(context.getPackageName());
        intent.setClipData(clipData);
        intent.putExtra("extra_target_file_upload_location", fileEntity);
        // Grant read access to the shared URIs
        intent.addFlags(1);
        startServiceCompat(context, intent);
    }
}
