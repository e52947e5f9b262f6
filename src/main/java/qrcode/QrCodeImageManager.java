/*
 * Encodes text as QR code bitmaps through QrCodeUtils, in one of two ways. showQrCode builds the
 * member code image on the calling thread and sets it on an ImageView. generateAsync builds any
 * content on a single background thread and hands the bitmap to a callback. The instance is
 * created lazily. destroy shuts down the executor and clears the instance, so a later getInstance
 * builds a fresh one with a new pool.
 */
package qrcode;

import android.graphics.Bitmap;
import android.widget.ImageView;

import app.taldera.TcmLogger;

import com.fenbetec.mtrqrcode.general.data.TcmDataManager;

import core.manager.BaseManager;

import executor.ThreadPools;

import java.util.concurrent.ThreadPoolExecutor;

import app.format.QrCodeUtils;
import app.tcm.qrcode.BitmapCallback;

import java.nio.charset.StandardCharsets;

public class QrCodeImageManager extends BaseManager {

    private static volatile QrCodeImageManager instance;

    /**
     * A single-thread pool, so asynchronous bitmap jobs run one at a time in the order they were
     * submitted.
     */
    private ThreadPoolExecutor executor = ThreadPools.newSinglePool("CodeBitmap");

    private QrCodeImageManager() {

    }

    /**
     * The content is encoded as ISO-8859-1 bytes, so characters outside that charset do not
     * survive. Any failure is logged and yields null.
     */
    private Bitmap buildBitmap(String content, int qr_show_size) {
        Bitmap bitmap = null;
        try {
            bitmap = QrCodeUtils.encodeQrCode(content.getBytes(StandardCharsets.ISO_8859_1), qr_show_size);
        } catch (Throwable throwable) {
            TcmLogger.getLogger().error("TcmQrCodeImageManager", throwable);
        }
        return bitmap;
    }

    public static QrCodeImageManager getInstance() {

        if (instance == null) {
            synchronized (QrCodeImageManager.class) {
                if (instance == null) {
                    instance = new QrCodeImageManager();
                }
            }
        }
        return instance;
    }

    /**
     * The listener runs on the executor thread and gets null if encoding failed. If the task
     * cannot be submitted, the error is logged and the listener is never called.
     */
    public void generateAsync(final String content, final int size, final BitmapCallback listener) {
        try {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = buildBitmap(content, size);
                    listener.onBitmapReady(bitmap);
                }
            });
        } catch (Throwable throwable) {
            TcmLogger.getLogger().error("TcmQrCodeImageManager", throwable);
        }

    }

    /**
     * Runs on the caller's thread. If encoding fails, the ImageView keeps whatever image it
     * already had.
     */
    public void showQrCode(ImageView imageView, int size) {

        TcmLogger.getLogger().info("TcmQrCodeImageManager", "start build image " + size);
        final String qrcode = "mu:" + TcmDataManager.getInstance().getMtrMemberId() + " apptype:3440";
        Bitmap bitmap = getInstance().buildBitmap(qrcode, size);
        TcmLogger.getLogger().info("TcmQrCodeImageManager", "end build image");

        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }


    @Override
    public boolean destroy() {
        // Shuts the pool down and drops both the executor and the singleton, so the manager cannot
        // be reused and getInstance must create a new one.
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
}
