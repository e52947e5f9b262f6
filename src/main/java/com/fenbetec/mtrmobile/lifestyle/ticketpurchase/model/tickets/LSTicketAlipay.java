/*
 * Builds a ticket from an Alipay journey-detail response body, adding tap, payment, channel and
 * order fields to the base LSTicket. parseData copies strings across, resolves station IDs by name
 * through the repository's heavy-rail station list, parses the fare and times, and derives the
 * seat type from the ticket type name. The class and type label getters are overridden to return
 * the server-supplied names instead of resource labels. Parcel support is inherited unchanged, so
 * writeToParcel covers only the base fields.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets;

import android.text.TextUtils;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.response.HRStationsResponse;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.LSStation;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.network.LSAlipayTicketDetailResponse;

import java.util.Date;

import utilV2.AppLogger;

public class LSTicketAlipay extends LSTicket {

    private Date tapTimeIn;
    private Date tapTimeOut;
    private Date payTime;
    private String channelName;
    private String channelPayOrder;
    private String merchantOrder;
    private String ticketTypeName;
    private String seatTypeName;

    public String getChannelName() {
        return channelName;
    }

    public String getChannelPayOrder() {
        return channelPayOrder;
    }

    public String getMerchantOrder() {
        return merchantOrder;
    }

    public Date getPayTime() {
        return payTime;
    }

    public String getSeatTypeName() {
        return seatTypeName;
    }

    public Date getTapTimeIn() {
        return tapTimeIn;
    }

    public Date getTapTimeOut() {
        return tapTimeOut;
    }

    /**
     * Returns the raw seat type name from the response, which may be null, instead of a localized
     * class label.
     */
    @Override
    public String getTicketClassString() {
        return this.getSeatTypeName();
    }

    public String getTicketTypeName() {
        return ticketTypeName;
    }

    @Override
    public String getTicketTypeString() {
        return this.getTicketTypeName();
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChannelPayOrder (String channelPayOrder) {
        this.channelPayOrder = channelPayOrder;
    }

    public void setMerchantOrder (String merchantOrder) {
        this.merchantOrder = merchantOrder;
    }

    public void setPayTime(Date payTime) {
        this.payTime = payTime;
    }

    public void setSeatTypeName (String seatTypeName) {
        this.seatTypeName = seatTypeName;
    }

    public void setTapTimeIn (Date tapTimeIn) {
        this.tapTimeIn = tapTimeIn;
    }

    public void setTapTimeOut (Date tapTimeOut) {
        this.tapTimeOut = tapTimeOut;
    }

    public void setTicketTypeName (String ticketTypeName) {
        this.ticketTypeName = ticketTypeName;
    }

    /**
     * A null bean returns a ticket holding only the base defaults, so callers never receive null.
     */
    public static LSTicketAlipay parseData (LSAlipayTicketDetailResponse.BodyBean bean) {
        LSTicketAlipay r = new LSTicketAlipay();

        if (bean != null) {
            r.setTicketId( bean.getJourneyNo() );
            r.setTicketType( LSTicketType.Alipay );
            r.setChannelName( bean.getChannelName() );

            LSStation from = new LSStation();
            LSStation to = new LSStation();

            from.setName( bean.getStationInName() );
            to.setName( bean.getStationOutName() );

            // Station IDs are filled in only when the station list is available and a station with
            // that exact name is found. Otherwise from and to carry just their names.
            HRStationsResponse stations = Repository.getStationBaseInfo().getHRStationsResponse();

            if (stations != null) {
                HRStation fromHrStation = stations.getStationByStationName( bean.getStationInName() );
                if (fromHrStation != null) {
                    from.setStationId( fromHrStation.getID());
                }
                HRStation toHrStation = stations.getStationByStationName( bean.getStationOutName() );
                if (toHrStation != null) {
                    to.setStationId( toHrStation.getID() );
                }
            }
            r.setFrom( from );
            r.setTo( to );

            String fare = bean.getDealFee();
            // Strips the currency prefix before parsing, so "HK$12.5" becomes "12.5" and a fare of
            // 12.5. replace removes every occurrence, not just the leading one.
            if (fare != null && fare.startsWith("HK$")) {
                fare = fare.replace("HK$" , "");
            }

            // These steps run in order and share one catch, so a bad value skips everything after
            // it. An unparsable fare leaves all three times null, and a bad tap-in time leaves
            // tap-out and pay time null. Times are expected as strings of epoch milliseconds.
            try {
                // The null check matters because Double.parseDouble throws NullPointerException on
                // null, which this catch does not handle. Long.parseLong on null throws
                // NumberFormatException, which is caught.
                if (fare != null) r.setFare( Double.parseDouble( fare ) );
                r.setTapTimeIn( new Date(Long.parseLong(bean.getTapTimeIn())) );
                r.setTapTimeOut( new Date(Long.parseLong(bean.getTapTimeOut())) );
                r.setPayTime( new Date(Long.parseLong(bean.getPayTime())) );
            }
            catch (NumberFormatException e) {
                AppLogger.logException( "LSTicketAlipay" , "Data parse fail, ", e );
            }

            r.setChannelPayOrder( bean.getChannelPayOrder() );
            r.setMerchantOrder( bean.getMerchantOrder() );

            r.setTicketTypeName( bean.getTicketTypeName() );
            r.setSeatTypeName( bean.getSeatTypeName() );

            // The check is case-sensitive: a name containing lowercase adult gives Adult, any
            // other non-empty name gives Concessionary, and an empty or null name gives Unknown.
            if (!TextUtils.isEmpty( bean.getTicketTypeName() )) {
                if (bean.getTicketTypeName().contains( "adult" )) {
                    r.setTicketSeatType( LSTicket.LSTicketSeatType.Adult );
                }
                else {
                    r.setTicketSeatType( LSTicket.LSTicketSeatType.Concessionary );
                }
            }
            else {
                r.setTicketSeatType( LSTicket.LSTicketSeatType.Unknown );
            }

            // The state is set to Unknown explicitly rather than read from the bean.
            r.setTicketState( LSTicketState.Unknown );
        }

        return r;
    }

}
