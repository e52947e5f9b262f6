/*
 * Receives a built bitmap, which may be null, on generateAsync's worker thread.
 */
package app.tcm.qrcode;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapReady(Bitmap bitmap);
}
