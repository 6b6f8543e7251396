package com.github.chrisbanes.photoview;

import android.graphics.Matrix;
import android.widget.ImageView;

/**
 * Stand-in for PhotoView's attacher: holds the zoom flag and the supplementary matrix, applied to
 * the image as its matrix while zoom is on.
 */
public class PhotoViewAttacher {

    private final ImageView imageView;
    private final Matrix suppMatrix = new Matrix();
    private boolean zoomable = true;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
    }

    public boolean isZoomable() {
        return zoomable;
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
        if (!zoomable) {
            suppMatrix.reset();
        }
    }

    public void getSuppMatrix(Matrix matrix) {
        matrix.set(suppMatrix);
    }

    public boolean setDisplayMatrix(Matrix finalMatrix) {
        if (finalMatrix == null) {
            throw new IllegalArgumentException("Matrix cannot be null");
        }
        if (imageView.getDrawable() == null) {
            return false;
        }
        // The matrix is applied alone here, not on top of the library's fit-to-view base matrix,
        // and nothing is applied while zoom is off.
        suppMatrix.set(finalMatrix);
        if (zoomable && !suppMatrix.isIdentity()) {
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
            imageView.setImageMatrix(suppMatrix);
        }
        return true;
    }
}
