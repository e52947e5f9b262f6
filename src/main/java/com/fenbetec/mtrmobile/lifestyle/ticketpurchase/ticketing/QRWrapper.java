/*
 * Reads the QR ticket records held by TicketManager and turns them into QRTicket objects.
 * getActiveTicketList(MutableLiveData) takes the "TICKET_LIST_JSON" entry and maps each record
 * field by field. It derives fare, id, purchase time and invoice number from the copied fields,
 * then appends the result to what the live data already holds. The other two readers take
 * TicketManager's flat purchased list and wrap each record with the QRTicket constructor, one
 * returning List<QRTicket> and one List<LSTicket>.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing;

import androidx.lifecycle.MutableLiveData;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket;
import com.fenbetec.mtrmobile.ticket.data.QRTicket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ticket2.TicketManager;

import ticket.model.PurchasedTicket;

public class QRWrapper {
    /**
     * Shared instance, created on the first getInstance call.
     */
    private static QRWrapper wrapper;


    private LSTicket convertTicketToLSTicket(PurchasedTicket ticket) {
        QRTicket qr = new QRTicket(ticket);
        return qr;
    }
    /**
     * Copies the record's fields, then fills the LSTicket-level fields from the copied ones:
     * ticketId from tid, fare parsed from the price string, purchaseOn from purchaseDate, and
     * invoiceNo from orderRef. A price of "22.4" gives a fare of 22.4. A price that is not a
     * decimal number makes Double.parseDouble throw NumberFormatException, and a null price throws
     * NullPointerException, which stops the whole list build.
     */
    private QRTicket convertTicketToQRTicket(PurchasedTicket ticket) {
        QRTicket aelTicket  = new QRTicket();
        aelTicket.setTicketNo(ticket.getTicketNo());
        aelTicket.setProfileChinese(ticket.getProfile_C());
        aelTicket.setProfile(ticket.getProfile());
        aelTicket.setChiType(ticket.getChiType());
        aelTicket.setTicketTypeCode(ticket.getTicketType());
        aelTicket.setTicketType(LSTicket.LSTicketType.AEL);
        aelTicket.setTicketPrice(ticket.getTicketPrice());
        aelTicket.setEngType(ticket.getEngType());
        aelTicket.setOrderRef(ticket.getOrderRef());
        aelTicket.setPurchaseDate(ticket.getPurchaseDate());
        aelTicket.setTripTypeChinese(ticket.getTripType_C());
        aelTicket.setTripTypeEnglish(ticket.getTripType_E());
        aelTicket.setUrl(ticket.getUrl());
        aelTicket.setProductCategoryEnglish(ticket.getProductCategory_E());
        aelTicket.setProductCategoryChinese(ticket.getProductCategory_C());
        aelTicket.setStationEnglish(ticket.getStation_E());
        aelTicket.setStationChinese(ticket.getStation_C());
        aelTicket.setTid(ticket.getTid());
        aelTicket.setValidDate(ticket.getTicketValidDate());
        aelTicket.setUrl2(ticket.getUrl2());
        aelTicket.setQrLocalPath(ticket.getQrLocalPath());
        aelTicket.setHeaderText(ticket.getHeaderForDummyListSectionHeader());

        aelTicket.setTicketId(aelTicket.getTid());
        aelTicket.setTicketType(LSTicket.LSTicketType.AEL);
        aelTicket.setFare(Double.parseDouble(aelTicket.getTicketPrice()));
        aelTicket.setQrCode(aelTicket.getQrCode());
        aelTicket.setPurchaseOn(aelTicket.getPurchaseDate());
        aelTicket.setInvoiceNo(aelTicket.getOrderRef());
        return aelTicket;

    }
            public static QRWrapper getInstance() {
                if (wrapper == null) {
                    wrapper = new QRWrapper();
                }
                return wrapper;
            }

            /**
             * Must run on the main thread because of setValue. A missing "TICKET_LIST_JSON" key
             * gives null, which becomes an empty list.
             */
            public void getActiveTicketList(MutableLiveData liveData) {
                HashMap<String, List<PurchasedTicket>> allTicket = TicketManager.getInstance().getTicketLists(MTRMobileApplication.getInstance());
                List<PurchasedTicket> purchasedTickets =  allTicket.get("TICKET_LIST_JSON");
                List<LSTicket> pS = new ArrayList<>();
                if (purchasedTickets == null) {
                    purchasedTickets = new ArrayList<>();
                }
                for (PurchasedTicket ticket: purchasedTickets) {
                    QRTicket item = convertTicketToQRTicket(ticket);
                    if (item != null) {
                        pS.add(item);
                    }
                }
                // append to the tickets already held by the live data
                if (purchasedTickets.size() > 0) {
                    // In this branch the live data must already hold a List. That list is extended
                    // in place and set again so observers see the change. When nothing was read,
                    // the held list is replaced by the empty pS instead.
                    List ticketsList = (List) liveData.getValue();
                    ticketsList.addAll(pS);
                    liveData.setValue(ticketsList);
                } else {
                    liveData.setValue(pS);
                }
            }

    /**
     * Wraps each record from getPurchasedTickets with the QRTicket constructor. A null result
     * becomes an empty list, so the method never returns null.
     */
    public List<QRTicket> getQrTicketList() {
        List<QRTicket> tickets = new ArrayList<>();
        List<PurchasedTicket> ticketsList = new ArrayList<>();

        ticketsList = TicketManager.getInstance().getPurchasedTickets(MTRMobileApplication.getInstance());
        if (ticketsList == null) {
            ticketsList = new ArrayList<>();
        }

        for (PurchasedTicket ticket : ticketsList) {
            QRTicket rTicket = new QRTicket(ticket);
            tickets.add(rTicket);
        }


        return tickets ;
    }

    /**
     * Does the same work as getQrTicketList but is typed as List<LSTicket>. This no-argument
     * overload does not read the keyed map and does not touch any live data.
     */
    public List<LSTicket> getActiveTicketList() {
        List<LSTicket> tickets = new ArrayList<>();
        List<PurchasedTicket> ticketsList = new ArrayList<>();
        ticketsList = TicketManager.getInstance().getPurchasedTickets(MTRMobileApplication.getInstance());
        if (ticketsList == null) {
            ticketsList = new ArrayList<>();
        }
        for (PurchasedTicket ticket : ticketsList) {
            QRTicket rTicket = new QRTicket(ticket);
            tickets.add(rTicket);
        }
        return tickets ;
    }

    public void saveQrTicket() {


    }

}
