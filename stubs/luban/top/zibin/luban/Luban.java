// Stand-in for Luban (not served here): compresses the image file for real, written from its callers.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Down-samples each image so its longer side is at most about 1280 px and writes it as JPEG (PNG when alpha is kept). */
public class Luban {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private Luban() {}

    public static Builder with(Context context) { return new Builder(context); }

    public static class Builder {
        private final Context context;
        private final List<Uri> uris = new ArrayList<>();
        private boolean focusAlpha;
        private int ignoreByKb = 100;
        private String targetDir;
        private CompressionPredicate filter;
        private OnRenameListener renameListener;
        private OnCompressListener listener;

        Builder(Context context) { this.context = context; }

        public Builder load(Uri uri) { uris.add(uri); return this; }
        public Builder setFocusAlpha(boolean focusAlpha) { this.focusAlpha = focusAlpha; return this; }
        public Builder ignoreBy(int sizeKb) { ignoreByKb = sizeKb; return this; }
        public Builder setTargetDir(String targetDir) { this.targetDir = targetDir; return this; }
        public Builder filter(CompressionPredicate filter) { this.filter = filter; return this; }
        public Builder setRenameListener(OnRenameListener listener) { renameListener = listener; return this; }
        public Builder setCompressListener(OnCompressListener listener) { this.listener = listener; return this; }

        /** Compresses on a worker thread; the listener hears on the main thread. */
        public void launch() {
            Handler main = new Handler(Looper.getMainLooper());
            for (Uri uri : uris) {
                if (listener != null) main.post(listener::onStart);
                EXECUTOR.execute(() -> {
                    try {
                        File out = compress(uri);
                        if (listener != null) main.post(() -> listener.onSuccess(out));
                    } catch (Throwable e) {
                        if (listener != null) main.post(() -> listener.onError(e));
                    }
                });
            }
        }

        private File compress(Uri uri) throws IOException {
            byte[] source;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                if (in == null) throw new IOException("Cannot open " + uri);
                source = readAll(in);
            }
            String path = uri.getPath() == null ? uri.toString() : uri.getPath();
            File dir = new File(targetDir != null ? targetDir : context.getCacheDir().getPath());
            if (!dir.exists() && !dir.mkdirs()) throw new IOException("Cannot create " + dir);
            String name = renameListener != null ? renameListener.rename(path) : System.currentTimeMillis() + (focusAlpha ? ".png" : ".jpg");
            File target = new File(dir, name);
            byte[] result = source;
            if ((filter == null || filter.apply(path)) && source.length > ignoreByKb * 1024L) result = shrink(source);
            try (FileOutputStream out = new FileOutputStream(target)) { out.write(result); }
            return target;
        }

        private byte[] shrink(byte[] source) throws IOException {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(source, 0, source.length, options);
            int longer = Math.max(options.outWidth, options.outHeight);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            while (longer / options.inSampleSize > 1280 * 2) options.inSampleSize *= 2;
            Bitmap bitmap = BitmapFactory.decodeByteArray(source, 0, source.length, options);
            if (bitmap == null) throw new IOException("Not an image");
            int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (side > 1280) {
                float scale = 1280f / side;
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
                if (scaled != bitmap) bitmap.recycle();
                bitmap = scaled;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            boolean png = focusAlpha && bitmap.hasAlpha();
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 60, out);
            bitmap.recycle();
            return out.toByteArray();
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[16 * 1024];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }
}
