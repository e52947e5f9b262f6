/*
 * Static hex encoding and decoding through one shared HexEncoder instance. Any exception from the
 * encoder is rethrown as a DecoderException or an EncoderException, with the cause chained and its
 * message appended.
 */
package com.valdenix.utspmtrsdk.crypto.util.encoding;

import java.io.ByteArrayOutputStream;

public final class Hex {
    private static final HexEncoder encoder = new HexEncoder();

    public static byte[] decode(String data) {
        try {
            // data.length() runs inside the try, so a null string ends up as a DecoderException
            // rather than a bare NullPointerException.
            return encoder.decode(data, data.length());
        } catch (Exception e) {
            throw new DecoderException("exception decoding Hex string: " + e.getMessage(), e);
        }
    }

    public static byte[] encode(byte[] data) {
        // A null array fails on data.length outside any try, so it throws a plain
        // NullPointerException.
        return encode(data, data.length);
    }

    private static byte[] encode(byte[] data, int length) {
        // The encoder streams its output into this buffer, and the caller gets a fresh copy of the
        // result.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            encoder.encode(data, 0, length, byteArrayOutputStream);
        } catch (Exception e) {
            throw new EncoderException("exception encoding Hex string: " + e.getMessage(), e);
        }
        return byteArrayOutputStream.toByteArray();
    }
}
