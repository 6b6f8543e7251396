package cast.media.control;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

import com.google.android.gms.cast.framework.media.NotificationOptions;

public final class NotificationConfigCreator implements Parcelable.Creator<NotificationOptions> {

    @Override
    public final NotificationOptions[] newArray(int size) {
        return new NotificationOptions[size];
    }

    @Override
    public final NotificationOptions createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int a = 0, b = 0, c = 0, d = 0, e = 0, f = 0, g = 0, 
            h = 0, i = 0, j = 0, k = 0, l = 0, 
            m = 0, n = 0, o = 0, p = 0, q = 0, 
            r = 0, s = 0, t = 0, u = 0, v = 0, 
            w = 0, x = 0, y = 0, z = 0, A = 0;
        long length = 0;
        String title = null;
        ArrayList<String> arr = null;
        IBinder scope = null;
        int[] arr2 = null;
        while (parcel.dataPosition() < end) {
            int flag = parcel.readInt();
            switch ((char) flag) {
                case '\u0002':
                    arr = SafeParcelReader.createStringList(parcel, flag);
                    break;
                case '\u0003':
                    arr2 = SafeParcelReader.createIntArray(parcel, flag);
                    break;
                case '\u0004':
                    length = SafeParcelReader.readLong(parcel, flag);
                    break;
                case '\u0005':
                    title = SafeParcelReader.createString(parcel, flag);
                    break;
                case '\u0006':
                    a = SafeParcelReader.readInt(parcel, flag);
                    break;
                case '\u0007':
                    b = SafeParcelReader.readInt(parcel, flag);
                    break;
                case '\b':
                    c = SafeParcelReader.readInt(parcel, flag);
                    break;
                case '\t':
                    d = SafeParcelReader.readInt(parcel, flag);
                    break;
                case '\n':
                    e = SafeParcelReader.readInt(parcel, flag);
                    break;
                case 11:
                    f = SafeParcelReader.readInt(parcel, flag);
                    break;
                case '\f':
                    g = SafeParcelReader.readInt(parcel, flag);
                    break;
                case '\r':
                    h = SafeParcelReader.readInt(parcel, flag);
                    break;
                case 14:
                    i = SafeParcelReader.readInt(parcel, flag);
                    break;
                case 15:
                    j = SafeParcelReader.readInt(parcel, flag);
                    break;
                case 16:
                    k = SafeParcelReader.readInt(parcel, flag);
                    break;
                case '\u0011':
                    l = SafeParcelReader.readInt(parcel, flag);
                    break;
                case '\u0012':
                    m = SafeParcelReader.readInt(parcel, flag);
                    break;
                case '\u0013':
                    n = SafeParcelReader.readInt(parcel, flag);
                    break;
                case '\u0014':
                    o = SafeParcelReader.readInt(parcel, flag);
                    break;
                case '\u0015':
                    p = SafeParcelReader.readInt(parcel, flag);
                    break;
                case '\u0016':
                    q = SafeParcelReader.readInt(parcel, flag);
                    break;
                case '\u0017':
                    r = SafeParcelReader.readInt(parcel, flag);
                    break;
                case '\u0018':
                    s = SafeParcelReader.readInt(parcel, flag);
                    break;
                case 25:
                    t = SafeParcelReader.readInt(parcel, flag);
                    break;
                case 26:
                    u = SafeParcelReader.readInt(parcel, flag);
                    break;
                case 27:
                    v = SafeParcelReader.readInt(parcel, flag);
                    break;
                case 28:
                    w = SafeParcelReader.readInt(parcel, flag);
                    break;
                case 29:
                    x = SafeParcelReader.readInt(parcel, flag);
                    break;
                case 30:
                    y = SafeParcelReader.readInt(parcel, flag);
                    break;
                case 31:
                    z = SafeParcelReader.readInt(parcel, flag);
                    break;
                case ' ':
                    A = SafeParcelReader.readInt(parcel, flag);
                    break;
                case '!':
                    scope = SafeParcelReader.readIBinder(parcel, flag);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, flag);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new NotificationOptions(arr, arr2, length, title,
                a, b, c, d,
                e, f, g, h,
                i, j, k, l,
                m, n, o, p,
                q, r, s, t,
                u, v, w, x,
                y, z, A, scope, false, false);
    }
}
