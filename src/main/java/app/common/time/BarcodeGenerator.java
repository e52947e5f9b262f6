/*
 * Turns text into barcode bitmaps with ZXing writers for Code 128, EAN-13, EAN-8, PDF417 and QR.
 * Each encode method asks its writer for a BitMatrix and paints set modules dark and unset ones
 * white into an ARGB_8888 pixel array. It then builds a Bitmap from that array and resizes it to
 * the request through scaleBitmap or createScaledBitmap. Failures are logged and not rethrown, so
 * callers must be ready for a null bitmap. The shared instance from getInstance holds no state, so
 * its methods can be called in any order.
 */
package app.common.time;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;

import utilV2.LogUtil2;

public class BarcodeGenerator {

    /**
     * Created lazily on the first getInstance call and kept for the life of the process.
     */
    private static BarcodeGenerator instance = null;

    /**
     * synchronized so two threads racing on the first call cannot each create an instance.
     */
    public static synchronized BarcodeGenerator getInstance() {
        if (instance == null) {
            instance = new BarcodeGenerator();
        }
        return instance;
    }

    /*--------------------------------------------------------------------------------------------*/
    /*-------------------------------------< PRIVATE  >-------------------------------------------*/
    /*--------------------------------------------------------------------------------------------*/
    private static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The factors are target over source on each axis, so aspect ratio is not kept: a 100x40
        // bitmap asked to become 300x80 gets 3.0 and 2.0. The source sides must be non-zero for
        // these divisions.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // createBitmap applies the matrix to the whole source, and the true flag turns on
        // filtering for smoother edges when enlarging.
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /*--------------------------------------------------------------------------------------------*/
    /*-------------------------------------< PUBLIC >---------------------------------------------*/
    /*--------------------------------------------------------------------------------------------*/
    public Bitmap encodeCode128(String contents, int width, int height) {
        Bitmap bitmap = null;

        // Encode code128 barcode
        try {
            com.google.zxing.oned.Code128Writer writer = new com.google.zxing.oned.Code128Writer();
            // The matrix size can differ from the requested width and height, so its own
            // dimensions are read back and used for the pixel buffer.
            com.google.zxing.common.BitMatrix bitMatrix = writer.encode(contents, BarcodeFormat.CODE_128, width, height);

            int mWidth = bitMatrix.getWidth();
            int mHeight = bitMatrix.getHeight();

            // Row-major buffer: pixel (x, y) sits at y * mWidth + x, the layout setPixels expects
            // with a stride of mWidth.
            int[] pixels = new int[mWidth * mHeight];
            for (int y = 0; y < mHeight; y++) {
                int offset = y * mWidth;
                for (int x = 0; x < mWidth; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[offset + x] = Color.BLACK;
                    } else {
                        pixels[offset + x] = Color.WHITE;
                    }
                }
            }

            bitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, mWidth, 0, 0, mWidth, mHeight);


            int bmpWidth = bitmap.getWidth();
            int bmpHeight = bitmap.getHeight();

