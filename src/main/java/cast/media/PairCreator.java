package cast.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class PairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String first = null;
        int end = SafeParcelReader.s(parcel);
        String second = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char c = (char)header;
            if (c != '\u0002') {
                if (c != '\u0003') {
                    SafeParcelReader.r(parcel, header);
                    continue;
                }
                second = SafeParcelReader.e(parcel, header);
                continue;
            }
            first = SafeParcelReader.e(parcel, header);
        }
        SafeParcelReader.i(parcel, end);
        return new StringPair(first, second);
    }

    @Override
    public final Object[] newArray(int size) {
        return new StringPair[size];
    }
}
