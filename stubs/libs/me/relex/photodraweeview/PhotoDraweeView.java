// Stand-in for PhotoDraweeView (me.relex:photodraweeview, served by no registry here): a Fresco drawee view whose image can be zoomed.
// After update(imageWidth, imageHeight) the image is fitted into the view; with the drawee matrix enabled,
// pinching scales it (1x to 3x), a double tap toggles 1x/2x, dragging moves it, and a single tap reaches the
// OnViewTapListener.
package me.relex.photodraweeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.DraweeView;

/**
 * Unlike the library, whose double tap steps through its minimum, medium and maximum scales with
 * an animation, zooming here jumps at once. There is no fling, and dragging moves the image with
 * no check that keeps it inside the view, while the library holds the image's edges within the
 * view's bounds.
 */
public class PhotoDraweeView extends DraweeView<GenericDraweeHierarchy> {
    private static final float MAX_SCALE = 3f;
    private final Matrix matrix = new Matrix();
    private final RectF imageRect = new RectF();
    private boolean enableDraweeMatrix = true;
    private float scale = 1f;
    private int imageWidth;
    private int imageHeight;
    private OnViewTapListener onViewTapListener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoDraweeView(Context context) {
        this(context, null);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onViewTapListener != null) onViewTapListener.onViewTap(PhotoDraweeView.this, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoomBy((scale < 1.5f ? 2f : 1f) / scale, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scale <= 1f) return false;
                matrix.postTranslate(-dx, -dy);
                invalidate();
                return true;
            }
        });
    }

    public void setEnableDraweeMatrix(boolean enable) {
        enableDraweeMatrix = enable;
        if (!enable) matrix.reset();
        invalidate();
    }

    public boolean isEnableDraweeMatrix() {
        return enableDraweeMatrix;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        onViewTapListener = listener;
    }

    public float getScale() {
        return scale;
    }

    /** The image's size is known: start again from the fitted, unzoomed image. */
    public void update(int imageWidth, int imageHeight) {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        imageRect.set(0, 0, imageWidth, imageHeight);
        scale = 1f;
        matrix.reset();
        invalidate();
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        if (!enableDraweeMatrix) return;
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        float applied = target / scale;
        scale = target;
        if (scale == 1f) matrix.reset();
        else matrix.postScale(applied, applied, focusX, focusY);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!enableDraweeMatrix || matrix.isIdentity()) {
            super.onDraw(canvas);
            return;
        }
        int saved = canvas.save();
        canvas.concat(matrix);
        super.onDraw(canvas);
        canvas.restoreToCount(saved);
    }
}
