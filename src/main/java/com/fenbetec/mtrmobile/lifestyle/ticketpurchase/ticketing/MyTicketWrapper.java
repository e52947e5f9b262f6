/*
 * Supplies lists of purchased tickets as LSTicket objects, plus fixed sample tickets. The readers
 * fetch keyed lists from TicketManager and swap a missing list for an empty one. They then convert
 * each PurchasedTicket to a QRTicket or NonQRTicket tagged AEL, and either post the list to a
 * MutableLiveData or return it. getQrTicketList works differently: it wraps each record with the
 * QRTicket constructor. The getTest methods build AEL, ZalveLor and HeavyRail tickets in memory
 * with set ids, fares and dates, never reading TicketManager, and getTestAelList is built from
 * getTestList.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing;

import androidx.lifecycle.MutableLiveData;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.LSStation;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.TPQRTicket;
import com.fenbetec.mtrmobile.ticket.data.NonQRTicket;
import com.fenbetec.mtrmobile.ticket.data.QRTicket;
import com.fenbetec.mtrmobile.tools.MtrUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.ticket2.TicketManager;

import ticket.model.PurchasedTicket;

public class MyTicketWrapper {
    /**
     * Shared instance from getInstance. There are no other fields, so every reader goes back to
     * TicketManager.
     */
    private static MyTicketWrapper wrapper;


    /**
     * NonQRTicket converter used only by getActiveTicketList. It always returns a new object with
     * ticketType set to AEL.
     */
    private NonQRTicket convertTicketToNonQRTicket(PurchasedTicket ticket) {
        NonQRTicket aelTicket = new NonQRTicket();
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
     * Maps one record into a new QRTicket, copying profile_E along with the other fields. The
     * record's type string is kept as ticketTypeCode while ticketType is always AEL. purchaseDate
     * feeds both purchaseDate and purchaseOn, and purchaseOn is the field getAELList sorts on.
     */
    private QRTicket convertTicketToQRTicket(PurchasedTicket ticket) {
        QRTicket aelTicket = new QRTicket();
        aelTicket.setTicketNo(ticket.getTicketNo());
        aelTicket.setProfileChinese(ticket.getProfile_C());
        aelTicket.setProfileEnglish(ticket.getProfile_E());
        aelTicket.setProfile(ticket.getProfile());
        aelTicket.setChiType(ticket.getChiType());
        aelTicket.setTicketTypeCode(ticket.getTicketType());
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
     * Creates the wrapper on the first call and returns that same object on every later call.
     */
    public static MyTicketWrapper getInstance() {
        if (wrapper == null) {
            wrapper = new MyTicketWrapper();
        }
        return wrapper;
    }

    /**
     * Must run on the main thread because of MutableLiveData.setValue. Non-QR records are added
     * first and purchased records second, then the list is sorted before it is posted. No
     * duplicates are removed between the two sources.
     */
    public void getAELList(MutableLiveData liveData) {
        HashMap<String, List<PurchasedTicket>> allTicket = TicketManager.getInstance().getNonQrTickets(MTRMobileApplication.getInstance());
        HashMap<String, List<PurchasedTicket>> ticketItem = TicketManager.getInstance().getTicketLists(MTRMobileApplication.getInstance());
        // A key missing from either map gives null, which the checks below turn into an empty
        // list, so the posted value is never null.
        List<PurchasedTicket> purchasedTickets = allTicket.get("NON_QR_TICKET");
        List<PurchasedTicket> purchasedQRTickets = ticketItem.get("Retrieve purchased tickets");
        List<LSTicket> pS = new ArrayList<>();
        if (purchasedTickets == null) {
            purchasedTickets = new ArrayList<>();
        }
        if (purchasedQRTickets == null) {
            purchasedQRTickets = new ArrayList<>();
        }
        for (PurchasedTicket ticket : purchasedTickets) {
            QRTicket item = convertTicketToQRTicket(ticket);
            if (item != null) {
                pS.add(item);
            }
        }
        for (PurchasedTicket ticket : purchasedQRTickets) {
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
     * Posts the non-QR records as NonQRTicket objects in TicketManager's order, with no merge and
     * no sort. It must also run on the main thread.
     */
    public void getActiveTicketList(MutableLiveData liveData) {
        HashMap<String, List<PurchasedTicket>> allTicket = TicketManager.getInstance().getNonQrTickets(MTRMobileApplication.getInstance());
        List<PurchasedTicket> purchasedTickets = allTicket.get("NON_QR_TICKET");
        List<LSTicket> pS = new ArrayList<>();
        if (purchasedTickets == null) {
            purchasedTickets = new ArrayList<>();
        }
        for (PurchasedTicket ticket : purchasedTickets) {
            NonQRTicket item = convertTicketToNonQRTicket(ticket);
            if (item != null) {
                pS.add(item);
            }
        }
        liveData.setValue(pS);
    }

    /**
     * Uses the same source as getActiveTicketList but converts to QRTicket and returns the list
     * instead of posting it. The list is empty when the key is absent.
     */
    public List<LSTicket> getNonQRTicketList() {
        HashMap<String, List<PurchasedTicket>> allTicket = TicketManager.getInstance().getNonQrTickets(MTRMobileApplication.getInstance());

        List<PurchasedTicket> purchasedTickets = allTicket.get("NON_QR_TICKET");
        List<LSTicket> pS = new ArrayList<>();
        if (purchasedTickets == null) {
            purchasedTickets = new ArrayList<>();
        }
        for (PurchasedTicket ticket : purchasedTickets) {
            QRTicket item = convertTicketToQRTicket(ticket);
            if (item != null) {
                pS.add(item);
            }
        }
        return pS;
    }

    /**
     * Reads TicketManager's flat purchased list rather than a keyed map. Each entry is built with
     * the QRTicket(PurchasedTicket) constructor, so this class's field mapping and AEL tagging do
     * not apply. A null result from TicketManager becomes an empty list.
     */
    public List<LSTicket> getQrTicketList() {
        List<LSTicket> tickets = new ArrayList<>();
        List<PurchasedTicket> ticketsList = TicketManager.getInstance().getPurchasedTickets(MTRMobileApplication.getInstance());
        if (ticketsList == null) {
            ticketsList = new ArrayList<>();
        }
        for (PurchasedTicket ticket : ticketsList) {
            QRTicket purchasedTicket = new QRTicket(ticket);
            tickets.add(purchasedTicket);
        }
        return tickets;
    }


    /**
     * Sample list of five QRTickets built from getTestList. The three ticket numbers compared
     * below are the ones getTestList produces for i = 0, 1 and 2.
     */
    public List<LSTicket> getTestAelList() {
        List<LSTicket> tickets = new ArrayList<>();
        List<PurchasedTicket> ticketsList = getTestList();
        for (PurchasedTicket ticket : ticketsList) {
            QRTicket purchasedTicket = new QRTicket(ticket);
            if (Objects.equals(ticket.getTicketNo(), "333333333333333330"))
                purchasedTicket.setStatus("in-use");
            else if (Objects.equals(ticket.getTicketNo(), "333333333333333331"))
                purchasedTicket.setStatus("not-used");
            else if (Objects.equals(ticket.getTicketNo(), "333333333333333332"))
                purchasedTicket.setStatus("void");
            purchasedTicket.setStatus("used");
            tickets.add(purchasedTicket);
        }

        return tickets;
    }


    /**
     * Five ZalveLor tickets with ids "ZalveLorID:0" to "ZalveLorID:4" and fares 22.0 * i, from
     * 0.0 to 88.0. They expire at call time and were purchased two days earlier, at start of day.
     */
    public List<LSTicket> getTestZalveLorList() {

        List<LSTicket> lsTickets = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            LSTicket city_saver_ticket = new LSTicket();
            city_saver_ticket.setTicketType(LSTicket.LSTicketType.ZalveLor);
            city_saver_ticket.setTicketId("ZalveLorID:"+i);
            city_saver_ticket.setTicketSeatType(LSTicket.LSTicketSeatType.Adult);
            city_saver_ticket.setTicketSeatClass(LSTicket.LSTicketsSeatClass.Unknown);
            city_saver_ticket.setValidUntilDate(new Date());
            city_saver_ticket.setQrCode("aHR0cHM6Ly93d3cuYmFpZHUuY29tL2Rlb2dlc2Uvc2dlZ29zZWdqZXNnZQ==");
            city_saver_ticket.setTicketState(LSTicket.LSTicketState.Active);
            // Invoice and sales ids carry the loop index, so the fourth ticket gets setInvoiceNo3
            // and setSalesId3 and each sample stays distinguishable.
            city_saver_ticket.setInvoiceNo("setInvoiceNo" + i);
            city_saver_ticket.setSalesId("setSalesId" + i);
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, -2);
            city_saver_ticket.setPurchaseOn(MtrUtils.setStartOfDay(cal));
            city_saver_ticket.setFare(22.0*i);
            city_saver_ticket.setSalesId("setSalesId" + i);
            city_saver_ticket.setIsFreeRide(false);
            lsTickets.add(city_saver_ticket);
        }
        return lsTickets;
    }
    /**
     * Two ZalveLor tickets, each wrapping its own TPQRTicket. The rides are i of 10, so 0/10 and
     * 1/10, and the fares are 0.0 and 22.0. The inner ticket is Used while the outer state is
     * Active.
     */
    public List<LSTicket> getTestZalveLorList2() {

        List<LSTicket> lsTickets = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            LSTicket city_saver_ticket = new LSTicket();
            // The inner TPQRTicket and the outer LSTicket get the same id, fare, invoice and sales
            // values. Each side computes its own purchase date from its own Calendar, and only the
            // inner one carries ride counts and the Used status.
            TPQRTicket tpqr = new TPQRTicket();
            tpqr.setTicketId("ZalveLorID:"+i);
            tpqr.setTicketType(TPQRTicket.TPQRTicketType.ZalveLor);
            tpqr.setTicketId("ZalveLorID:"+i);
            tpqr.setValidUntilDate(new Date());
            tpqr.setQrCode("aHR0cHM6Ly93d3cuYmFpZHUuY29tL2Rlb2dlc2Uvc2dlZ29zZWdqZXNnZQ==");
            tpqr.setTicketStatus(TPQRTicket.TPQRTicketStatus.Used);
            tpqr.setInvoiceNo("setInvoiceNo" + i);
            tpqr.setSalesId("setSalesId" + i);
            tpqr.setRemainRides(i);
            tpqr.setRideMaxCount(10);
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, -2);
            tpqr.setPurchaseOn(MtrUtils.setStartOfDay(cal));
            tpqr.setFare(22.0*i);
            tpqr.setSalesId("setSalesId" + i);
            city_saver_ticket.setTpqrTicket(tpqr);
            city_saver_ticket.setTicketType(LSTicket.LSTicketType.ZalveLor);
            city_saver_ticket.setTicketId("ZalveLorID:"+i);
            city_saver_ticket.setTicketSeatType(LSTicket.LSTicketSeatType.Adult);
            city_saver_ticket.setTicketSeatClass(LSTicket.LSTicketsSeatClass.Unknown);
            city_saver_ticket.setValidUntilDate(new Date());
            city_saver_ticket.setQrCode("aHR0cHM6Ly93d3cuYmFpZHUuY29tL2Rlb2dlc2Uvc2dlZ29zZWdqZXNnZQ==");
            city_saver_ticket.setTicketState(LSTicket.LSTicketState.Active);
            city_saver_ticket.setInvoiceNo("setInvoiceNo" + i);
            city_saver_ticket.setSalesId("setSalesId" + i);
            Calendar ticketCal = Calendar.getInstance();
            ticketCal.add(Calendar.DATE, -2);
            city_saver_ticket.setPurchaseOn(MtrUtils.setStartOfDay(ticketCal));
            city_saver_ticket.setFare(22.0*i);
            city_saver_ticket.setSalesId("setSalesId" + i);
            city_saver_ticket.setIsFreeRide(false);
            lsTickets.add(city_saver_ticket);
        }
        return lsTickets;
    }



    /**
     * Five AEL PurchasedTicket samples. For i from 0 to 4 the ticket number is the fixed digit
     * prefix plus i, so i = 0 gives 333333333333333330. Prices are the strings "22.0" to "22.4".
     * Most other text fields hold placeholder strings, and the purchase and valid dates are the
     * call time.
     */
    public List<PurchasedTicket> getTestList() {
        List<PurchasedTicket> tickets = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            PurchasedTicket purchasedTicket = new PurchasedTicket();
            purchasedTicket.setTicketNo("33333333333333333"+i);
            purchasedTicket.setProfile_C("setProfile_C"+i);
            purchasedTicket.setProfile_E("setProfile_E"+i);
            purchasedTicket.setProfile("setProfile"+i);
            purchasedTicket.setChiType("setChiType"+i);
            purchasedTicket.setTicketType(LSTicket.LSTicketType.AEL.name());
            purchasedTicket.setTicketPrice("22."+i);
            purchasedTicket.setEngType("setEngType"+i);
            purchasedTicket.setOrderRef("setOrderRef"+i);
            purchasedTicket.setPurchaseDate(new Date());
            purchasedTicket.setTripType_C("ticket.getTripType_C()");
            purchasedTicket.setTripType_E("ticket.getTripType_E()");
            purchasedTicket.setUrl("ticket.getUrl()");
            purchasedTicket.setProductCategory_E("ticket.getProductCategory_E()");
            purchasedTicket.setProductCategory_C("ticket.getProductCategory_C()"+i);
            purchasedTicket.setStation_E("ticket.getStation_E()");
            purchasedTicket.setStation_C("ticket.getStation_C()");
            purchasedTicket.setTid("ticket.getTid()");
            purchasedTicket.setTicketValidDate(new Date());
            purchasedTicket.setUrl2("aHR0cHM6Ly93d3cuYmFpZHUuY29tL2Rlb2dlc2Uvc2dlZ29zZWdqZXNnZQ==");
            purchasedTicket.setQrLocalPath("ticket.getQrLocalPath()");
            purchasedTicket.setHeaderForDummyListSectionHeader("ticket.getHeaderForDummyListSectionHeader()");
            purchasedTicket.setTid("ticket.getTid()");
            purchasedTicket.setPurchaseDate(new Date());
            // Replaces the earlier setOrderRef value. It is a fixed digit string with the index
            // appended, so the five order references stay distinct.
            purchasedTicket.setOrderRef("3333333333333333335555555555555555555"+"444444444444445"+ i);
            tickets.add(purchasedTicket);
        }
        return tickets;
    }


    /**
     * Three HeavyRail samples that differ by index. Ticket 0 is Adult StandardClass with stations,
     * fare 0.0 and not a free ride. Ticket 1 is Concessionary FirstClass with stations and fare
     * 22.0. Ticket 2 is Adult StandardClass with no stations, fare 44.0 and a free ride.
     */
    public List<LSTicket> getTestSJQR() {
        List<LSTicket> lsTickets = new ArrayList<>();

        for (int i = 0; i < 3; i++) {
            LSTicket heavyrail_ticket = new LSTicket();
            heavyrail_ticket.setTicketType(LSTicket.LSTicketType.HeavyRail);
            heavyrail_ticket.setTicketId("HeavyRail:" + i);

            // Only i = 1 is Concessionary; i = 0 and i = 2 both end up Adult.
            if (i == 0) {
                heavyrail_ticket.setTicketSeatType(LSTicket.LSTicketSeatType.Adult);
            } else if (i == 1) {
                heavyrail_ticket.setTicketSeatType(LSTicket.LSTicketSeatType.Concessionary);
            } else {
                heavyrail_ticket.setTicketSeatType(LSTicket.LSTicketSeatType.Adult);
            }

            // Only i = 1 is FirstClass; every other index is StandardClass.
            if (i == 1) {
                heavyrail_ticket.setTicketSeatClass(LSTicket.LSTicketsSeatClass.FirstClass);
            } else {
                heavyrail_ticket.setTicketSeatClass(LSTicket.LSTicketsSeatClass.StandardClass);
            }
            heavyrail_ticket.setValidUntilDate(new Date());
            heavyrail_ticket.setQrCode("aHR0cHM6Ly93d3cuYmFpZHUuY29tL2Rlb2dlc2Uvc2dlZ29zZWdqZXNnZQ==");
            heavyrail_ticket.setTicketState(LSTicket.LSTicketState.Active);

            // Only tickets 0 and 1 get from and to stations; ticket 2 leaves both unset.
            if (i != 2) {
                LSStation from = new LSStation();
                from.setLatitude(22.323267);
                from.setLongitude(114.214248);
                from.setName("Kowloon Bay");
                from.setNameTC("九龍灣");
                from.setStationId("13");
                LSStation to = new LSStation();
                to.setLatitude(22.337225);
                to.setLongitude(114.148362);
                to.setName("Kowloon Bay");
                to.setNameTC("荔枝角");
                to.setStationId("19");
                heavyrail_ticket.setFrom(from);
                heavyrail_ticket.setTo(to);
            }

            heavyrail_ticket.setInvoiceNo("setInvoiceNo" + i);
            heavyrail_ticket.setSalesId("setSalesId" + i);
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, -2);
            heavyrail_ticket.setPurchaseOn(MtrUtils.setStartOfDay(cal));
            // Fare is 22.0 times the index: 0.0, 22.0 and 44.0.
            heavyrail_ticket.setFare(22.0 * i);
            heavyrail_ticket.setSalesId("setSalesId" + i);
            // i = 0 is marked not free and i = 2 free. i = 1 is never set, so it keeps whatever
            // value LSTicket gives by default.
            if (i == 0) {
                heavyrail_ticket.setIsFreeRide(false);
            } else if (i == 2) {
                heavyrail_ticket.setIsFreeRide(true);
            }
            lsTickets.add(heavyrail_ticket);
        }
        return lsTickets;
    }

}
