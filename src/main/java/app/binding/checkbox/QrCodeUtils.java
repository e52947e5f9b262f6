/*
 * Encodes a byte array as a square, black-on-white QR code bitmap, and converts dp values to
 * pixels for a given context.
 */
package app.binding.checkbox;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;

import java.util.EnumMap;
import java.util.Map;

import com.google.zxing.common.BitMatrix;

public abstract class QrCodeUtils {

    public static Bitmap encodeQrCode(byte[] content, int size) {
        if (content == null) {
            return null;
        }

        final Map<EncodeHintType, Integer> hints = new EnumMap<>(EncodeHintType.class);
        // A margin of 0 asks the encoder for no quiet zone, so the code reaches the bitmap edges.
        hints.put(EncodeHintType.MARGIN, 0);

        final MultiFormatWriter qrWriter = new MultiFormatWriter();

        try {
            final BitMatrix bitMatrix = qrWriter.encode(
                    new String(content, "ISO8859-1"), BarcodeFormat.QR_CODE, size, size, hints);

            // Pixels are stored row by row, so cell (x, y) sits at index y * size + x.
            final int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[(y * size) + x] = 0xff000000;
                    } else {
                        pixels[(y * size) + x] = 0xffffffff;
                    }
                }
            }

            final Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            return bitmap;
        } catch (Exception e) {
            // Encoder failures are rethrown unchecked; null is returned only for null content.
            throw new RuntimeException(e);
        }
    }

    public static int dpToPx(Context context, float dpi) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive results to the nearest pixel: 12 dp at
        // density 2.625 gives 31.5 + 0.5, so 32.
        return (int) (dpi * density + 0.5F);
    }
}