            // Scaling runs only when a side is below the request. A 320x100 matrix for a 300x100
            // request is returned as is, so the result can be larger than asked but never smaller.
            if (bmpWidth < width || bmpHeight < height) {
                bitmap = scaleBitmap(bitmap, width, height);
            }

        } catch (Exception e) {
            // Any failure, including content the format rejects, is logged and swallowed. Before
            // createBitmap this leaves null; after it, the unscaled bitmap is returned.
            LogUtil2.logException("Error", "Msg: ", e);
        }
        return bitmap;
    }

    public Bitmap encodeEan13(String contents, int width, int height) {
        Bitmap bitmap = null;

        // Encode ean13 barcode
        try {
            com.google.zxing.oned.EAN13Writer writer = new com.google.zxing.oned.EAN13Writer();
            // Same pipeline as encodeCode128; only the writer and format differ, and content the
            // EAN-13 writer rejects ends in the catch with a null result.
            com.google.zxing.common.BitMatrix bitMatrix = writer.encode(contents, BarcodeFormat.EAN_13, width, height);

            int mWidth = bitMatrix.getWidth();
            int mHeight = bitMatrix.getHeight();

            int[] pixels = new int[mWidth * mHeight];

            for (int y = 0; y < mHeight; y++) {
                int offset = y * mWidth;
                for (int x = 0; x < mWidth; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[offset + x] = Color.BLACK;
                    } else {
                        pixels[offset + x] = Color.WHITE;
                    }
                }
            }

            bitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, mWidth, 0, 0, mWidth, mHeight);


            int bmpWidth = bitmap.getWidth();
            int bmpHeight = bitmap.getHeight();

            if (bmpWidth < width || bmpHeight < height) {
                bitmap = scaleBitmap(bitmap, width, height);
            }

        } catch (Exception e) {
            LogUtil2.logException("Error", "Msg: ", e);
        }
        return bitmap;
    }

    public Bitmap encodeEan8(String contents, int width, int height) {
        Bitmap bitmap = null;

        // Encode ean8 barcode
        try {
            com.google.zxing.oned.EAN8Writer writer = new com.google.zxing.oned.EAN8Writer();
            // EAN-8 version of the same steps, with the same enlarge-only sizing rule.
            com.google.zxing.common.BitMatrix bitMatrix = writer.encode(contents, BarcodeFormat.EAN_8, width, height);

            int mWidth = bitMatrix.getWidth();
            int mHeight = bitMatrix.getHeight();

            int[] pixels = new int[mWidth * mHeight];

            for (int y = 0; y < mHeight; y++) {
                int offset = y * mWidth;
                for (int x = 0; x < mWidth; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[offset + x] = Color.BLACK;
                    } else {
                        pixels[offset + x] = Color.WHITE;
                    }
                }
            }

            bitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, mWidth, 0, 0, mWidth, mHeight);


            int bmpWidth = bitmap.getWidth();
            int bmpHeight = bitmap.getHeight();

            if (bmpWidth < width || bmpHeight < height) {
                bitmap = scaleBitmap(bitmap, width, height);
            }

        } catch (Exception e) {
            LogUtil2.logException("Error", "Msg: ", e);
        }
        return bitmap;
    }

    public Bitmap encodePdf417 (String contents, int width, int height) {
        Bitmap bitmap = null;

        // Encode PDF417 barcode
        try {
            com.google.zxing.pdf417.PDF417Writer writer = new com.google.zxing.pdf417.PDF417Writer();
            // PDF417 follows the same steps and the same enlarge-only sizing rule.
            com.google.zxing.common.BitMatrix matrix = writer.encode(contents, BarcodeFormat.PDF_417, width, height);

            int mWidth = matrix.getWidth();
            int mHeight = matrix.getHeight();

            int[] pixels = new int[mWidth * mHeight];

            for (int y = 0; y < mHeight; y++) {
                int offset = y * mWidth;
                for (int x = 0; x < mWidth; x++) {
                    if (matrix.get(x, y)) {
                        pixels[offset + x] = Color.BLACK;
                    } else {
                        pixels[offset + x] = Color.WHITE;
                    }
                }
            }

            bitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, mWidth, 0, 0, mWidth, mHeight);


            int bmpWidth = bitmap.getWidth();
            int bmpHeight = bitmap.getHeight();

            if (bmpWidth < width || bmpHeight < height) {
                bitmap = scaleBitmap(bitmap, width, height);
            }

        } catch (Exception e) {
            LogUtil2.logException("Error", "Msg: ", e);
        }
        return bitmap;
    }

    public Bitmap encodeQrCode(String contents, int width, int height, boolean withMargin) {
        Bitmap bitmap = null;

        // Encode QR code
        try {
            com.google.zxing.qrcode.QRCodeWriter writer = new com.google.zxing.qrcode.QRCodeWriter();
            com.google.zxing.common.BitMatrix matrix;

            // When withMargin is true, a MARGIN hint of 0 is passed, so the code has no quiet
            // zone. When it is false, the writer's default margin is kept.
            if (withMargin) {
                matrix = writer.encode(contents, BarcodeFormat.QR_CODE, width, height,
                        java.util.Collections.singletonMap(EncodeHintType.MARGIN, 0));
            } else {
                matrix = writer.encode(contents, BarcodeFormat.QR_CODE, width, height);
            }

            int mWidth = matrix.getWidth();
            int mHeight = matrix.getHeight();

            int[] pixels = new int[mWidth * mHeight];

            for (int y = 0; y < mHeight; y++) {
                int offset = y * mWidth;
                for (int x = 0; x < mWidth; x++) {
                    if (matrix.get(x, y)) {
                        pixels[offset + x] = Color.BLACK;
                    } else {
                        pixels[offset + x] = Color.WHITE;
                    }
                }
            }

            bitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, mWidth, 0, 0, mWidth, mHeight);


            int bmpWidth = bitmap.getWidth();
            int bmpHeight = bitmap.getHeight();

            // Unlike the one-dimensional encoders, any mismatch triggers scaling up or down, so a
            // successful result is exactly width by height.
            if (bmpWidth != width || bmpHeight != height) {
                bitmap = scaleBitmap(bitmap, width, height);
            }

        } catch (Exception e) {
            LogUtil2.logException("Error", "Msg: ", e);
        }
        return bitmap;
    }

    public Bitmap encodeGradientQrCode(final String contents, final int width, final int height, final boolean isWhiteMargin, final int color1, final int color2, final double colorStep, final int whiteMargin) {
        Bitmap bitmap = null;

        // Encode QR code
        try {
            com.google.zxing.qrcode.QRCodeWriter writer = new com.google.zxing.qrcode.QRCodeWriter();
            com.google.zxing.common.BitMatrix matrix;

            if (isWhiteMargin) {
                // Same hint choice as encodeQrCode: true passes MARGIN 0 and false keeps the
                // writer's default margin.
                matrix = writer.encode(contents, BarcodeFormat.QR_CODE, width, height, java.util.Collections.singletonMap(EncodeHintType.MARGIN, 0));
            } else {
                matrix = writer.encode(contents, BarcodeFormat.QR_CODE, width, height);
            }

            // Only the RGB channels of color1 and color2 are used; every dark pixel gets an alpha
            // of 255 below.
            final int startRColor = Color.red(color1);
            final int startGColor = Color.green(color1);
            final int startBColor = Color.blue(color1);

            final int endRColor = Color.red(color2);
            final int endGColor = Color.green(color2);
            final int endBColor = Color.blue(color2);


            int mWidth = matrix.getWidth();
            int mHeight = matrix.getHeight();

            int[] pixels = new int[mWidth * mHeight];

            for (int y = 0; y < mHeight; y++) {
                int offset = y * mWidth;
                for (int x = 0; x < mWidth; x++) {
                    if (matrix.get(x, y)) {
                        // Colour shifts from color1 towards color2 row by row
                        final int rColor = (int) (startRColor - ((double) (startRColor - endRColor) / mHeight * (y + 1) * colorStep));
                        final int gColor = (int) (startGColor - ((double) (startGColor - endGColor) / mHeight * (y + 1) * colorStep));
                        final int bColor = (int) (startBColor - ((double) (startBColor - endBColor) / mHeight * (y + 1) * colorStep));
                        pixels[offset + x] = Color.argb(255, rColor, gColor, bColor);
                    } else {
                        pixels[offset + x] = Color.WHITE;
                    }
                }
            }

            bitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, mWidth, 0, 0, mWidth, mHeight);


            // Pads the code with whiteMargin pixels on each side over a white canvas, so a 300x300
            // code with whiteMargin 10 becomes 320x320.
            Bitmap backBmp = Bitmap.createBitmap(bitmap.getWidth() + (whiteMargin * 2), bitmap.getHeight() + (whiteMargin * 2), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(backBmp);
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(bitmap, whiteMargin, whiteMargin, null);

            int bmpWidth = backBmp.getWidth();
            int bmpHeight = backBmp.getHeight();

            // The padded bitmap is scaled back to the requested size, so the 320x320 example
            // returns to 300x300 and the margin and the code shrink together.
            if (bmpWidth != width || bmpHeight != height) {
                backBmp = Bitmap.createScaledBitmap(backBmp, width, height, true);
            }
            bitmap = backBmp;


        } catch (Exception e) {
            LogUtil2.logException("Error", "Msg: ", e);
        }
        return bitmap;
    }

    /**
     * Used by ViewBindings; withMargin false keeps the writer's default quiet zone.
     */
    public Bitmap encodeQrCodeDefault(String contents, int width, int height) {

        return encodeQrCode(contents, width, height, false);
    }
}
