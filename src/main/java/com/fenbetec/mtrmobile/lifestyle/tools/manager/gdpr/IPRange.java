/*
 * Describes one inclusive range of IP addresses, given as two address strings. The strings are
 * filled from the first two columns of a cursor row or passed in directly. inRange parses both
 * ends and the address to check, turns each into a number with ipToLong, and compares them. A
 * range with an empty end is invalid and never matches.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.gdpr;

import android.database.Cursor;
import android.text.TextUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;

import utilV2.AppLogger;

public class IPRange {
  private static final String tag = "IPRange";

  public static long ipToLong(InetAddress ip) {
    byte[] octets = ip.getAddress();
    long result = 0;
    for (byte octet : octets) {
      result <<= 8;
      result |= octet & 0xff;
    }
    return result;
  }

  private String IPFrom;
  private String IPTo;

  public IPRange() {}

  public boolean inRange(String curIp) {
    if (TextUtils.isEmpty(curIp) || !isValid()) {
      return false;
    }
    try {
      long ipLo = ipToLong(InetAddress.getByName(IPFrom));
      long ipHi = ipToLong(InetAddress.getByName(IPTo));
      long ipToCheck = ipToLong(InetAddress.getByName(curIp));
      return (ipLo <= ipToCheck && ipToCheck <= ipHi);
    } catch (UnknownHostException e) {
      AppLogger.logException(tag, "check inRange: ", e);
      return false;
    }
  }

  public boolean isValid() {
    return (!TextUtils.isEmpty(IPFrom) && !TextUtils.isEmpty(IPTo));
  }

  /**
   * Reads the cursor's current row, with the start in column 0 and the end in column 1.
   */
  public void setDataFromCursor(Cursor cursor) {
    this.IPFrom = cursor.getString(0);
    this.IPTo = cursor.getString(1);
  }

  public IPRange(Cursor cursor) {
    setDataFromCursor(cursor);
  }

  public void setDataFromCursor(String IpFrom, String IpTo) {
    this.IPFrom = IpFrom;
    this.IPTo = IpTo;
  }
}
