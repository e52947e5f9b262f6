/*
 * Holds one purchased QR ticket for display and for passing between Android components. The
 * PurchasedTicket constructor copies that ticket's values into these fields and also into the
 * LSTicket fields (id, type, fare, QR code, purchase time, invoice number). writeToParcel and the
 * Parcel constructor move a fixed subset of fields in one fixed order, after the superclass's own
 * data. Display getters choose the English or Chinese field through AppUtils.isEnglish on each
 * call. isUsable decides from the status string when a network is up, and from whether a tid is
 * present when it is not.
 */
package com.fenbetec.mtrmobile.ticket.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.v3.common.DateFormatters;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ticket.model.PurchasedTicket;

public class QRTicket extends LSTicket {
    public static final Parcelable.Creator<QRTicket> CREATOR = new Parcelable.Creator<QRTicket>() {
        @Override
        public QRTicket createFromParcel(Parcel source) {
            return new QRTicket(source);
        }

        @Override
        public QRTicket[] newArray(int size) {
            return new QRTicket[size];
        }
    };

    private String ticketTypeCode;
    private String ticketNo;
    private String orderRef;
    private String profile;
    private String profileChinese;
    private String profileEnglish;
    private String chiType;
    private String engType;
    private String stationChinese;
    private String stationEnglish;
    private String tid;
    private String status;

    private String url;
    private String url2;

    private String headerText = null;
    /**
     * Only setFlagged changes this; writeToParcel does not write it, so a ticket rebuilt from a
     * parcel always has false.
     */
    private boolean flagged = false;
    private Date purchaseDate2;
    private Date validDate2;
    private String tripTypeChinese;
    private String tripTypeEnglish;
    private String ticketPrice;
    private String productCategoryEnglish;
    private String productCategoryChinese;
    private String qrLocalPath;

    public void setOrderRef(String orderRef) {
        this.orderRef = orderRef;
    }

    public void setProductCategoryChinese(String productCategoryChinese) {
        this.productCategoryChinese = productCategoryChinese;
    }

