package com.valdenix.utspmtrsdk.util;

/**
 * One tag-length-value element of the QR cryptogram: a hex tag, its value bytes, and the
 * length field written before the value.
 */
public class DataElement {
  public String tag;
  public byte[] value;

  /** Sets the value from a hex string. */
  public void setValue(String hex) {
    this.value = HexUtil.hexToBytes(hex);
  }

  /** Length field as hex: one byte below 128, else 81 or 82 followed by the length bytes. */
  public static String encodeLength(int length) {
    if (length < 0x80) {
      return lengthPrefix(Integer.toHexString(length));
    } else if (length <= 0xFF) {
      return "81" + lengthPrefix(Integer.toHexString(length));
    }
    String hex = Integer.toHexString(length);
    while (hex.length() < 4) {
      hex = "0" + hex;
    }
    return "82" + hex.toUpperCase();
  }

  /** Pads a hex length to whole bytes, in upper case. */
  public static String lengthPrefix(String hexLength) {
    String hex = hexLength.length() % 2 > 0 ? "0" + hexLength : hexLength;
    return hex.toUpperCase();
  }
}
