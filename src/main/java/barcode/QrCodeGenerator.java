/*
 * Renders text into Android bitmaps with ZXing writers. It can produce a Code 128 barcode, a
 * black-and-white QR code, or a QR code whose dark modules are tinted with a vertical colour
 * gradient and framed by a white border. Each method encodes into a BitMatrix, copies it row by
 * row into an ARGB pixel array, wraps that array in a Bitmap and then resizes toward the requested
 * size. The object holds no state, and getInstance hands out one shared instance. Exceptions are
 * caught and logged, so callers must be ready for a null result.
 */
package barcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;

import java.util.Map;

import utilV2.AppLogger;

public class QrCodeGenerator {
    private static QrCodeGenerator instance = null;

    /**
     * Creates the shared instance lazily. The method is synchronized on the class, so concurrent
     * first calls cannot create two instances.
     */
    public synchronized static QrCodeGenerator getInstance() {
        if (instance == null)
            instance = new QrCodeGenerator();

        return instance;
    }

    /**
     * Stretches to exactly newWidth × newHeight with separate x and y factors, so the aspect ratio
     * is not kept. Example: 100×50 to 300×300 gives factors 3.0 and 6.0. Filtering is on for
     * smoother edges.
     */
    private static Bitmap scaleBitmap(Bitmap originalBitmap, int newWidth, int newHeight) {
        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);

