/*
 * Converts between hex strings and byte arrays. hexToBytes accepts either letter case and
 * left-pads odd-length input; bytesToHex emits uppercase text with two digits per byte.
 */
package com.valdenix.utspmtrsdk.util;

import java.util.Locale;

public final class HexUtil {
  public static byte[] hexToBytes(String hex) {

    // An odd length gains a leading zero, so ABC is read as 0ABC and gives the bytes 0x0A and
    // 0xBC.
    if(hex.length() % 2 > 0) hex = "0"+hex;
      int len = hex.length() / 2;
      byte[] SenMessageBuffer = new byte[len];

      for (int i = 0; i < len; i++) {
          int temp = Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
          if (temp < 0) {
              temp *= -1;
          }
          // Values from 128 to 255 wrap to negative bytes, so FF becomes -1.
          SenMessageBuffer[i] = Integer.valueOf(temp).byteValue();
      }

      return SenMessageBuffer;
  }

  public static String bytesToHex(byte[] bytes) {
    StringBuffer sb = new StringBuffer(32);
    for (int i = 0; i < bytes.length; i++) {
      int value = (int) bytes[i];
      // Adding 256 undoes sign extension, so byte -1 becomes 255 and prints as ff before
      // uppercasing.
      if (value < 0) value += 256;
      String temp = Integer.toHexString(value);
      // Single-digit values get a leading zero, so 10 prints as 0A rather than A.
      if (value < 16) sb.append("0");
      sb.append(temp);
    }
    return sb.toString().toUpperCase(Locale.US);
  }
}
