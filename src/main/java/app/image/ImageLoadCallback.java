package app.image;

import android.graphics.Bitmap;

/**
 * Told the outcome of one image load: the bitmap (null when the image was shown as a drawable
 * only), or that it failed.
 */
public interface ImageLoadCallback {
    void onLoaded(Bitmap bitmap);

    void onFailed();
}
