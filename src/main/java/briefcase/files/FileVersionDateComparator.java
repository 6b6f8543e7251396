/*
 * A raw Comparator over FileVersionEntity values that compares their version dates.
 */
package briefcase.files;

import com.calrizo.briefcase.domain.entity.FileVersionEntity;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders file versions by date, newest first.
public final class FileVersionDateComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        // The arguments are swapped to invert the order. compareValues ranks null below any date,
        // so null dates sort last, and an argument that is not a FileVersionEntity fails the cast.
        return ComparisonsKt.compareValues(((FileVersionEntity) obj2).getVersionDate(), ((FileVersionEntity) obj).getVersionDate());
    }
}
