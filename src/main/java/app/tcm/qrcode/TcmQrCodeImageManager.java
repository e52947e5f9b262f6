/*
 * Turns text into QR code bitmaps, either on a background worker with the result handed to a
 * BitmapCallback, or on the calling thread straight into an ImageView. Both paths go through
 * buildBitmap, which logs any failure and then returns null. The instance is a lazily created
 * singleton; destroy shuts the worker down and clears both the executor and the singleton, so a
 * later getInstance builds a fresh manager with a new worker.
 */
package app.tcm.qrcode;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.fenbetec.mtrqrcode.general.data.TcmDataManager;

import app.format.QrCodeUtils;
import manager.BaseManager;
import tcm.logging.TcmLogger;
import executor.ThreadPools;

import java.nio.charset.StandardCharsets;

import java.util.concurrent.ThreadPoolExecutor;

public class TcmQrCodeImageManager extends BaseManager {

    private ThreadPoolExecutor executor = ThreadPools.newSinglePool("CodeBitmap");

    private static volatile TcmQrCodeImageManager instance;


    private TcmQrCodeImageManager() {
        super();
    }

    public static TcmQrCodeImageManager getInstance() {
        if (instance == null) {
            synchronized (TcmQrCodeImageManager.class) {
                if (instance == null) {
                    instance = new TcmQrCodeImageManager();
                }
            }
        }
        return instance;
    }

    private Bitmap buildBitmap(String codeContent, int codeW) {
        Bitmap bitmap = null;
        try {
            // ISO-8859-1 turns each character up to 255 into one byte; any other character becomes
            // the replacement byte '?', so the QR code holds different content.
            bitmap = QrCodeUtils.encodeQrCode(codeContent.getBytes(StandardCharsets.ISO_8859_1), codeW);
        } catch (Throwable ex) {
            TcmLogger.getLogHelper().logException(getManagerName(), ex);
        }
        return bitmap;
    }

    @Override
    public boolean destroy() {
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
        instance = null;
        return true;
    }

    @Override
    public String getManagerName() {
        return "TcmQrCodeImageManager";
    }

    /**
     * The callback runs on the worker thread, not the caller's. After destroy the executor is
     * null, so execute throws; that is caught and logged, and the callback is then never called.
     */
    public void generateAsync(final String codeContent, final int codeW, final BitmapCallback callback) {
        try {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = buildBitmap(codeContent, codeW);
                    callback.onBitmapReady(bitmap);
                }
            });
        } catch (Throwable ex) {
            TcmLogger.getLogHelper().logException(getManagerName(), ex);
        }

    }

    public void showQrCode(ImageView imageView, int codeW) {
        TcmLogger.getLogHelper().logDebug(getManagerName(), "start build image " + codeW);
        StringBuilder sb = new StringBuilder("mu:")
                .append(TcmDataManager.getInstance().getMtrMemberId())
                .append(" apptype:")
                .append("3440");
        // Runs on the calling thread; if encoding fails the ImageView keeps whatever image it had.
        final Bitmap bitmap = TcmQrCodeImageManager.getInstance().buildBitmap(sb.toString(), codeW);
        TcmLogger.getLogHelper().logDebug(getManagerName(), "end build image");
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

}
