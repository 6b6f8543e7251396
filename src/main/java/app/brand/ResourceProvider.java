package app.brand;

import android.content.Context;

import util.IntArrays;
import app.branding.BrandManager;
import resources.FileListResources;
import xi.e0_2;

public final class ResourceProvider extends FileListResources {

    // Maps the four enum ordinals to their switch case numbers.
    public static final class IndexHolder {

        public static final int[] indices;

        static {
            // Each ordinal maps to ordinal + 1, so ordinal 2 maps to case 3. The array length
            // comes from IntArrays.values(4), and a length under 4 would throw on these writes.
            int[] values = new int[IntArrays.values(4).length];
            values[0] = 1;
            values[1] = 2;
            values[2] = 3;
            values[3] = 4;
            indices = values;
        }
    }

    public ResourceProvider(Context context, BrandManager brandManager) {
        super(context, brandManager);
        e0_2.j(context, "context");
        e0_2.j(brandManager, "brandManager");
    }
}
