package filetransfer.mapping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.backup.BackupSet;
import backup.dto.BackupSetDto;

import org.junit.Test;

/**
 * The rules the devices list rests on, as the backup-set mapper reads the server's records:
 * unlinked (inactive) devices, devices mid-backup, finished ones, and sets with no backup folder.
 */
public class FileConverterTest {
    private static BackupSet read(boolean active, String fileId, long position, long size, String lastModified) {
        return (BackupSet) new FileConverter().convert(new BackupSetDto("u1", "c1", fileId, "Phone", active,
                "2024-01-02T03:04:05", lastModified, position, 0, size, "MAC", false, false));
    }

    @Test
    public void statesFollowActiveFlagAndProgress() {
        BackupSet unlinked = read(false, "f1", 10, 10, "2024-01-02T03:04:05");
        assertEquals(1, unlinked.state);
        assertEquals(0, unlinked.getStatus());
        BackupSet sending = read(true, "f1", 5, 10, "2024-01-02T03:04:05");
        assertEquals(2, sending.state);
        assertEquals(3, sending.getStatus());
        assertTrue(sending.isMac);
    }

    /** A set written back to its record reads again with the same dates. */
    @Test
    public void datesSurviveARoundTrip() {
        FileConverter converter = new FileConverter();
        BackupSet set = (BackupSet) converter.convert(new BackupSetDto("u1", "c1", "f1", "Phone", true,
                "Tue, 02 Jan 2024 03:04:05", "Wed, 03 Jan 2024 04:05:06", 0, 0, 10, "WIN", false, false));
        BackupSet again = (BackupSet) converter.convert(converter.convertBack(set));
        assertEquals(set.lastSeen, again.lastSeen);
        assertEquals(set.lastModifiedBackup, again.lastModifiedBackup);
        assertTrue(again.lastSeen != null && again.lastModifiedBackup != null);
    }

    @Test
    public void onlyASetWithoutBackupFolderIsRemovable() {
        assertTrue(read(true, null, 0, 0, "").isRemovable());
        assertFalse(read(true, "f1", 0, 0, "").isRemovable());
        assertEquals("f1", read(true, "f1", 0, 0, "").getId());
    }
}
