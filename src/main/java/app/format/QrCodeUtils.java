/*
 * Renders raw bytes as a square black-and-white QR bitmap through ZXing, and adds a dp-to-pixel
 * helper.
 */
package app.format;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

public class QrCodeUtils {

    public static Bitmap encodeQrCode(byte[] data, int pixelsize) {
        if (data == null) return null;
        Map<EncodeHintType, Object> hintMap = new EnumMap<>(EncodeHintType.class);
        hintMap.put(EncodeHintType.MARGIN, 0);
        MultiFormatWriter qrCodeWriter = new MultiFormatWriter();
        try {
            // ISO-8859-1 maps every byte to exactly one character, so binary data passes through
            // the String unchanged. MARGIN 0 stops the encoder from adding a quiet zone around the
            // code.
            BitMatrix bitMatrix = qrCodeWriter.encode(new String(data, "ISO8859-1"), BarcodeFormat.QR_CODE, pixelsize, pixelsize, hintMap);
            int[] pixels = new int[pixelsize * pixelsize];
            for (int y = 0; y < pixelsize; y++) {
                for (int x = 0; x < pixelsize; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * pixelsize + x] = 0xFF000000;
                    } else {
                        // -1 is 0xFFFFFFFF, opaque white.
                        pixels[y * pixelsize + x] = -1;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(pixelsize, pixelsize, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, pixelsize, 0, 0, pixelsize, pixelsize);
            return bitmap;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel for positive values: 11 dp at
        // density 1.5 gives 16.5 + 0.5 = 17.0, then 17.
        return (int) (dpValue * scale + 0.5f);
    }
}
