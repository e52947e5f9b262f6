/*
 * Computes SHA-1 digests of a file's contents or of a string's ISO-8859-1 bytes and renders them
 * as uppercase hex. The byte[] methods return null when digesting fails, and the two String
 * wrappers turn that null into an empty string. A 20-byte digest becomes 40 hex characters.
 */
package com.fenbetec.mtrmobile.AppManager.Data;

import android.util.Log;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class ChecksumSHA1 {
     final static String HEXES = "0123456789ABCDEF";

    /**
     * Each byte yields two characters, high nibble first. Masking before shifting keeps negative
     * bytes in range: byte 0xA5 (-91) gives 0xA0 >> 4 = 10 → 'A', then 0x05 → '5'.
     */
    public static String getHexString( byte[] raw ) {
        if( raw == null ) {
            return null;
        }
        final StringBuilder hex = new StringBuilder( 2 * raw.length );
        for( final byte b : raw ) {
            hex.append(HEXES.charAt((b & 0xF0) >> 4)).append(HEXES.charAt((b & 0x0F)));
        }
        return hex.toString();
    }

    private static final String TAG = "ChecksumSHA1";

    /**
     * Reads the file in 4096-byte chunks until read returns -1. Any exception, such as a missing
     * file, clears the digest so null is returned, and an opened stream is closed in every case.
     */
    public static byte[] createFileChecksum(String path) {
        InputStream fin = null;
        MessageDigest complete = null;
        try {
            fin = new FileInputStream(path);
            byte[] buffer = new byte[4096];
            complete = MessageDigest.getInstance("SHA1");
            int numRead;
            do {
                numRead = fin.read(buffer);
                if (numRead > 0) {
                    complete.update(buffer, 0, numRead);
                }
            } while (numRead != -1);
        }
        catch (Exception ex) {
            Log.e(TAG, TAG, ex);;
            complete = null;
        }
        finally {
            if (fin != null) {
                try {
                    fin.close();
                }
                catch (Exception ex) {
                    Log.e(TAG, TAG, ex);;
                }
            }
        }
        return complete == null
                ? null
                : complete.digest();
    }

    public static byte[] createStringChecksum(String sString) {
        MessageDigest complete = null;
        try {
            complete = MessageDigest.getInstance("SHA-1");
            // ISO-8859-1 encodes at most one byte per char; a surrogate pair becomes a single byte.
            byte[] bytes = sString.getBytes("iso-8859-1");
            complete.update(bytes, 0, bytes.length);
        }
        catch (Exception ex) {
            // complete is not cleared here, so if getBytes throws after the digest was created
            // (for example on a null string), a digest over no input is returned instead of null.
            Log.e(TAG, TAG, ex);;
        }
        return complete == null
                ? null
                : complete.digest();
    }

    public static String getFileSHA1Checksum(String path) {
        byte[] b = createFileChecksum(path);
        return b == null
                ? ""
                : getHexString(b);
    }

    public static String getStringSHA1Checksum(String s) {
        byte[] b = createStringChecksum(s);
        return b == null
                ? ""
                : getHexString(b);
    }

}
