/*
 * Immutable value describing one music home menu entry: a MusicMetaData type, an int icon id, a
 * title and a view item id. Equality, hashing and toString all cover these four fields. As a
 * result, two entries built with the same arguments can stand in for each other as map keys or
 * list entries.
 */
package app.explorer.items;

import android.support.v4.media.d_2;

import com.calrizo.music.utils.MusicMetaData;

import kotlin.jvm.internal.Intrinsics;

public final class MusicHomeMenuItem {
    public final int iconId;

    public final MusicMetaData type;

    public final String title;

    public final long viewItemId;

    public final int hashCode() {
        // Starts from the type's hash times 31, then passes the running value with iconId and then
        // title through two helpers, and finally adds the hash of viewItemId.
        int result = this.type.hashCode() * 31;
        result = android.support.v4.media.a_2.g(this.iconId, result, 31);
        result = d_2.b(this.title, result, 31);
        return result + Long.hashCode(this.viewItemId);
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof MusicHomeMenuItem)) {
                return false;
            } else if (((MusicHomeMenuItem) other).type != this.type) {
                return false;
            } else if (((MusicHomeMenuItem) other).iconId != this.iconId) {
                return false;
            } else if (!Intrinsics.areEqual(this.title, ((MusicHomeMenuItem) other).title)) {
                return false;
            } else if (((MusicHomeMenuItem) other).viewItemId != this.viewItemId) {
                return false;
            }
        }

        return true;
    }

    public final String toString() {
        MusicMetaData type = this.type;
        int iconId = this.iconId;
        String title = this.title;
        long viewItemId = this.viewItemId;
        StringBuilder builder = new StringBuilder();
        builder.append("MusicHomeMenuItem(type=");
        builder.append(type);
        builder.append(", iconId=");
        builder.append(iconId);
        builder.append(", title=");
        builder.append(title);
        builder.append(", viewItemId=");
        builder.append(viewItemId);
        builder.append(')');
        return builder.toString();
    }

    public MusicHomeMenuItem(MusicMetaData type, int iconId, String title, long viewItemId) {
        super();
        // Construction fails when type or title is null; iconId and viewItemId accept any value.
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(title, "title");
        this.type = type;
        this.iconId = iconId;
        this.title = title;
        this.viewItemId = viewItemId;
    }
}
