// Stand-in for PhotoView: an ImageView showing the whole photo (fitCenter) that reports taps on
// it as shares of the photo's width and height.
package uk.co.senab.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    private float touchX;
    private float touchY;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    /**
     * Unlike PhotoView, this stub never zooms and reports every click, even off the photo or
     * without a drawable; PhotoView reports only taps on it.
     */
    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        setOnClickListener(v -> {
            Drawable drawable = getDrawable();
            if (drawable == null) {
                listener.onPhotoTap(this, touchX / getWidth(), touchY / getHeight());
                return;
            }
            // The tap in the photo's own coordinates.
            float[] point = {touchX - getPaddingLeft(), touchY - getPaddingTop()};
            Matrix inverse = new Matrix();
            getImageMatrix().invert(inverse);
            inverse.mapPoints(point);
            listener.onPhotoTap(this, point[0] / drawable.getIntrinsicWidth(), point[1] / drawable.getIntrinsicHeight());
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        return super.onTouchEvent(event);
    }
}
