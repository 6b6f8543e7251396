/*
 * Produces a user agent string listing libraries as name/version pairs. The set given at
 * construction is joined once into description; getUserAgent appends whatever LibraryInfo entries
 * the shared CallbackHolder's set holds at call time, or returns description alone when that set
 * is empty.
 */
package libraryversion;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class VersionListInfo implements UserAgentProvider {
    public final String description;
    public final CallbackHolder source;

    public static String joinLibraries(Set<LibraryInfo> libsInfo) {
        // Example: entries a with 1.0 and b with 2.1 join to a/1.0 b/2.1; order follows the set's
        // iteration, and an empty set gives an empty string.
        StringBuilder sb = new StringBuilder();
        Iterator<LibraryInfo> iterator = libsInfo.iterator();
        while (iterator.hasNext()) {
            LibraryInfo library = iterator.next();
            sb.append(library.getLibraryName());
            sb.append('/');
            sb.append(library.getVersion());
            if (iterator.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    public VersionListInfo(Set<LibraryInfo> setLibs, CallbackHolder upInfo) {
        this.description = joinLibraries(setLibs);
        this.source = upInfo;
    }

    @Override
    public final String getUserAgent() {
        Set<LibraryInfo> registered;
        // The holder must be the no-argument kind, whose implementation is a Set; each read holds
        // that set's own lock.
        synchronized (source.implementation) {
            registered = Collections.unmodifiableSet((Set<LibraryInfo>) source.implementation);
        }
        if (registered.isEmpty()) {
            return description;
        }
        Set<LibraryInfo> current;
        String joined;
        synchronized (source.implementation) {
            current = Collections.unmodifiableSet((Set<LibraryInfo>) source.implementation);
            joined = joinLibraries(current);
        }
        return joined.isEmpty() ? description : description + ' ' + joined;
    }
}
