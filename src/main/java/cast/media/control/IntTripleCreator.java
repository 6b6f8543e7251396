package cast.media.control;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IntTripleCreator implements Parcelable.Creator<ImageHints> {

    @Override
    public final ImageHints createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int a = 0, b = 0, c = 0;
        while (parcel.dataPosition() < end) {
            int flag = parcel.readInt();
            switch ((char) flag) {
                case '\u0002':
                    a = SafeParcelReader.readInt(parcel, flag);
                    break;
                case '\u0003':
                    b = SafeParcelReader.readInt(parcel, flag);
                    break;
                case '\u0004':
                    c = SafeParcelReader.readInt(parcel, flag);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, flag);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ImageHints(a, b, c);
    }

    @Override
    public final ImageHints[] newArray(int size) {
        return new ImageHints[size];
    }

}
