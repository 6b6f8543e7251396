/*
 * Helpers for the visibility states used by fragment special effects, plus a Firebase component
 * factory. States are 1-based ints: 1 REMOVED, 2 VISIBLE, 3 GONE, 4 INVISIBLE, as visibilityName
 * spells out. computeFinalState and visibilityToState read a View's current visibility into such a
 * code, and applyVisibilityChange writes a code back onto a View. Other members map 1-based codes
 * to archive, ebook, image and misc extensions, with id arrays sized to match, plus lazy-mode
 * names, string builders and a Koin dependency lookup.
 */
package android.support.v4.media;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import util.IntArrays;

import java.util.Set;

import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.qualifier.Qualifier;

import org.koin.core.scope.Scope;

import com.google.firebase.platforminfo.DefaultUserAgentPublisher;

public final class SpecialEffectsHelper implements ComponentFactory {
    /**
     * The class has no instance fields, so this one object can be reused wherever the factory is
     * needed.
     */
    public static final SpecialEffectsHelper INSTANCE = new SpecialEffectsHelper();

    /**
     * True only for state 2, VISIBLE.
     */
    public static final boolean isVisible(int i) {
        return i == 2;
    }

    /**
     * Code 0 throws NullPointerException through throw null. After subtracting 1, 0 means REMOVED,
     * 1 VISIBLE, 2 GONE and 3 INVISIBLE; any larger code does nothing. Each branch logs at verbose
     * level 2, and only when FragmentManager logging allows it.
     */
    public static final void applyVisibilityChange(int i, View view) {
        if (i == 0) {
            throw null;
        }
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 == 1) {
                if (FragmentManager.isLoggingEnabled(2)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("SpecialEffectsController: Setting view ");
                    sb.append(view);
                    sb.append(" to VISIBLE");
                    Log.v("FragmentManager", sb.toString());
                }
                view.setVisibility(View.VISIBLE);
            } else if (i2 != 2) {
                if (i2 == 3) {
                    if (FragmentManager.isLoggingEnabled(2)) {
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append("SpecialEffectsController: Setting view ");
                        sb2.append(view);
                        sb2.append(" to INVISIBLE");
                        Log.v("FragmentManager", sb2.toString());
                    }
                    view.setVisibility(View.INVISIBLE);
                }
            } else {
                if (FragmentManager.isLoggingEnabled(2)) {
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append("SpecialEffectsController: Setting view ");
                    sb3.append(view);
                    sb3.append(" to GONE");
                    Log.v("FragmentManager", sb3.toString());
                }
                view.setVisibility(View.GONE);
            }
        } else {
            // REMOVED detaches the view from its parent instead of hiding it. A view with no
            // parent is left alone. A parent that is not a ViewGroup makes the cast throw
            // ClassCastException.
            ViewGroup viewGroup = (ViewGroup) view.getParent();
            if (viewGroup != null) {
                if (FragmentManager.isLoggingEnabled(2)) {
                    StringBuilder sb4 = new StringBuilder();
                    sb4.append("SpecialEffectsController: Removing view ");
                    sb4.append(view);
                    sb4.append(" from container ");
                    sb4.append(viewGroup);
                    Log.v("FragmentManager", sb4.toString());
                }
                viewGroup.removeView(view);
            }
        }
    }

    /**
     * Translates View visibility constants into state codes: VISIBLE (0) to 2, INVISIBLE (4) to 4,
     * GONE (8) to 3. Any other value throws IllegalArgumentException with the value in its
     * message.
     */
    public static int visibilityToState(int i) {
        if (i == 0) {
            return 2;
        }
        if (i == 4) {
            return 4;
        }
        if (i == 8) {
            return 3;
        }
        throw new IllegalArgumentException(MediaUtils.concatInt("Unknown visibility ", i));
    }

    /**
     * A view that is fully transparent but still VISIBLE counts as INVISIBLE (4); otherwise its
     * visibility decides. For example, alpha 0 with VISIBLE gives 4, alpha 0.5 with GONE gives 3,
     * and alpha 0 with GONE also gives 3.
     */
    public static int computeFinalState(View view) {
        return (view.getAlpha() != 0.0f || view.getVisibility() != 0) ? visibilityToState(view.getVisibility()) : 4;
    }

    /**
     * Null-checks scope and parametersHolder, with str and str2 as the reported names. It then
     * resolves an instance of cls from scope by its Kotlin class, the optional qualifier and the
     * parameter supplier function0.
     */
    public static Object resolveDependency(Scope scope, String str, ParametersHolder parametersHolder, String str2, Class cls, Qualifier qualifier, Function0 function0) {
        Intrinsics.checkNotNullParameter(scope, str);
        Intrinsics.checkNotNullParameter(parametersHolder, str2);
        return scope.get(Reflection.getOrCreateKotlinClass(cls), qualifier, function0);
    }

    /**
     * Codes 1 to 12 map to archive extensions; for example, 9 gives "zip". Other codes throw
     * NullPointerException.
     */
    public static String archiveExtension(int i) {
        switch (i) {
            case 1:
                return "7z";
            case 2:
                return "arj";
            case 3:
                return "deb";
            case 4:
                return "pkg";
            case 5:
                return "rar";
            case 6:
                return "rpm";
            case 7:
                return "gz";
            case 8:
                return "z";
            case 9:
                return "zip";
            case 10:
                return "tar";
            case 11:
                return "lha";
            case 12:
                return "gzip";
            default:
                throw null;
        }
    }

    /**
     * Codes 1 to 14; for example, 12 gives "epub". Other codes throw NullPointerException.
     */
    public static String ebookExtension(int i) {
        switch (i) {
            case 1:
                return "cba";
            case 2:
                return "cbr";
            case 3:
                return "cbz";
            case 4:
                return "cb7";
            case 5:
                return "cbt";
            case 6:
                return "pdf";
            case 7:
                return "mobi";
            case 8:
                return "lit";
            case 9:
                return "pdb";
            case 10:
                return "chm";
            case 11:
                return "djvu";
            case 12:
                return "epub";
            case 13:
                return "ibooks";
            case 14:
                return "xps";
            default:
                throw null;
        }
    }

    /**
     * Codes 1 to 25. "jpeg" (14) and "jpg" (15) are separate codes, as are "tif" (22) and "tiff"
     * (23). Other codes throw NullPointerException.
     */
    public static String imageExtension(int i) {
        switch (i) {
            case 1:
                return "aae";
            case 2:
                return "abr";
            case 3:
                return "ai";
            case 4:
                return "bmp";
            case 5:
                return "cr2";
            case 6:
                return "dng";
            case 7:
                return "gif";
            case 8:
                return "heic";
            case 9:
                return "ico";
            case 10:
                return "icns";
            case 11:
                return "itc2";
            case 12:
                return "ithmb";
            case 13:
                return "lrprev";
            case 14:
                return "jpeg";
            case 15:
                return "jpg";
            case 16:
                return "png";
            case 17:
                return "ps";
            case 18:
                return "psd";
            case 19:
                return "nef";
            case 20:
                return "svg";
            case 21:
                return "eps";
            case 22:
                return "tif";
            case 23:
                return "tiff";
            case 24:
                return "vsd";
            case 25:
                return "wmf";
            default:
                throw null;
        }
    }

    /**
     * Codes 1 to 17; for example, 9 gives "dll". Other codes throw NullPointerException.
     */
    public static String miscExtension(int i) {
        switch (i) {
            case 1:
                return "bak";
            case 2:
                return "cab";
            case 3:
                return "cat";
            case 4:
                return "cfg";
            case 5:
                return "cpl";
            case 6:
                return "cur";
            case 7:
                return "dpc";
            case 8:
                return "def";
            case 9:
                return "dll";
            case 10:
                return "dmp";
            case 11:
                return "drv";
            case 12:
                return "ini";
            case 13:
                return "lnk";
            case 14:
                return "msi";
            case 15:
                return "mui";
            case 16:
                return "sys";
            case 17:
                return "tmp";
            default:
                throw null;
        }
    }

    /**
     * Names the state codes that applyVisibilityChange and visibilityToState use. Any other code
     * returns the text "null".
     */
    public static String visibilityName(int i) {
        if (i == 1) {
            return "REMOVED";
        }
        if (i == 2) {
            return "VISIBLE";
        }
        if (i == 3) {
            return "GONE";
        }
        if (i == 4) {
            return "INVISIBLE";
        }
        return "null";
    }

    /**
     * Each count below equals the number of cases in the matching extension method: 12 archive, 14
     * ebook, 25 image, 17 misc.
     */
    public static int[] archiveTypeIds() {
        return IntArrays.values(12);
    }

    public static int[] ebookTypeIds() {
        return IntArrays.values(14);
    }

    public static int[] imageTypeIds() {
        return IntArrays.values(25);
    }

    public static int[] miscTypeIds() {
        return IntArrays.values(17);
    }

    /**
     * Changes the caller's builder in place and returns its whole text, including anything already
     * in it.
     */
    public static String appendIntAndString(StringBuilder sb, int i, String str) {
        sb.append(i);
        sb.append(str);
        return sb.toString();
    }

    /**
     * Returns the builder rather than a String so callers can keep appending, as concatWithTwoInts
     * does.
     */
    public static StringBuilder concatWithInt(String prefix, int value, String suffix) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append(value);
        sb.append(suffix);
        return sb;
    }

    /**
     * For example, ("a", 1, "b", 2, "c") builds "a1b2c".
     */
    public static StringBuilder concatWithTwoInts(String prefix, int first, String middle, int second, String suffix) {
        return concatWithInt(prefix, first, middle).append(second).append(suffix);
    }

    @Override
    public Object create(ComponentContainer resolver) {
        // Every LibraryVersion the container has is collected into the user-agent publisher, with
        // the shared global registrar; both are internal to the library, so its public component
        // factory builds it.
        return DefaultUserAgentPublisher.component().getFactory().create(resolver);
    }

    /**
     * Codes 1 to 4 name the lazy modes. Any other code returns the text "null".
     */
    public static String lazyModeName(int i) {
        if (i == 1) {
            return "DEFAULT";
        }
        if (i == 2) {
            return "LAZY";
        }
        if (i == 3) {
            return "ATOMIC";
        }
        if (i == 4) {
            return "UNDISPATCHED";
        }
        return "null";
    }
}
