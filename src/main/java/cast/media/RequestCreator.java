package cast.media;

import android.os.Parcel;
import android.os.Parcelable;

import castinternal.ValueParser;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class RequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        MediaLoadRequestData mediaLoadRequestData = null;
        int end = SafeParcelReader.s(parcel);
        String value = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char c = (char)header;
            if (c != '\u0002') {
                if (c != '\u0003') {
                    SafeParcelReader.r(parcel, header);
                    continue;
                }
                value = SafeParcelReader.e(parcel, header);
                continue;
            }
            mediaLoadRequestData = SafeParcelReader.d(parcel, header, MediaLoadRequestData.CREATOR);
        }
        SafeParcelReader.i(parcel, end);
        return new ReferenceValue(mediaLoadRequestData, ValueParser.parse(value));
    }

    @Override
    public final Object[] newArray(int size) {
        return new ReferenceValue[size];
    }
}
