package app.util2;

import android.content.Context;

import java.io.File;

public abstract class AppSettings {
    /**
     * Root of the SDK's files: the parent of the files directory plus "rentemex", where the
     * cert directories also live (log and okhttp cache sit below it).
     */
    public static String getBaseDir(Context context) {
        return context.getFilesDir().getParentFile().getAbsolutePath() + File.separatorChar + "rentemex";
    }
}
