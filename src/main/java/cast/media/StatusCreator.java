/*
 * Rebuilds a MediaStatus from a parcel. A loop reads one int header per field until the data
 * position reaches the end offset and dispatches on the header's low 16 bits as the field id.
 * Field 2 is read as a float, fields 10 and 13 as strings, and fields 3 to 9, 11 and 12 as ints.
 * Unknown ids go to the reader's default call. Fields absent from the parcel keep 0, 0.0f or null
 * in the result.
 */
package cast.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.s(parcel);
        int field3 = 0;
        int field4 = 0;
        int field5 = 0;
        int field6 = 0;
        int field7 = 0;
        int field8 = 0;
        int field9 = 0;
        int field11 = 0;
        int field12 = 0;
        String field10 = null;
        String field13 = null;
        float field2 = 0.0f;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting the header to char keeps only its low 16 bits. For example, header
            // 0x00040003 gives field id 3.
            switch ((char)header) {
                default: {
                    SafeParcelReader.r(parcel, header);
                    continue;
                }
                case 13: {
                    field13 = SafeParcelReader.e(parcel, header);
                    continue;
                }
                case 12: {
                    field12 = SafeParcelReader.o(parcel, header);
                    continue;
                }
                case 11: {
                    field11 = SafeParcelReader.o(parcel, header);
                    continue;
                }
                case 10: {
                    field10 = SafeParcelReader.e(parcel, header);
                    continue;
                }
                case 9: {
                    field9 = SafeParcelReader.o(parcel, header);
                    continue;
                }
                case 8: {
                    field8 = SafeParcelReader.o(parcel, header);
                    continue;
                }
                case 7: {
                    field7 = SafeParcelReader.o(parcel, header);
                    continue;
                }
                case 6: {
                    field6 = SafeParcelReader.o(parcel, header);
                    continue;
                }
                case 5: {
                    field5 = SafeParcelReader.o(parcel, header);
                    continue;
                }
                case 4: {
                    field4 = SafeParcelReader.o(parcel, header);
                    continue;
                }
                case 3: {
                    field3 = SafeParcelReader.o(parcel, header);
                    continue;
                }
                // Case 2 has no body, so it falls out of the switch to the float read below. Every
                // other case continues the loop first, so only id 2 reaches that read.
                case 2: 
            }
            field2 = SafeParcelReader.m(parcel, header);
        }
        SafeParcelReader.i(parcel, end);
        // Arguments are passed in field id order from 2 to 13.
        return new MediaStatus(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MediaStatus[size];
    }
}
