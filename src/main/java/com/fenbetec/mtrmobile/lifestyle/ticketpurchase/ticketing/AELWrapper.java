/*
 * Turns purchased-ticket records held by TicketManager into LSTicket objects tagged as AEL. Each
 * public method reads one or two keyed lists from TicketManager and replaces a missing list with
 * an empty one. It maps each record through a private converter, then either posts the result to a
 * MutableLiveData or returns it. getAELList merges the non-QR list with the purchased list and
 * orders them by purchase time, while the other two read only the non-QR list. The one shared
 * instance comes from getInstance.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing;

import androidx.lifecycle.MutableLiveData;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket;
import com.fenbetec.mtrmobile.ticket.data.NonQRTicket;
import com.fenbetec.mtrmobile.ticket.data.QRTicket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import app.ticket2.TicketManager;

import utilV2.AppLogger;

import ticket.model.PurchasedTicket;

public class AELWrapper {
    /**
     * Shared instance, created by getInstance on first use. The class keeps no other state, so
     * every call rereads TicketManager.
     */
    private static AELWrapper wrapper;


    /**
     * Builds the NonQRTicket form, used only by getActiveTicketList. It returns a new object on
     * every call, and its ticket type is set to AEL whatever the record's own type is.
     */
    private NonQRTicket convertTicketToNonQRTicket(PurchasedTicket ticket) {
        NonQRTicket aelTicket  = new NonQRTicket();
        aelTicket.setTicketId(ticket.getTicketNo());
        aelTicket.setProductCategoryEnglish(ticket.getProfile_C());
        aelTicket.setUrl2(ticket.getProfile());
        aelTicket.setEngType(ticket.getChiType());
        aelTicket.setProductCategoryChinese(ticket.getTicketType());
        aelTicket.setTicketType(LSTicket.LSTicketType.AEL);
        aelTicket.setStationEnglish(ticket.getTicketPrice());
        aelTicket.setValidity(ticket.getEngType());
        aelTicket.setTripTypeChinese(ticket.getOrderRef());
        aelTicket.setPurchaseDate(ticket.getPurchaseDate());
        aelTicket.setPurchaseOn(ticket.getPurchaseDate());
        aelTicket.setHeaderText(ticket.getTripType_C());
        aelTicket.setOrderRef(ticket.getTripType_E());
        aelTicket.setProfile(ticket.getUrl());
        aelTicket.setUrl(ticket.getProductCategory_E());
        aelTicket.setPrice(ticket.getProductCategory_C());
        return aelTicket;

    }
    /**
     * Builds the QRTicket form used by getAELList and getNonQRTicketList. The record's own type
     * string is kept as ticketTypeCode while ticketType is set to AEL. purchaseDate is copied into
     * both purchaseDate and purchaseOn, and purchaseOn is the field the sort in getAELList reads.
     */
    private QRTicket convertTicketToQRTicket(PurchasedTicket ticket) {
        QRTicket aelTicket  = new QRTicket();
        aelTicket.setTicketNo(ticket.getTicketNo());
        aelTicket.setProfileChinese(ticket.getProfile_C());
        aelTicket.setProfile(ticket.getProfile());
        aelTicket.setChiType(ticket.getChiType());
        aelTicket.setTicketTypeCode(ticket.getTicketType());
        AppLogger.logError("TestH","set type : " +ticket.getTicketType());
        aelTicket.setTicketType(LSTicket.LSTicketType.AEL);
        aelTicket.setTicketPrice(ticket.getTicketPrice());
        aelTicket.setEngType(ticket.getEngType());
        aelTicket.setOrderRef(ticket.getOrderRef());
        aelTicket.setPurchaseDate(ticket.getPurchaseDate());
        aelTicket.setPurchaseOn(ticket.getPurchaseDate());
        aelTicket.setTripTypeChinese(ticket.getTripType_C());
        aelTicket.setTripTypeEnglish(ticket.getTripType_E());
        aelTicket.setUrl(ticket.getUrl());
        aelTicket.setProductCategoryEnglish(ticket.getProductCategory_E());
        aelTicket.setProductCategoryChinese(ticket.getProductCategory_C());
        aelTicket.setTicketId(ticket.getTid());
        aelTicket.setUrl2(ticket.getUrl2());
        aelTicket.setStationEnglish(ticket.getStation_E());
        aelTicket.setStationChinese(ticket.getStation_C());
        aelTicket.setStationChinese(ticket.getStation_C());
        aelTicket.setValidDate(ticket.getTicketValidDate());
        return aelTicket;

    }
            /**
             * Returns the shared wrapper, creating it on the first call and reusing it after that.
             */
            public static AELWrapper getInstance() {
                if (wrapper == null) {
                    wrapper = new AELWrapper();
                }
                return wrapper;
            }

            /**
             * Must run on the main thread, because MutableLiveData.setValue throws otherwise.
             * Non-QR tickets are added to pS first and purchased ones after, then the sort
             * reorders them. Nothing removes duplicates, so a ticket found in both lists appears
             * twice.
             */
            public void getAELList(MutableLiveData liveData) {

                HashMap<String, List<PurchasedTicket>> allTicket = TicketManager.getInstance().getNonQrTickets(MTRMobileApplication.getInstance());
                HashMap<String, List<PurchasedTicket>> ticketItem = TicketManager.getInstance().getTicketLists(MTRMobileApplication.getInstance());

                // Each map is read by a fixed key, and an absent key gives null. The checks below
                // turn null into an empty list, so with no stored tickets the live data receives
                // an empty list, not null.
                List<PurchasedTicket> purchasedTickets = allTicket.get("NON_QR_TICKET");
                List<PurchasedTicket> purchasedQRTickets = ticketItem.get("Retrieve purchased tickets");
                List<LSTicket> pS = new ArrayList<>();
                if (purchasedTickets == null) {
                    purchasedTickets = new ArrayList<>();
                }
                if (purchasedQRTickets == null) {
                    purchasedQRTickets = new ArrayList<>();
                }


                for (PurchasedTicket ticket: purchasedTickets) {
                    QRTicket item = convertTicketToQRTicket(ticket);
                    if (item != null) {
                        pS.add(item);
                    }
                }
                for (PurchasedTicket ticket: purchasedQRTickets) {
                    QRTicket item = convertTicketToQRTicket(ticket);
                    if (item != null) {
                        pS.add(item);
                    }
                }


                // newest purchase first
                Collections.sort(pS, new Comparator<LSTicket>() {
                    public int compare(LSTicket object1, LSTicket object2) {
                        if (object1.getPurchaseOn() != object2.getPurchaseOn())
                            return object2.getPurchaseOn().compareTo(object1.getPurchaseOn());
                        return 0;
                    }
                });

                liveData.setValue(pS);
            }

            /**
             * Posts only the non-QR tickets, converted to NonQRTicket, in the order TicketManager
             * returns them. There is no merge and no sort, and setValue has the same main-thread
             * rule.
             */
            public void getActiveTicketList(MutableLiveData liveData) {
                HashMap<String, List<PurchasedTicket>> allTicket = TicketManager.getInstance().getNonQrTickets(MTRMobileApplication.getInstance());
                List<PurchasedTicket> purchasedTickets = allTicket.get("NON_QR_TICKET");
                List<LSTicket> pS = new ArrayList<>();
                if (purchasedTickets == null) {
                    purchasedTickets = new ArrayList<>();
                }
                for (PurchasedTicket ticket: purchasedTickets) {
                    NonQRTicket item = convertTicketToNonQRTicket(ticket);
                    if (item != null) {
                        pS.add(item);
                    }
                }
                liveData.setValue(pS);
            }

    /**
     * Reads the same non-QR list as getActiveTicketList but converts with convertTicketToQRTicket.
     * It returns the new list instead of posting it, and the list is empty, never null, when
     * nothing is stored.
     */
    public List<LSTicket> getNonQRTicketList() {
        HashMap<String, List<PurchasedTicket>> allTicket = TicketManager.getInstance().getNonQrTickets(MTRMobileApplication.getInstance());

        List<PurchasedTicket> purchasedTickets = allTicket.get("NON_QR_TICKET");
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
        return pS;
    }

}
