/*
 * One object that can act as several different listeners, with the constructor deciding which:
 * type records the role and implementation holds what that role works on. The no-argument
 * constructor holds a HashSet, which VersionListInfo reads as its set of libraries; the
 * ImageBindingAdapter constructor holds a latch of count one; the others hold a
 * ControllerActivity, an ImagePresenter, or a view's overlay. Each callback casts implementation
 * to the object its role needs, so calling a callback meant for another role throws
 * ClassCastException.
 */
package libraryversion;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroupOverlay;
import android.view.ViewOverlay;

import java.util.HashSet;
import java.util.concurrent.CountDownLatch;

import activities.ControllerActivity;

import adapters.ImageBindingAdapter;

import cast.framework.SessionBase;
import cast.framework.SessionListener;

import images.ImageListener;
import images.ImagePresenter;

import logging.Logger;

import tasks.CompletionListener;

public final class CallbackHolder implements ImageListener, SessionListener, CompletionListener {
    public static volatile CallbackHolder instance;
    // Selects the role this instance plays and what implementation holds
    public final int type;
    /**
     * Set once by the chosen constructor; its runtime class must match whatever callback is
     * called.
     */
    public final Object implementation;

    public CallbackHolder() {
        type = 0;
        implementation = new HashSet<>();
    }

    public CallbackHolder(ImageBindingAdapter adapter) {
        type = 4;
        implementation = new CountDownLatch(1);
    }

    public CallbackHolder(ControllerActivity resultListener) {
        type = 3;
        implementation = resultListener;
    }

    public CallbackHolder(ImagePresenter callbackListener) {
        type = 2;
        implementation = callbackListener;
    }

    public CallbackHolder(View view) {
        type = 5;
        implementation = view.getOverlay();
    }

    /**
     * onDone, onSuccess and onFailure each release the latch; with a count of one, the first call
     * frees any waiter and later calls leave it at zero.
     */
    @Override
    public final void onDone() {
        ((CountDownLatch) implementation).countDown();
    }

    @Override
    public final void onSuccess(Object object) {
        ((CountDownLatch) implementation).countDown();
    }

    @Override
    public final void onFailure(Exception exception) {
        ((CountDownLatch) implementation).countDown();
    }

    @Override
    public final void onStart(SessionBase sessionBase) {

    }

    @Override
    public final void onProgress(SessionBase sessionBase, int channel) { }

    @Override
    public final void onCancel(SessionBase sessionBase) {
    }

    @Override
    public final void onToggle(SessionBase sessionBase, boolean value) {

    }

    @Override
    public final void onStep(SessionBase sessionBase, int type) {

    }

    @Override
    public final void onRetry(SessionBase sessionBase, int code) {

    }

    @Override
    public final void onMessage(SessionBase sessionBase, String message) {

    }

    @Override
    public final void onNamed(SessionBase sessionBase, String name) {

    }

    /**
     * Of the session callbacks, only this one has an effect: it finishes the held
     * ControllerActivity.
     */
    @Override
    public final void onFinished(SessionBase sessionBase, int value) {
        ((ControllerActivity) implementation).finish();
    }

    @Override
    public final void onBitmap(Bitmap bitmap) {
        Logger logger = ImagePresenter.LOG;
        ImagePresenter activity = (ImagePresenter) implementation;
        Bitmap videoPanoramaBitmap = null;
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Centre the source vertically in a 16:9 frame of the same width
            int panoramaHeight = (int) (9.0F * width / 16.0F + 0.5F);
            // Example: a 1600x600 source gives panoramaHeight 900 and top 150, so it fills rows
            // 150 to 750; a source taller than 16:9 gets a negative top and is clipped above and
            // below.
            float top = (panoramaHeight - height) / 2;
            // Falls back to ARGB_8888 when the source reports no config.
            videoPanoramaBitmap = Bitmap.createBitmap(width, panoramaHeight, bitmap.getConfig() == null ? Bitmap.Config.ARGB_8888 : bitmap.getConfig());
            RectF rectF = new RectF(0, top, width, height + top);
            Canvas canvas = new Canvas(videoPanoramaBitmap);
            // A null source rect draws the whole bitmap into rectF, which has the source's own
            // size, so it is moved but not scaled.
            canvas.drawBitmap(bitmap, (Rect) null, rectF, (Paint) null);
        }
        // A null input bitmap reaches setImage as null, with the same second argument 0.
        activity.setImage(videoPanoramaBitmap, 0);
    }

    public final void addDrawable(Drawable drawable) {
        switch (type) {
            case 1:
                ((ViewGroupOverlay) implementation).add(drawable);
                return;
            default:
                ((ViewOverlay) implementation).add(drawable);
                return;
        }
    }

    public final void removeDrawable(Drawable drawable) {
        switch (type) {
            case 1:
                ((ViewGroupOverlay) implementation).remove(drawable);
                return;
            default:
                ((ViewOverlay) implementation).remove(drawable);
                return;
        }
    }
}
