// Stand-in for PhotoView's PhotoViewAttacher: only its tap listener type is used.
package uk.co.senab.photoview;

import android.view.View;

/**
 * Attaches nothing to any view, unlike PhotoView's own attacher.
 */
public class PhotoViewAttacher {

    public interface OnPhotoTapListener {

        /** x and y are where the photo was tapped, as shares (0..1) of its width and height. */
        void onPhotoTap(View view, float x, float y);
    }
}
