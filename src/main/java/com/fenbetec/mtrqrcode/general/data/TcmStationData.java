/*
 * Holds one trip's entry and exit station names and its fare, plain and as HTML, in public fields
 * that start null.
 */
package com.fenbetec.mtrqrcode.general.data;

public class TcmStationData {
    /**
     * 入闸站名称
     */
    public String entryStation = null;

    /**
     * 出闸站名称
     */
    public String exitStation = null;
    /**
     * 车费
     */
    public String fare = null;
    /**
     * HTML格式的车费
     */
    public String htmlFare = null;
}
