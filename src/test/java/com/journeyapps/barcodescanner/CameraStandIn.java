package com.journeyapps.barcodescanner;

import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.lang.reflect.Field;

/**
 * Stand-in for the camera of zxing-android-embedded's BarcodeView (this host has none): hands a code's text to a
 * decoding BarcodeView's callback, as its decoder does with the code it finds in a camera frame.
 */
public final class CameraStandIn {
    private CameraStandIn() {
    }

    /** The code in front of the camera of the first BarcodeView under root; true if one was decoding and took it. */
    public static boolean scan(View root, String text) throws Exception {
        BarcodeView view = find(root);
        if (view == null) return false;
        Field mode = BarcodeView.class.getDeclaredField("decodeMode"), callback = BarcodeView.class.getDeclaredField("callback");
        mode.setAccessible(true);
        callback.setAccessible(true);
        if (callback.get(view) == null || "NONE".equals(String.valueOf(mode.get(view)))) return false;
        BarcodeCallback taker = (BarcodeCallback) callback.get(view);
        if ("SINGLE".equals(String.valueOf(mode.get(view)))) view.stopDecoding();
        taker.barcodeResult(new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null));
        return true;
    }

    private static BarcodeView find(View view) {
        if (view instanceof BarcodeView) return (BarcodeView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                BarcodeView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
