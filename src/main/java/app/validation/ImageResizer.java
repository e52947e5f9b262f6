package app.validation;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import com.fenbetec.mtrmobile.MTRMobileApplication;

import java.io.IOException;
import java.io.InputStream;

import utilV2.LogUtil2;

public class ImageResizer {
    private static final String TAG = "a";

    // Gets new image size within width-and-height limit
    // Rotates the bitmap by the EXIF orientation of the image at uri and scales it to fit the limits
    // Params [bm]-source bitmap, [uri]-image Uri, [editorW]-width limit, [editorH]-height limit
    public static Bitmap getResizedBitmap(Bitmap bm, Uri uri, int editorW, int editorH) throws IOException {

        // get image norm. w/h
        int w = bm.getWidth();
        int h = bm.getHeight();

        //Rotate bitmap to portrait
        Matrix matrix = new Matrix();

        int orientation;
        // The orientation is read from the stream at uri, not from bm. The stream is closed by
        // try-with-resources, and an IOException reaches the caller. A missing tag reads as 1,
        // which means no rotation.
        try (InputStream fis = MTRMobileApplication.getInstance().getApplicationContext().getContentResolver().openInputStream(uri)) {
            ExifInterface uEI = new ExifInterface(fis);
            orientation = uEI.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
        }
        // Only the three pure rotations are handled. Other orientation values, including the
        // flipped ones, get no rotation.
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.postRotate(180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.postRotate(270);
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.postRotate(90);
                break;
        }

        //Flag for identifying landscape mode
        boolean landscape = orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270;

        //To Fix the image size for different aspect in portrait and landscape mode
        float scaleW = (float) editorW / (landscape ? h : w);
        // A 90 or 270 turn swaps the sides, so the width limit is compared against h and the
        // height limit against w.
        float scaleH = (float) editorH / (landscape ? w : h);
        // The smaller factor keeps both sides within limits and keeps the aspect ratio. Example:
        // 4000x3000 with ROTATE_90 and limits of 1080x1920 gives 1080/3000=0.36 and
        // 1920/4000=0.48. That picks 0.36, which yields 1080x1440. Factors above 1 enlarge small
        // images.
        float newS = scaleW < scaleH ? scaleW : scaleH;
        // The scale is applied after the rotation. createBitmap below uses filter=false, so it
        // samples without smoothing.
        matrix.postScale(newS, newS);

        // "RECREATE" THE NEW Bitmap
        Bitmap rbm = Bitmap.createBitmap(bm, 0, 0, w, h, matrix, false);

        LogUtil2.logErrorMessage(TAG, "imgEditor getResizedBitmap: editorW:" + editorW + " editorH:" + editorH + " bm.w:" + w + " bm.h:" + h + " " + scaleW + " " + scaleH + " newS:" + newS + " rbm.w:" + rbm.getWidth() + " rbm.h:" + rbm.getHeight());
        return rbm;
    }
}