        // "RECREATE" THE NEW BITMAP
        Bitmap resizedBitmap = Bitmap.createBitmap(
                originalBitmap, 0, 0, width, height, matrix, true);
        return resizedBitmap;
    }

    /**
     * Encodes cardNumber as Code 128 at the requested size. Returns null when the failure happens
     * before a bitmap exists.
     */
    public Bitmap generateBarcode(String cardNumber, int width, int height) {
        Bitmap resultBitmap = null;
        try {
            com.google.zxing.oned.Code128Writer multiFormatWriter = new com.google.zxing.oned.Code128Writer();
            com.google.zxing.common.BitMatrix bitMatrix = multiFormatWriter.encode(cardNumber, BarcodeFormat.CODE_128, width, height);
            // --------------------- Generate barcode pixels ----------------------
            final int RGB_BLACK = -16777216; // 0xFF000000
            final int RGB_WHITE = -1; // 0xFFFFFFFF
            int[] pixels = null;
            int matrix_width = bitMatrix.getWidth();
            int matrix_height = bitMatrix.getHeight();
            pixels = new int[matrix_width * matrix_height];
            // Row-major copy: module (x, y) goes to index y * matrix_width + x, which matches the
            // stride passed to setPixels.
            for (int y = 0; y < matrix_height; y++) {
                for (int x = 0; x < matrix_width; x++) {
                    boolean isBlack = bitMatrix.get(x, y);
                    if (isBlack)
                        pixels[y * matrix_width + x] = RGB_BLACK;
                    else
                        pixels[y * matrix_width + x] = RGB_WHITE;
                }
            }
            resultBitmap = Bitmap.createBitmap(matrix_width, matrix_height, Bitmap.Config.ARGB_8888);
            resultBitmap.setPixels(pixels, 0, matrix_width, 0, 0, matrix_width, matrix_height);

            // ---- Resize to target. -----
            int w = resultBitmap.getWidth();
            int h = resultBitmap.getHeight();
            // Scales only when a side falls short of the request, and then to exactly width ×
            // height. A bitmap that already meets both sides keeps its own size, which may be
            // larger than requested.
            if (w < width || h < height) {
                resultBitmap = scaleBitmap(resultBitmap, width, height);
            }
        } catch (Exception e) {
            AppLogger.logException("Error", "Msg: ", e);
        }
        return resultBitmap;
    }

    // Default call = call function with margin = false;
    public Bitmap generateQrCode(String qrString, int width, int height) {
        return generateQrCodeWithMargin(qrString, width, height, false);
    }

    /**
     * Encodes qrString as a QR code. With isMargin true the MARGIN hint is set to 0, so the matrix
     * has no quiet zone. With false the writer's default margin applies.
     */
    public Bitmap generateQrCodeWithMargin(String qrString, int width, int height, boolean isMargin) {
        Bitmap resultBitmap = null;
        try {
            com.google.zxing.qrcode.QRCodeWriter multiFormatWriter = new com.google.zxing.qrcode.QRCodeWriter();
            com.google.zxing.common.BitMatrix bitMatrix = null;
            if(isMargin) {
                Map config = java.util.Collections.singletonMap(EncodeHintType.MARGIN, 0);
                bitMatrix = multiFormatWriter.encode(qrString, BarcodeFormat.QR_CODE, width, height, config);
            }
            else {
                // Build up BitMatrix setting params.
                bitMatrix = multiFormatWriter.encode(qrString, BarcodeFormat.QR_CODE, width, height);
            }
            // --------------------- Generate Big QR ----------------------
            final int RGB_BLACK = -16777216; // 0xFF000000
            final int RGB_WHITE = -1; // 0xFFFFFFFF
            int[] pixels = null;
            int matrix_width = bitMatrix.getWidth();
            int matrix_height = bitMatrix.getHeight();
            pixels = new int[matrix_width * matrix_height];
            for (int y = 0; y < matrix_height; y++) {
                for (int x = 0; x < matrix_width; x++) {
                    boolean isBlack = bitMatrix.get(x, y);
                    if (isBlack)
                        pixels[y * matrix_width + x] = RGB_BLACK;
                    else
                        pixels[y * matrix_width + x] = RGB_WHITE;
                }
            }
            resultBitmap = Bitmap.createBitmap(matrix_width, matrix_height, Bitmap.Config.ARGB_8888);
            resultBitmap.setPixels(pixels, 0, matrix_width, 0, 0, matrix_width, matrix_height);

            // ---- Resize to target. -----
            int w = resultBitmap.getWidth();
            int h = resultBitmap.getHeight();
            // Unlike generateBarcode, any size mismatch, larger or smaller, is scaled to exactly
            // width × height.
            if (w != width || h != height) {
                resultBitmap = scaleBitmap(resultBitmap, width, height);
            }
        } catch (Exception exc) {
            AppLogger.logException("Error", "Msg: ", exc);
        }
        return resultBitmap;
    }

    /**
     * Works like generateQrCodeWithMargin, but dark modules get a top-to-bottom blend from
     * colorFrom toward colorTo and light modules stay white. A white border of padding pixels is
     * added on every side before the final resize. gradientPercentage sets how far toward colorTo
     * the bottom row gets: 1.0 reaches it and 0.5 stops halfway.
     */
    public Bitmap generateColoredQrCode(String qrString, int width, int height, boolean isMargin,
                                        int colorFrom, int colorTo, double gradientPercentage,
                                        int padding) {
        Bitmap resultBitmap = null;
        try {
            com.google.zxing.qrcode.QRCodeWriter multiFormatWriter = new com.google.zxing.qrcode.QRCodeWriter();
            com.google.zxing.common.BitMatrix bitMatrix = null;
            if (isMargin) {
                Map config = java.util.Collections.singletonMap(EncodeHintType.MARGIN, 0);
                bitMatrix = multiFormatWriter.encode(qrString, BarcodeFormat.QR_CODE, width, height, config);
            } else {
                // Build up BitMatrix setting params.
                bitMatrix = multiFormatWriter.encode(qrString, BarcodeFormat.QR_CODE, width, height);
            }
            // --------------------- Generate Big QR ----------------------
            int[] pixels = null;
            int matrix_width = bitMatrix.getWidth();
            int matrix_height = bitMatrix.getHeight();

            // Get the Components of the Color
            int c1Red = Color.red(colorFrom);
            int c1Green = Color.green(colorFrom);
            int c1Blue = Color.blue(colorFrom);

            int c2Red = Color.red(colorTo);
            int c2Green = Color.green(colorTo);
            int c2Blue = Color.blue(colorTo);

            pixels = new int[matrix_width * matrix_height];
            for (int y = 0; y < matrix_height; y++) {
                for (int x = 0; x < matrix_width; x++) {
                    // Check if the Pixel is Active
                    boolean isBlack = bitMatrix.get(x, y);
                    if (isBlack) {

                        // Calculate the Color of the Current Gradient
                        int red = (int) (c1Red - ((double) (c1Red - c2Red) / (double) matrix_height * (double) (y + 1) * gradientPercentage)),
                                green = (int) (c1Green - ((double) (c1Green - c2Green) / (double) matrix_height * (double) (y + 1) * gradientPercentage)),
                                blue = (int) (c1Blue - ((double) (c1Blue - c2Blue) / (double) matrix_height * (double) (y + 1) * gradientPercentage));

                        pixels[y * matrix_width + x] = Color.argb(255, red, green, blue);
                    } else {
                        pixels[y * matrix_width + x] = Color.WHITE;
                    }
                }
            }
            resultBitmap = Bitmap.createBitmap(matrix_width, matrix_height, Bitmap.Config.ARGB_8888);
            resultBitmap.setPixels(pixels, 0, matrix_width, 0, 0, matrix_width, matrix_height);

            // ------------------------------------------------------------------------
            // --- Add white border to the bitmap with padding
            // ------------------------------------------------------------------------
            Bitmap output = Bitmap.createBitmap(resultBitmap.getWidth() + padding * 2,
                    resultBitmap.getHeight() + padding * 2, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(output);
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(resultBitmap, padding, padding, null);

            // ----- Resize to correct result size. -----
            if(output.getWidth()!=width || output.getHeight()!=height) {
                output = Bitmap.createScaledBitmap(output, width, height, true);
            }
            return output;
        } catch (Exception exc) {
            AppLogger.logException("Error", "Msg: ", exc);
        }
        // Reached only after an exception. Returns the unpadded bitmap if it was created before
        // the failure, otherwise null.
        return resultBitmap;
    }
}
