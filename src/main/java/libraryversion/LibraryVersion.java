/*
 * Immutable value pairing a library name with a version string, both required non-null at
 * construction; equality, hashing and the text form all come from those two fields.
 */
package libraryversion;

import util.StringUtil;

import java.util.Objects;

public final class LibraryVersion extends LibraryInfo {

    public final String libraryName;

    public final String version;

    @Override
    public final String getLibraryName() {
        return libraryName;
    }

    @Override
    public final String getVersion() {
        return version;
    }

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = (String) Objects.requireNonNull(libraryName, "Null libraryName");
        this.version = (String) Objects.requireNonNull(version, "Null version");
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any LibraryInfo is equal when its getters return the same name and version, not only
        // another LibraryVersion.
        if (obj instanceof LibraryInfo) {
            LibraryInfo libraryInfo = (LibraryInfo) obj;
            if (!libraryName.equals(libraryInfo.getLibraryName()) || !version.equals(libraryInfo.getVersion())) {
                return false;
            }
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Mixes the two field hashes with the multiplier 1000003, so equal name and version always
        // give equal hashes.
        return (((libraryName.hashCode() ^ 1000003) * 1000003) ^ version.hashCode());
    }

    public final String toString() {
        StringBuilder builder = StringUtil.newBuilder("LibraryVersion{libraryName=");
        builder.append(libraryName);
        builder.append(", version=");
        return StringUtil.appendAndBuild(builder, version, "}");
    }
}
