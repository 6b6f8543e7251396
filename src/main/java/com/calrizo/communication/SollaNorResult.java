package com.calrizo.communication;

import com.calrizo.objects.File;

/**
 * Result of createSollaNor: the folder and whether the server had to create it.
 */
@Deprecated
public final class SollaNorResult {
    public File backupFolder;
    public boolean created;

    public SollaNorResult(File backupFolder, boolean created) {
        this.backupFolder = backupFolder;
        this.created = created;
    }
}
