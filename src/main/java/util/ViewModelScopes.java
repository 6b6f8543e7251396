package util;

import android.content.Context;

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
}
