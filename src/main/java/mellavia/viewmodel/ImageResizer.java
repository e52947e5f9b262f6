/*
 * Produces a bitmap that is rotated upright according to the image's EXIF orientation and scaled
 * uniformly to fit inside an editor box of the given width and height. The orientation is read
 * from the URI through the application context's content resolver, so the URI must still be
 * readable, and any I/O failure reaches the caller as IOException. Rotation goes into one Matrix
 * first and scaling is added after it, so a single createBitmap call applies both.
 */
package mellavia.viewmodel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import com.fenbetec.mtrmobile.MTRMobileApplication;

import java.io.IOException;
import java.io.InputStream;

import utilV2.AppLogger;

public abstract class ImageResizer {
    private static final String TAG = "a";

    /**
     * 以此获取适合的bitmap
     * @param bm        bitmap
     * @param imageUri  imageUri
     * @param editorW   wrapper 的宽度
     * @param editorH   wrapper 的高度
     */
    public static Bitmap resizeBitmap(Bitmap bm, Uri imageUri, int editorW, int editorH) throws IOException {
        int xSize = bm.getWidth();
        int ySize = bm.getHeight();

        Matrix matrix = new Matrix();

        MTRMobileApplication mtrMobileApplication = MTRMobileApplication.getInstance();
        Context appContext = mtrMobileApplication.getApplicationContext();
        int orientation;
        // Try-with-resources closes the stream once the tag is read; a missing tag falls back to
        // normal orientation, which adds no rotation.
        try (InputStream inputStream = appContext.getContentResolver().openInputStream(imageUri)) {
            ExifInterface exifInterface = new ExifInterface(inputStream);
            orientation = exifInterface.getAttributeInt("Orientation", ExifInterface.ORIENTATION_NORMAL);
        }
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.postRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.postRotate(180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.postRotate(270);
                break;
            // Flip and transpose orientations also land here, so they get neither rotation nor a
            // width/height swap.
            default:
                break;
        }

        // After a quarter turn the output's width comes from the source height, so each editor
        // side is compared with the opposite source side. Example: a 1000x2000 source rotated 90
        // in a 500x500 editor gives scaleX 500/2000 = 0.25 and scaleY 500/1000 = 0.5, so newS is
        // 0.25 and the result is 500x250.
        boolean isSwap = orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270;
        float scaleX = editorW * 1.0f / (isSwap ? ySize : xSize);
        float scaleY = editorH * 1.0f / (isSwap ? xSize : ySize);

        float newS = scaleX < scaleY ? scaleX : scaleY; // 计算源图适合控件宽高的缩放比例 取最小值
        matrix.postScale(newS, newS);

        // With filter false the scaled pixels are not smoothed.
        Bitmap rbm = Bitmap.createBitmap(bm, 0, 0, xSize, ySize, matrix, false);  // 输出rotate后的


        AppLogger.logErrorMessage(TAG, "imgEditor getResizedBitmap: editorW:" + editorW
                + " editorH:" + editorH +
                " bm.w:" + xSize + " bm.h:" + ySize + " "+ scaleX + " " + scaleY +
                " newS:" + newS + " rbm.w:" + rbm.getWidth() + " rbm.h:" + rbm.getHeight());
        return rbm;
    }
}
