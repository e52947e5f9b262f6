/*
 * Appends timestamped lines to a debug text file in the app's external files directory and
 * silently swallows any exception.
 */
package com.fenbetec.mtrmobile.tools;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class DebugFileLogger {

    public static void appendDebugLog(Context context, String msg) {
        // A null context makes the call do nothing.
        if (context == null) return;

        try {
            File file = new File(context.getExternalFilesDir(null), "nextbus_debug.txt");
            // Passing true opens the file in append mode, and try-with-resources closes the writer
            // after each line.
            try (Writer writer = new FileWriter(file, true)) {
                String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(new Date());

                writer.write(timestamp + ": " + msg + "\n");
            }

        } catch (Exception ignored) {
        }
    }
}
