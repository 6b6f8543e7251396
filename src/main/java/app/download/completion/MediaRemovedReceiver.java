/*
 * Asks the upload service to abort when storage media goes away. Each broadcast is logged first,
 * and only the bad-removal, removed and eject actions go on to start the abort service through the
 * upload launcher's compat start.
 */
package app.download.completion;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.files.FileUploadLauncher;

public final class MediaRemovedReceiver extends BroadcastReceiver {
   @Override
   public final void onReceive(Context context, Intent intent) {
	   Log.i(MediaRemovedReceiver.class.getSimpleName(), "Media removed event received..." + (intent != null ? intent.getAction() : null));
      // Nothing is started without a context, an intent and an action, since all three are needed
      // to match the action and to build the service intent.
      if (context != null && intent != null && intent.getAction() != null) {
         if (intent.getAction().contentEquals("android.intent.action.MEDIA_BAD_REMOVAL") || intent.getAction().contentEquals("android.intent.action.MEDIA_REMOVED") || intent.getAction().contentEquals("android.intent.action.MEDIA_EJECT")) {
            FileUploadLauncher upLauncher = FileUploadLauncher.INSTANCE;
            Intent fileIntent = new Intent("com.calrizo.filetransfer.service.FILE_UPLOAD_MEDIA_REMOVED_ABORT_SERVICE");
            // Setting the package makes the intent explicit, so only a service in this app can
            // receive the abort request.
            fileIntent.setPackage(context.getPackageName());
            upLauncher.startServiceCompat(context, fileIntent);
         }
      }

   }
}
