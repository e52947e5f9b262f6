/*
 * Converts bytes to hex and back through one shared HexCodec, and wraps any exception it throws in
 * an unchecked EncodeException or DecodeException that carries the original as its cause.
 */
package com.valdenix.utspmtrsdk.codec;

import java.io.ByteArrayOutputStream;

public final class Hex {
    private static final HexCodec codec = new HexCodec();

    public static byte[] encode(byte[] input) {
        // A null input throws NullPointerException here, before the try block can wrap it.
        return encodeBytes(input, input.length);
    }

    private static byte[] encodeBytes(byte[] input, int length) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            codec.encode(input, 0, length, output);
        } catch (Exception e) {
            throw new EncodeException("exception encoding Hex string: " + e.getMessage(), e);
        }
        return output.toByteArray();
    }

    public static byte[] decode(String input) {
        try {
            // Here length() runs inside the try, so a null input comes out as DecodeException.
            return codec.decode(input, input.length());
        } catch (Exception e) {
            throw new DecodeException("exception decoding Hex string: " + e.getMessage(), e);
        }
    }
}
