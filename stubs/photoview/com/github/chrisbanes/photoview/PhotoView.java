/*
 * Stand-in for the PhotoView library (com.github.chrisbanes.photoview, served only on JitPack):
 * only the members this app calls (constructors for layout inflation; the rest is ImageView's).
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that fits its picture to the view and lets the user zoom it: pinch or double-tap to
 * zoom (1x to 4x), drag to pan a zoomed picture. A single tap is a click, so setOnClickListener
 * works as on any view.
 */
public class PhotoView extends AppCompatImageView {
    /**
     * These zoom limits are fixed in this stub (1, 2.5 and 4) and have no setters; the library's
     * defaults are 1, 1.75 and 3, and it lets callers change them.
     */
    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 2.5f;
    private static final float MAX_SCALE = 4f;

    private Matrix baseMatrix;
    private Matrix suppMatrix;
    private final Matrix drawMatrix = new Matrix();
    private final RectF rect = new RectF();
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        baseMatrix = new Matrix();
        suppMatrix = new Matrix();
        super.setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap here only toggles between the mid zoom and the fitted size; the
                // library's PhotoView steps through minimum, mid and maximum zoom.
                float target = getScale() < MID_SCALE - 0.01f ? MID_SCALE : MIN_SCALE;
                float factor = target / getScale();
                suppMatrix.postScale(factor, factor, e.getX(), e.getY());
                applyMatrix();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // A drag here only pans the picture; the library also flings it after a fast
                // swipe, which this stub leaves out.
                if (getScale() <= MIN_SCALE + 0.01f) {
                    return false;
                }
                suppMatrix.postTranslate(-dx, -dy);
                applyMatrix();
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                float wanted = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
                factor = wanted / scale;
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    /** The zoom factor over the fitted picture (1 = fitted). */
    public float getScale() {
        if (suppMatrix == null) {
            return 1f;
        }
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X]
                + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    /**
     * This stub ignores every scale type and always fits the picture centred; the library's
     * PhotoView accepts any scale type but MATRIX and uses it to fit the picture.
     */
    @Override
    public void setScaleType(ScaleType scaleType) {
        // The zoom works through the image matrix, so the scale type stays MATRIX.
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        ViewParent parent = getParent();
        if (parent != null) {
            // While the picture is zoomed, this stub never lets the parent take the touch; the
            // library hands the drag back to the parent once the picture reaches an edge, so an
            // enclosing pager can still swipe.
            parent.requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE + 0.01f);
        }
        return handled || super.onTouchEvent(event);
    }

    private void resetMatrix() {
        if (baseMatrix == null) {
            return; // called from the super constructor
        }
        suppMatrix.reset();
        baseMatrix.reset();
        Drawable d = getDrawable();
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        if (d != null && vw > 0 && vh > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, vw, vh);
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private void applyMatrix() {
        clampTranslation();
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
    }

    /** Keeps the picture on screen: centred when smaller than the view, edge to edge when larger. */
    private void clampTranslation() {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        Matrix m = new Matrix(baseMatrix);
        m.postConcat(suppMatrix);
        rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        m.mapRect(rect);
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        if (vw <= 0 || vh <= 0) {
            return;
        }
        float dx = 0;
        float dy = 0;
        if (rect.width() <= vw) {
            dx = (vw - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < vw) {
            dx = vw - rect.right;
        }
        if (rect.height() <= vh) {
            dy = (vh - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < vh) {
            dy = vh - rect.bottom;
        }
        suppMatrix.postTranslate(dx, dy);
    }
}
