/*
 * Holds a path and paints for drawing a shadow, plus three shades of one base color at alpha 68,
 * 20 and 0. setShadowColor rebuilds the shades and gives shadowPaint the strongest one; the
 * constructor calls it only after shadowPaint exists.
 */
package app.shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowPainter {
    public static final int[] shadowColors = new int[3];
    public static final float[] shadowStops = {0.0f, 0.5f, 1.0f};
    public static final int[] cornerColors = new int[4];
    public static final float[] cornerStops = {0.0f, 0.0f, 0.5f, 1.0f};

    /**
     * Each of these three fields holds a full ARGB color, not a bare alpha value.
     */
    public int outerAlpha;

    public int middleAlpha;

    public int innerAlpha;

    public final Path path;

    public final Paint clearPaint;

    public final Paint shadowPaint;

    public final Paint fillPaint;
    public final Paint copyPaint;

    public ShadowPainter() {
        this(Color.BLACK);
    }

    public ShadowPainter(final int baseColor) {
        path = new Path();
        clearPaint = new Paint();
        shadowPaint = new Paint();

        fillPaint = new Paint(Paint.DITHER_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        copyPaint = new Paint(fillPaint);

        setShadowColor(baseColor);

        clearPaint.setColor(Color.TRANSPARENT);
    }

    public void setShadowColor(final int color) {
        // Only the alpha byte changes: black becomes 0x44000000, 0x14000000 and 0x00000000.
        outerAlpha = ColorUtils.setAlphaComponent(color, 68);
        middleAlpha = ColorUtils.setAlphaComponent(color, 20);
        innerAlpha = ColorUtils.setAlphaComponent(color, 0);

        shadowPaint.setColor(outerAlpha);
    }
}
