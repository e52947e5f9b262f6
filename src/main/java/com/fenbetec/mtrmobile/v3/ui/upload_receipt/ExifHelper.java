/*
 * Static helper that reads EXIF metadata from an image input stream by wrapping it in the platform
 * ExifInterface.
 */
package com.fenbetec.mtrmobile.v3.ui.upload_receipt;

import android.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

public abstract class ExifHelper {

    public static ExifInterface openExif(InputStream stream) throws IOException {
        return new ExifInterface(stream);
    }

}
