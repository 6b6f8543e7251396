/*
 * Builds, once at class load, a static map from file extension strings to drawable resource ids
 * and looks icons up by extension. The static block walks seventeen format groups; for each it
 * gets an array of format numbers, turns each number into an extension with that group's
 * conversion method and stores extension to icon. iconFor returns null for a null key, the
 * unknown-format icon for a key not in the map, and otherwise the mapped drawable loaded through
 * ResourcesCompat.
 */
package app.files;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import com.openaccess.R;

import java.util.LinkedHashMap;

public final class MimeIconMapper {
    public static final MimeIconMapper INSTANCE = new MimeIconMapper();
    /**
     * Despite the name, keys are extension strings as filled below, and values are boxed drawable
     * ids; the raw type is why iconFor casts on read.
     */
    public static final LinkedHashMap iconByMimeType = new LinkedHashMap<>();

    // Maps every known file extension to the icon of its format group
    static {
        // The map only fills while empty, and a static initializer runs once per class load, so
        // each group is added once.
        if (iconByMimeType.size() <= 0) {
            int[] formatIds = android.support.v4.media.SpecialEffectsHelper.archiveTypeIds();
            int length = formatIds.length;
            // index is used only by the last loop, a while loop, and stays 0 until then.
            int index = 0;
            for (int i = 0; i < length; i++) {
                String extension = android.support.v4.media.SpecialEffectsHelper.archiveExtension(formatIds[i]);
                // Every extension from the archive group maps to the compressed icon.
                iconByMimeType.put(extension, R.drawable.ic_format_compressed);
            }
            // Disk image numbers map through FormatExtensions, for example 3 gives "iso", which
            // maps to ic_format_disk.
            int[] formatIds2 = FormatExtensions.diskImageFormatIds();
            int length2 = formatIds2.length;
            for (int i = 0; i < length2; i++) {
                String extension2 = FormatExtensions.diskImageExtension(formatIds2[i]);
                iconByMimeType.put(extension2, R.drawable.ic_format_disk);
            }
            int[] formatIds3 = a9.c0_2.a();
            int length3 = formatIds3.length;
            for (int i = 0; i < length3; i++) {
                String extension3 = a9.c0_2.d(formatIds3[i]);
                iconByMimeType.put(extension3, R.drawable.ic_format_database);
            }
            // Audio numbers map the same way, for example 17 gives "mp3", which maps to
            // ic_format_audio.
            int[] formatIds4 = FormatExtensions.audioFormatIds();
            int length4 = formatIds4.length;
            for (int i = 0; i < length4; i++) {
                String extension4 = FormatExtensions.audioExtension(formatIds4[i]);
                iconByMimeType.put(extension4, R.drawable.ic_format_audio);
            }
            int[] formatIds5 = android.support.v4.media.SpecialEffectsHelper.imageTypeIds();
            int length5 = formatIds5.length;
            for (int i = 0; i < length5; i++) {
                String extension5 = android.support.v4.media.SpecialEffectsHelper.imageExtension(formatIds5[i]);
                iconByMimeType.put(extension5, R.drawable.ic_format_image);
            }
            // Fonts and presentations both pass 7 to w.f_2.c but convert the numbers with
            // different methods, so each group gets its own extensions.
            int[] formatIds6 = w.f_2.c(7);
            int length6 = formatIds6.length;
            for (int i = 0; i < length6; i++) {
                String extension6 = android.support.v4.media.MediaUtils.fontExtension(formatIds6[i]);
                iconByMimeType.put(extension6, R.drawable.ic_format_font);
            }
            int[] formatIds7 = android.support.v4.media.c_2.b();
            int length7 = formatIds7.length;
            for (int i = 0; i < length7; i++) {
                String extension7 = android.support.v4.media.c_2.d(formatIds7[i]);
                iconByMimeType.put(extension7, R.drawable.ic_format_execution);
            }
            // The email group passes 5 and converts with a9.c0_2.e.
            int[] formatIds8 = w.f_2.c(5);
            int length8 = formatIds8.length;
            for (int i = 0; i < length8; i++) {
                String extension8 = a9.c0_2.e(formatIds8[i]);
                iconByMimeType.put(extension8, R.drawable.ic_format_email);
            }
            int[] formatIds9 = android.support.v4.media.MediaUtils.documentTypeIds();
            int length9 = formatIds9.length;
            for (int i = 0; i < length9; i++) {
                String extension9 = android.support.v4.media.MediaUtils.documentExtension(formatIds9[i]);
                iconByMimeType.put(extension9, R.drawable.ic_format_document);
            }
            int[] formatIds10 = a9.c0_2.c();
            int length10 = formatIds10.length;
            for (int i = 0; i < length10; i++) {
                String extension10 = a9.c0_2.g(formatIds10[i]);
                iconByMimeType.put(extension10, R.drawable.ic_format_video);
            }
            int[] formatIds11 = android.support.v4.media.SpecialEffectsHelper.miscTypeIds();
            int length11 = formatIds11.length;
            for (int i = 0; i < length11; i++) {
                String extension11 = android.support.v4.media.SpecialEffectsHelper.miscExtension(formatIds11[i]);
                iconByMimeType.put(extension11, R.drawable.ic_format_system);
            }
            int[] formatIds12 = a9.c0_2.b();
            int length12 = formatIds12.length;
            for (int i = 0; i < length12; i++) {
                String extension12 = a9.c0_2.f(formatIds12[i]);
                iconByMimeType.put(extension12, R.drawable.ic_format_modelling);
            }
            int[] formatIds13 = android.support.v4.media.SpecialEffectsHelper.ebookTypeIds();
            int length13 = formatIds13.length;
            for (int i = 0; i < length13; i++) {
                String extension13 = android.support.v4.media.SpecialEffectsHelper.ebookExtension(formatIds13[i]);
                iconByMimeType.put(extension13, R.drawable.ic_format_ebook);
            }
            int[] formatIds14 = android.support.v4.media.c_2.c();
            int length14 = formatIds14.length;
            for (int i = 0; i < length14; i++) {
                String extension14 = android.support.v4.media.c_2.e(formatIds14[i]);
                iconByMimeType.put(extension14, R.drawable.ic_format_web);
            }
            // The spreadsheet group passes 6 and converts with MediaUtils.spreadsheetExtension.
            int[] formatIds15 = w.f_2.c(6);
            int length15 = formatIds15.length;
            for (int i = 0; i < length15; i++) {
                String extension15 = android.support.v4.media.MediaUtils.spreadsheetExtension(formatIds15[i]);
                iconByMimeType.put(extension15, R.drawable.ic_format_speadsheet);
            }
            int[] formatIds16 = android.support.v4.media.MediaUtils.codeTypeIds();
            int length16 = formatIds16.length;
            for (int i = 0; i < length16; i++) {
                String extension16 = android.support.v4.media.MediaUtils.codeExtension(formatIds16[i]);
                iconByMimeType.put(extension16, R.drawable.ic_format_code);
            }
            // put replaces an existing value, so an extension produced by two groups keeps the
            // icon of the later group; presentations come last and win over all earlier groups.
            int[] formatIds17 = w.f_2.c(7);
            int length17 = formatIds17.length;
            while (index < length17) {
                String extension17 = android.support.v4.media.d_2.a(formatIds17[index]);
                iconByMimeType.put(extension17, R.drawable.ic_format_presentation);
                index++;
            }
        }
    }

    /**
     * The key must match exactly: the lookup is case-sensitive and the stored extensions have no
     * leading dot, so a key that differs only in case or carries a dot falls back to
     * ic_format_unknown.
     */
    public final Drawable iconFor(Context context, String str) {
        int iconId;
        // A null key returns null without loading a resource, while an unknown key still gets a
        // drawable.
        if (str == null) {
            return null;
        }
        Integer num = (Integer) iconByMimeType.get(str);
        if (num != null) {
            iconId = num.intValue();
        } else {
            iconId = R.drawable.ic_format_unknown;
        }
        // With a null theme the drawable is loaded from the context's resources without theme
        // attributes.
        return ResourcesCompat.getDrawable(context.getResources(), iconId, null);
    }
}
