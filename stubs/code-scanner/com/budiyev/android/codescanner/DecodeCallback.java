// Stand-in for code-scanner (not served here): opens no camera and decodes nothing unless a test hands a code in.
package com.budiyev.android.codescanner;

import com.google.zxing.Result;

public interface DecodeCallback {
    void onDecoded(Result result);
}
