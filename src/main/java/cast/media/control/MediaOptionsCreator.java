package cast.media.control;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class MediaOptionsCreator implements Parcelable.Creator<SessionOptions> {

    @Override
    public final SessionOptions[] newArray(int a) { return new SessionOptions[a]; }

    @Override
    public final SessionOptions createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean a = false, b = false;
        String host = null, session = null;
        IBinder scope = null;
        NotificationConfig notify  = null;
        while (parcel.dataPosition() < end) {
            int flag = parcel.readInt();
            switch ((char) flag) {
                case '\u0002':
                    host = SafeParcelReader.createString(parcel, flag);
                    break;
                case '\u0003':
                    session = SafeParcelReader.createString(parcel, flag);
                    break;
                case '\u0004':
                    scope = SafeParcelReader.readIBinder(parcel, flag);
                    break;
                case '\u0005':
                    notify = SafeParcelReader.createParcelable(parcel, flag, NotificationConfig.CREATOR);
                    break;
                case '\u0006':
                    a = SafeParcelReader.readBoolean(parcel, flag);
                    break;
                case '\u0007':
                    b = SafeParcelReader.readBoolean(parcel, flag);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, flag);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SessionOptions(host, session, scope,
                notify, a, b);
    }
}
