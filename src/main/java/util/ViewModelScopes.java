package util;

import android.content.Context;

import java.io.File;

/**
 * R8's merged facade under this name: the app's legacy backup file helpers that the Koin
 * definitions and the session store call.
 */
public final class ViewModelScopes {

    private ViewModelScopes() {
    }

    /**
     * The directory that holds the legacy backup files of one account, under the app's private
     * files directory; created when missing so that a database can be opened in it.
     */
    public static File backupDirectory(Context context, int accountId) {
        File directory = new File(new File(new File(context.getFilesDir(), "accounts"), String.valueOf(accountId)), "backup");
        if (!directory.isDirectory()) {
            directory.mkdirs();
        }
        return directory;
    }
}
