/*
 * Draws a progress ring in the largest square that fits inside the padding, centred in the view.
 * Both paints use a stroke of 8 density-independent pixels. The rectangle is inset by half the
 * stroke so the line is not clipped at the edges. Progress is clamped to 0..1 and turned into a
 * clockwise sweep from the top. Every setter calls invalidate, so a change shows on the next draw.
 */
package com.calrizo.rootapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The backup screen's progress ring: a full background circle with an arc over it for the
 * progress, a fraction from 0 to 1 drawn clockwise from the top.
 */
public class CircularProgressBar extends View {
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress;

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 8 dp to pixels; at density 2.0 the stroke is 16 px.
        float stroke = 8 * getResources().getDisplayMetrics().density;
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(stroke);
        backgroundPaint.setColor(0xFFE0E0E0);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFF1E88E5);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        // Out-of-range values are clamped, so 1.5 becomes 1 and -0.2 becomes 0.
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public int getProgressColor() {
        return progressPaint.getColor();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public int getProgressBackgroundColor() {
        return backgroundPaint.getColor();
    }

    public void setProgressBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so half its width (8 px for a 16 px stroke) would fall
        // outside an uninset oval.
        float inset = backgroundPaint.getStrokeWidth() / 2;
        // With a 300×200 view and padding of 10 on each side, size is min(280, 180) = 180, left =
        // 10 + 50 = 60 and top = 10. With an 8 px inset the bounds become 68, 18, 232, 182.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        bounds.set(left + inset, top + inset, left + size - inset, top + size - inset);
        canvas.drawOval(bounds, backgroundPaint);
        // An angle of 0° points to three o'clock, so -90° starts at the top, and progress 0.25
        // sweeps 90° clockwise to the right side.
        canvas.drawArc(bounds, -90f, 360f * progress, false, progressPaint);
    }
}
