/*
 * Backup kinds, each with the string used to tag its work, plus a map from constant name to
 * constant.
 */
package backup;

import kotlin.collections.MapsKt;

import java.util.LinkedHashMap;

public enum BackupTag {
    AUTO("tag_auto_backup"),
    MANUAL("tag_manual_backup"),
    NONE("no_tag");

    public final String tag;
    public static final LinkedHashMap byName;
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {}
    }

    static {
        BackupTag[] values = values();
        int arrayCapacity = values.length;
        int capacity = MapsKt.mapCapacity(arrayCapacity);
        // Whatever mapCapacity returns for the three constants, the map starts with a capacity of
        // at least 16.
        int arrayCapacity2 = capacity < 16 ? 16 : capacity;
        LinkedHashMap map = new LinkedHashMap(arrayCapacity2);
        BackupTag[] backupTagArr = values;
        for (BackupTag backupTag : backupTagArr) {
            String name = backupTag.name();
            // Keys are constant names such as AUTO, not tag strings such as tag_auto_backup.
            map.put(name, backupTag);
        }
        byName = map;
    }

    private BackupTag(String str) {
        this.tag = str;
    }
}
