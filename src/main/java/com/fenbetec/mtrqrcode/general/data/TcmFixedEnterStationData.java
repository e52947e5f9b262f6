package com.fenbetec.mtrqrcode.general.data;

/**
 * The entry station the user picked for a tap supplement, with the seat (fare) type and ticket
 * type that go with it in the request.
 */
public class TcmFixedEnterStationData {
    private final String stationId;
    private final String seatType;
    private final String ticketType;

    public TcmFixedEnterStationData(String stationId, String seatType, String ticketType) {
        this.stationId = stationId;
        this.seatType = seatType;
        this.ticketType = ticketType;
    }

    public String getStationId() {
        return stationId;
    }

    public String getSeatType() {
        return seatType;
    }

    public String getTicketType() {
        return ticketType;
    }
}
