/*
 * Mutable bean for a generated code's type, seat type, ticket type and server time, with plain
 * getters and setters and no validation. Unset strings read as null and unset numbers as 0.
 */
package com.valdenix.utspmtrsdk.entity;

public class CodeInfo {
    private int genCodeType;
    private String seatType;
    private long serverTime;
    private String ticketType;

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

    public void setGenCodeType(int genCodeType) {
        this.genCodeType = genCodeType;
    }

    public void setSeatType(String seatType) {
        this.seatType = seatType;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }
}
