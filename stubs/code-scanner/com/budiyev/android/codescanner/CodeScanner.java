// Stand-in for code-scanner (not served here): opens no camera and decodes nothing unless a test hands a code in.
package com.budiyev.android.codescanner;

import android.content.Context;
import com.google.zxing.Result;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CodeScanner {
    private static final List<CodeScanner> PREVIEWING = new CopyOnWriteArrayList<>();
    private DecodeCallback decodeCallback;

    public CodeScanner(Context context, CodeScannerView view) {}

    public void setDecodeCallback(DecodeCallback callback) { decodeCallback = callback; }
    public void startPreview() { if (!PREVIEWING.contains(this)) PREVIEWING.add(this); }
    public void stopPreview() { PREVIEWING.remove(this); }
    public void releaseResources() { PREVIEWING.remove(this); }
    public boolean isPreviewActive() { return PREVIEWING.contains(this); }

    /** For tests: hands a decoded code to every scanner that is previewing, as the camera would. True if one took it. */
    public static boolean handInForTest(Result result) {
        boolean taken = false;
        for (CodeScanner scanner : PREVIEWING) {
            DecodeCallback callback = scanner.decodeCallback;
            if (callback == null) continue;
            scanner.stopPreview();
            callback.onDecoded(result);
            taken = true;
        }
        return taken;
    }
}