    public void setProductCategoryEnglish(String productCategoryEnglish) {
        this.productCategoryEnglish = productCategoryEnglish;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setProfileChinese(String profileChinese) {
        this.profileChinese = profileChinese;
    }

    public void setProfileEnglish(String profileEnglish) {
        this.profileEnglish = profileEnglish;
    }

    public void setPurchaseDate(Date purchaseDate2) {
        this.purchaseDate2 = purchaseDate2;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStationChinese(String stationChinese) {
        this.stationChinese = stationChinese;
    }

    public void setStationEnglish(String stationEnglish) {
        this.stationEnglish = stationEnglish;
    }

    public void setTicketNo(String ticketNo) {
        this.ticketNo = ticketNo;
    }

    public void setTicketPrice(String ticketPrice) {
        this.ticketPrice = ticketPrice;
    }

    public void setTicketTypeCode(String ticketTypeCode) {
        this.ticketTypeCode = ticketTypeCode;
    }

    public void setValidDate(Date validDate2) {
        this.validDate2 = validDate2;
    }

    /**
     * Chooses the pattern by length: a six-character value is read as yyyyMM, giving midnight on
     * the first day of that month; any other length is read as yyyy-MM-dd. A null argument throws
     * NullPointerException at length(). Text whose start does not match the chosen pattern throws
     * ParseException and leaves validDate2 unchanged.
     */
    public void parseValidDate(String validDate2) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM", Locale.US);

        if (validDate2.length() != 6) {
            sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        }

        this.validDate2 = sdf.parse(validDate2);
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public void setTripTypeChinese(String tripTypeChinese) {
        this.tripTypeChinese = tripTypeChinese;
    }

    public void setTripTypeEnglish(String tripTypeEnglish) {
        this.tripTypeEnglish = tripTypeEnglish;
    }

    public String getOrderRef() {
        return orderRef;
    }

    public String getProductCategory() {
        // The field is chosen at call time, so a language switch changes the result without
        // rebuilding the ticket; it is null when the chosen language's field was never set.
        return AppUtils.isEnglish() ? productCategoryEnglish : productCategoryChinese;
    }

    /** The ticket's trip type (e.g. single or return journey) in the app's language. */
    public String getTripType() {
        return AppUtils.isEnglish() ? tripTypeEnglish : tripTypeChinese;
    }

    public String getProfileDisplay() {
        return AppUtils.isEnglish() ? profileEnglish : profileChinese;
    }

    public String getProfileChinese() {
        return profileChinese;
    }

    public String getProfileEnglish() {
        return profileEnglish;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Date getPurchaseDate() {
        return purchaseDate2;
    }

    /** The time of the purchase transaction, as the transaction list reads it. */
    public Date getTransactionDate() {
        return purchaseDate2;
    }

    public void setUrl2(String url) {
        this.url2 = url;
    }

    public String getFormattedPurchaseDate() {
        // A null purchase date gives the placeholder " - - " instead of reaching the shared
        // formatter.
        return (null == purchaseDate2) ? " - - " : DateFormatters.DateFormatHolder.purchaseDateFormat().format(purchaseDate2);
    }

    @Override
    public String getTicketId() {
        // Reads only tid, not the superclass id; the PurchasedTicket constructor sets both from
        // the same getTid value. A null or empty tid gives "0".
        if(TextUtils.isEmpty(tid)) return "0";
        else return tid;
    }

    public String getStatus() {
        return status;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public String getStationName() {
        return AppUtils.isEnglish() ? stationEnglish : stationChinese;
    }

    public void setQrLocalPath(String qrLocalPath) {
        this.qrLocalPath = qrLocalPath;
    }

    public String getStationChinese() {
        return stationChinese;
    }

    public String getStationEnglish() {
        return stationEnglish;
    }

    public String getTicketNo() {
        return ticketNo;
    }

    public String getTicketPrice() {
        // Writes the default back into the field, so once this has been called an empty price
        // stays "0.0". The PurchasedTicket constructor depends on this, because Double.parseDouble
        // throws on null or "".
        if(TextUtils.isEmpty(ticketPrice))
            ticketPrice = "0.0";
        return ticketPrice;
    }

    public String getTicketTypeCode() {
        // Stores "" in place of null, so callers get a non-null code.
        if(TextUtils.isEmpty(ticketTypeCode))
            ticketTypeCode = "";
        return ticketTypeCode;
    }

    public String getValidDateText() {
        return (null == validDate2) ? " - - " : DateFormatters.DateFormatHolder.validDateFormat().format(validDate2);

    }
    public String getValidDateDisplay(){

        return (null == this.validDate2) ? " - - " : DateFormatters.DateFormatHolder.validDateFormat().format(validDate2);

    }

    public String getTid() {
        // Stores "" in the field in place of null; unlike getTicketId, an empty tid stays empty
        // here instead of becoming "0".
        if(tid == null) {
            tid = "";
        }
        return tid;
    }

    public QRTicket() {
    }

    public String getQrLocalPath() {
        return qrLocalPath;
    }

    /** The ticket's status is "used". */
    public boolean isUsed() {
        return "used".equals(this.status);
    }

    public boolean isUsable() {
        // Online, only a status of "not-used" or "in-use" counts as usable, so a null status, ""
        // or "used" gives false. Offline, the status is ignored and any ticket with a non-empty
        // tid counts as usable.
        boolean b = false;
        if (AppUtils.isNetworkAvailable(MTRMobileApplication.getInstance())) {
            // Writes "" back into status, so after one online check getStatus returns "" instead
            // of null.
            if (this.status == null)
                this.status = "";
            b = "not-used".equals(this.status) || "in-use".equals(this.status);
        } else
            b = !TextUtils.isEmpty(tid);
        return b;
    }
    public boolean isAelRt(){
		boolean value = false;
		// Calling equals on the literal keeps a null ticketTypeCode from throwing; null or any
		// other code gives false. isAelSj works the same way.
		if("AEL_RT".equals(ticketTypeCode))
			value = true;
		return value;
	}
    public boolean isAelSj(){
		boolean value = false;
		if("AEL_SJ".equals(ticketTypeCode))
			value = true;
		return value;
	}

    public boolean isFlagged() {
        return this.flagged;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass data comes first; the Parcel constructor calls super(in) before its own reads
        // to match.
        super.writeToParcel(dest, flags);
        // Twenty strings, then two longs. The Parcel constructor reads them in exactly this order,
        // so adding or moving a field here needs the same change there. url and flagged are not
        // written.
        dest.writeString(stationChinese);
        dest.writeString(stationEnglish);
        dest.writeString(tid);
        dest.writeString(url2);
        dest.writeString(qrLocalPath);
        dest.writeString(headerText);
        dest.writeString(ticketPrice);
        dest.writeString(orderRef);
        dest.writeString(engType);
        dest.writeString(profile);
        dest.writeString(productCategoryEnglish);
        dest.writeString(tripTypeChinese);
        dest.writeString(ticketTypeCode);
        dest.writeString(productCategoryChinese);
        dest.writeString(chiType);
        dest.writeString(tripTypeEnglish);
        dest.writeString(ticketNo);
        dest.writeString(profileEnglish);
        dest.writeString(profileChinese);
        dest.writeString(status);
        // Dates are stored as epoch milliseconds, with 0 standing for null (see writeDate and
        // readDate).
        dest.writeLong(writeDate(purchaseDate2));
        dest.writeLong(writeDate(validDate2));
    }
    
    private Date readDate(long l){
    	// Because 0 stands for null, a Date of exactly epoch 0 also comes back as null.
    	return l == 0 ? null : new Date(l);
    }
    
    private long writeDate(Date d){
    	return d == null ? 0 : d.getTime();
    }
    
    protected QRTicket(Parcel in) {
        // Reads must follow writeToParcel's order exactly; one mismatch shifts every later field.
        super(in);
        this.stationChinese = in.readString();
        this.stationEnglish = in.readString();
        this.tid = in.readString();
        this.url2 = in.readString();
        this.qrLocalPath = in.readString();
        this.headerText = in.readString();
        this.ticketPrice = in.readString();
        this.orderRef = in.readString();
        this.engType = in.readString();
        this.profile = in.readString();
        this.productCategoryEnglish = in.readString();
        this.tripTypeChinese = in.readString();
        this.ticketTypeCode = in.readString();
        this.productCategoryChinese = in.readString();
        this.chiType = in.readString();
        this.tripTypeEnglish = in.readString();
        this.ticketNo=in.readString();
        this.profileEnglish=in.readString();
        this.profileChinese=in.readString();
        this.status=in.readString();
        purchaseDate2 = readDate(in.readLong());
        validDate2 = readDate(in.readLong());
    }

	/** The ticket type's name in the app's language. */
	public String getTicketName() {
		return AppUtils.isEnglish() ? engType : chiType;
	}

	public void setChiType(String chiType) {
		this.chiType = chiType;
		
	}
	

	public void setEngType(String engType) {
		this.engType = engType;
	}


	/**
	 * Copies each PurchasedTicket value through the setters, then fills the LSTicket fields from
	 * the same values: the id from tid, the QR code from url2, the purchase time from the purchase
	 * date and the invoice number from the order reference.
	 */
	public QRTicket(PurchasedTicket pticket) {
		super();
		this.setTicketNo(pticket.getTicketNo());
		this.setProfileChinese(pticket.getProfile_C());
		this.setProfileEnglish(pticket.getProfile_E());
		this.setProfile(pticket.getProfile());
		this.setChiType(pticket.getChiType());
		this.setTicketTypeCode(pticket.getTicketType());
		this.setTicketType(LSTicket.LSTicketType.AEL);
		this.setTicketPrice(pticket.getTicketPrice());
		this.setEngType(pticket.getEngType());
		this.setOrderRef(pticket.getOrderRef());
		this.setPurchaseDate(pticket.getPurchaseDate());
		this.setTripTypeChinese(pticket.getTripType_C());
		this.setTripTypeEnglish(pticket.getTripType_E());
		this.setUrl(pticket.getUrl());
		this.setProductCategoryEnglish(pticket.getProductCategory_E());
		this.setProductCategoryChinese(pticket.getProductCategory_C());
		this.setStationEnglish(pticket.getStation_E());
		this.setStationChinese(pticket.getStation_C());
		this.setTid(pticket.getTid());
		this.setValidDate(pticket.getTicketValidDate());
		this.setUrl2(pticket.getUrl2());
		this.setQrLocalPath(pticket.getQrLocalPath());
		this.setHeaderText(pticket.getHeaderForDummyListSectionHeader());
		this.setTicketId(pticket.getTid());
		this.setTicketType(LSTicket.LSTicketType.AEL);
		// getTicketPrice first turns a null or empty price into "0.0", so a missing price gives
		// fare 0.0. A non-numeric price such as "HK$10" throws NumberFormatException and aborts
		// construction.
		this.setFare(Double.parseDouble(this.getTicketPrice()));
		this.setQrCode(pticket.getUrl2());
		this.setPurchaseOn(pticket.getPurchaseDate());
		// Reads orderRef back through the getter, so this call must stay after setOrderRef above.
		this.setInvoiceNo(getOrderRef());

	}



}
