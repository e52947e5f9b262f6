/*
 * Immutable description of one code request: ticket and seat type strings, a generation mode and a
 * server time in milliseconds, all fixed by the constructor. The constants list known values, but
 * the constructor accepts any value without checks.
 */
package com.fenbetec.tcm.interfacesdk;

public class TcmProviderCodeInfo {

    public TcmProviderCodeInfo(String mTicketType, String mSeatType, int genCodeType, long millisSec) {
        ticketType = mTicketType;
        seatType = mSeatType;
        this.genCodeType = genCodeType;
        serverTime = millisSec;
    }

    public static  final String TCM_TICKET_TYPE_FOR_ADULT = "01";
    public static  final String TCM_TICKET_TYPE_FOR_CHILD = "02";
    public static  final String TCM_TICKET_TYPE_FOR_ELDER = "03";
    public static  final String TCM_SEAT_TYPE_FOR_FIRST_CLASS = "01";
    public static  final String TCM_SEAT_TYPE_FOR_NORMAL = "00";

    /**
     * genCodeType holds one of these ints; the string codes above overlap, since "01" is adult as
     * a ticket type but first class as a seat type.
     */
    public static final int TCM_PROVIDER_GENCODE_AUTOMATIC = 0;
    public static final int TCM_PROVIDER_GENCODE_MANUAL = 1;

    private String ticketType;
    private String seatType;
    private long serverTime;

    private int genCodeType;

    public int getGenCodeType() {
        return genCodeType;
    }

    public String getSeatType() {
        return seatType;
    }

    public long getServerTime() {
        return serverTime;
    }

    public String getTicketType() {
        return ticketType;
    }
}
