/*
 * Blocking InputStream helpers. readAll drains a stream into a byte array through a 4096-byte
 * buffer, and readFully fills a buffer while retrying short reads. Neither method closes the
 * stream.
 */
package com.valdenix.utspmtrsdk.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils {
    private static int bufferSize = 4096;

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        copy(in, bOut, bufferSize);
        return bOut.toByteArray();
    }

    public static int readFully(InputStream in, byte[] buf) throws IOException {
        return readFully(in, buf, buf.length);
    }

    public static int readFully(InputStream in, byte[] buf, int len) throws IOException {
        int total = 0;
        // A single read may return fewer bytes than asked for, so this loops until len bytes have
        // arrived or the stream ends. A result below len means the stream ended early.
        while (total < len) {
            int count = in.read(buf, total, len - total);
            if (count < 0) {
                break;
            }
            total += count;
        }
        return total;
    }

    private static void copy(InputStream in, OutputStream out, int bufSize) throws IOException {
        byte[] buf = new byte[bufSize];
        while (true) {
            int len = in.read(buf, 0, bufSize);
            if (len < 0) {
                return;
            }
            out.write(buf, 0, len);
        }
    }
}
