/*
 * Rebuilds an EntityLookupBlock from a parcel. A loop reads one int header per field until the
 * data position reaches the end offset and dispatches on the header's low 16 bits as the field id.
 * Strings, a string list and a Uri are kept in locals that start null, and unknown ids go to the
 * reader's default call. Fields absent from the parcel stay null in the result.
 */
package cast.media;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import items.TrackItem;

import java.util.ArrayList;

public final class DataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.s(parcel);
        String field2 = null;
        String field3 = null;
        ArrayList<String> field5 = null;
        String field6 = null;
        Uri uri = null;
        String field8 = null;
        String field9 = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting the header to char keeps only its low 16 bits. For example, header
            // 0x00040009 gives field id 9.
            switch ((char)header) {
                default: {
                    SafeParcelReader.r(parcel, header);
                    continue;
                }
                case 9: {
                    field9 = SafeParcelReader.e(parcel, header);
                    continue;
                }
                case 8: {
                    field8 = SafeParcelReader.e(parcel, header);
                    continue;
                }
                case 7: {
                    uri = SafeParcelReader.d(parcel, header, Uri.CREATOR);
                    continue;
                }
                case 6: {
                    field6 = SafeParcelReader.e(parcel, header);
                    continue;
                }
                case 5: {
                    field5 = SafeParcelReader.f(parcel, header);
                    continue;
                }
                case 4: {
                    // Field 4 is read with the TrackItem creator, but the result is not kept. It
                    // is not passed to the EntityLookupBlock.
                    SafeParcelReader.h(parcel, header, TrackItem.CREATOR);
                    continue;
                }
                case 3: {
                    field3 = SafeParcelReader.e(parcel, header);
                    continue;
                }
                // Case 2 has no body, so it falls out of the switch to the read below. Every other
                // case continues the loop first, so only id 2 reaches that read.
                case 2: 
            }
            field2 = SafeParcelReader.e(parcel, header);
        }
        SafeParcelReader.i(parcel, end);
        // Arguments are passed in field id order: 2, 3, 5, 6, 7, 8, 9.
        return new EntityLookupBlock(field2, field3, field5, field6, uri, field8, field9);
    }

    @Override
    public final Object[] newArray(int size) {
        return new EntityLookupBlock[size];
    }
}
