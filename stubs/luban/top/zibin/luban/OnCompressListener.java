// Stand-in for Luban (not served here): compresses the image file for real, written from its callers.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();
    void onSuccess(File file);
    void onError(Throwable e);
}
