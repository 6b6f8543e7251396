package sorting;

import app.backup.BackupSet;

import java.util.Comparator;
import java.util.Date;

/**
 * Orders backup sets by how close their date lies to [now]: the most recently backed-up device
 * first; sets with no date go last.
 */
public final class BackupDateComparator implements Comparator<BackupSet> {
    private final Date now;

    public BackupDateComparator(Date now) {
        this.now = now;
    }

    @Override
    public int compare(BackupSet first, BackupSet second) {
        Date a = first.getDate();
        Date b = second.getDate();
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : 1) : -1;
        }
        return Long.compare(Math.abs(now.getTime() - a.getTime()), Math.abs(now.getTime() - b.getTime()));
    }
}
