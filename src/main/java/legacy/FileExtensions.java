package legacy;

import android.content.Context;

import com.calrizo.objects.File;

/**
 * Builds the file objects the legacy screens start from.
 */
public final class FileExtensions {

    private FileExtensions() {
    }

    /**
     * The briefcase root folder of the given account: a directory under the account's briefcase
     * root id. A null account has no root.
     */
    public static File createFile(Context context, DeviceInfoProvider account) {
        if (account == null) {
            throw new IllegalStateException("No signed-in account for the briefcase root");
        }
        return File.newRootFile(account.accountId, account.briefcaseRootId, File.ROOT_TYPE_BRIEFCASE, "");
    }
}
