/*
 * Serializable record for one ticket: bilingual labels, prices, links and two dates, a purchase
 * date and a valid date. Each date can be set directly or from a string. The string setters keep
 * the raw text, choose a SimpleDateFormat by input length (six characters means yyyyMM), and store
 * the parsed Date. The getters format those Dates back into text, or return a placeholder when a
 * date is null. toString lists every instance field by reflection.
 */
package ticket;

import app.format.DateFormatter;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Ticket implements Serializable {

    /**
     * Used both to parse the input of setPurchaseDateTimeByStr and to format the output of
     * getPurchaseDateTimeStr, so a twelve-digit string round-trips through the two.
     */
    public static final String DATE_FORMAT_JSON = "yyyyMMddHHmm";
    public static final String DATE_FORMAT_JSON2 = "yyyy-MM-dd";
    public static final String DATE_FORMAT_JSON3 = "yyyy/MM/ddHHmm";
    /**
     * Chosen by every ...ByStr setter when the input is exactly six characters. Parsing with it
     * yields the first day of that month at midnight, in the default time zone.
     */
    public static final String DATE_FORMAT_SECTION_LIST_HEADER = "yyyyMM";

    /**
     * Must stay the same for previously serialized tickets to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String productCategory_C;
    private String productCategory_E;
    private String engType;
    private String chiType;
    private String orderRef;
    private String ticketNo;
    private Date purchaseDate;
    private Date ticketValidDate;
    /**
     * Raw string kept by the valid-date setters. getTicketValidDateStr formats ticketValidDate
     * instead of returning this string.
     */
    private String ticketValidDateStr;
    private String url;
    private String url2;
    private String profile;
    private String profile_C;
    private String profile_E;
    private String ticketPrice;
    private String ticketType;
    private String station_C;
    private String station_E;
    private String tripType_C;
    private String tripType_E;
    /**
     * Raw string kept by the purchase-date setters. getPurchaseDateTimeStr reformats purchaseDate
     * instead of returning this string.
     */
    private String mPurchaseDateTimeStr;
    private String tid;
    private String mQrLocalPath;
    private String mHeaderForDummyListSectionHeader= null;


    public String getPurchaseDateStr() {
        // Returns a placeholder rather than throwing when no date is set.
        if (purchaseDate == null) {
            return " - - ";
        }
        return DateFormatter.dateMinuteSlashFormat.format(purchaseDate);
    }

    public String getPurchaseDateTimeStr() {
        SimpleDateFormat sdf;
        // Requires purchaseDate to be set: this method has no null guard, unlike
        // getPurchaseDateStr. A purchase date parsed from six characters comes back as those six
        // digits followed by 010000.
        sdf = new SimpleDateFormat(DATE_FORMAT_JSON, Locale.US);
        return sdf.format(purchaseDate);
    }

    public String getTicketValidDateStr() {
        if (ticketValidDate == null) {
            return " - - ";
        }
        return DateFormatter.dateMinuteSlashFormat.format(ticketValidDate);
    }

    public void setPurchaseDateTimeByStr(String purchaseDateTimeStr) throws ParseException {
        // The raw string is stored before parsing, so a ParseException leaves the new text in
        // mPurchaseDateTimeStr while purchaseDate keeps its old value. A null argument throws
        // NullPointerException at length().
        mPurchaseDateTimeStr = purchaseDateTimeStr;
        String purchaseDateStr = purchaseDateTimeStr;
        SimpleDateFormat sdf;
        if (purchaseDateStr.length() == 6) {
            sdf = new SimpleDateFormat(DATE_FORMAT_SECTION_LIST_HEADER, Locale.US);
        } else {
            sdf = new SimpleDateFormat(DATE_FORMAT_JSON, Locale.US);
        }

        setPurchaseDate(sdf.parse(purchaseDateStr));
    }
    public void setPurchaseDateTimeByStr2(String purchaseDateTimeStr) throws ParseException {
        mPurchaseDateTimeStr = purchaseDateTimeStr;
        String purchaseDateStr = purchaseDateTimeStr;
        SimpleDateFormat sdf;
        if (purchaseDateStr.length() == 6) {
            sdf = new SimpleDateFormat(DATE_FORMAT_SECTION_LIST_HEADER, Locale.US);
        } else {
            // Any input that is not six characters goes through the shared
            // DateFormatter.dateMinuteSlashFormat, the formatter getPurchaseDateStr outputs with,
            // so that method's text parses back here.
            sdf = DateFormatter.dateMinuteSlashFormat;
        }

        setPurchaseDate(sdf.parse(purchaseDateStr));
    }



    public void setTicketValidDateByStr(String ticketValidDateStr) throws ParseException {
        this.ticketValidDateStr = ticketValidDateStr;
        String ticketValidDateStr2 = ticketValidDateStr;
        SimpleDateFormat sdf;
        if (ticketValidDateStr2.length() == 6) {
            sdf = new SimpleDateFormat(DATE_FORMAT_SECTION_LIST_HEADER, Locale.US);
        } else {
            // Text longer than six characters is read as year-month-day, and the resulting date is
            // midnight of that day. As in the purchase setters, the raw text is stored even when
            // parsing fails.
            sdf = new SimpleDateFormat(DATE_FORMAT_JSON2, Locale.US);
        }

        setTicketValidDate(sdf.parse(ticketValidDateStr2));
    }
    public void setTicketValidDateByStr2(String ticketValidDateStr) throws ParseException {
        this.ticketValidDateStr = ticketValidDateStr;
        String ticketValidDateStr2 = ticketValidDateStr;
        SimpleDateFormat sdf;
        if (ticketValidDateStr2.length() == 6) {
            sdf = new SimpleDateFormat(DATE_FORMAT_SECTION_LIST_HEADER, Locale.US);
        } else {
            // Uses the same shared formatter as getTicketValidDateStr, so that method's output
            // parses back here.
            sdf = DateFormatter.dateMinuteSlashFormat;
        }

        setTicketValidDate(sdf.parse(ticketValidDateStr2));
    }


    @Override
    public String toString() {
        // Output takes the form [name=value name=value ], with a trailing space before the
        // bracket. getDeclaredFields covers only this class's fields, in no order the language
        // guarantees.
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (Field f : getClass().getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers())) {
                try {
                    // setAccessible is needed because every field is private. A field that still
                    // throws IllegalAccessException is left out of the output.
                    f.setAccessible(true);
                    sb.append(f.getName() + "=" + f.get(this) + " ");
                } catch (IllegalAccessException e) {
                    // ignore
                }
            }
        }
        sb.append(']');
        return sb.toString();
    }

    /**************************/
    /** Getters and Setters **/
    /**************************/
    public String getChiType() {
        return chiType;
    }

    public String getEngType() {
        return engType;
    }

    public String getHeaderForDummyListSectionHeader() {
        return mHeaderForDummyListSectionHeader;
    }

    public String getOrderRef() {
        return orderRef;
    }

    public String getProductCategory_C() {
        return productCategory_C;
    }

    public String getProductCategory_E() {
        return productCategory_E;
    }

    public String getProfile() {
        return profile;
    }

    public String getProfile_C() {
        return profile_C;
    }

    public String getProfile_E() {
        return profile_E;
    }

    public Date getPurchaseDate() {
        return purchaseDate;
    }

    /**
     * Alias of getPurchaseDate: both return the same field.
     */
    public Date getPurchaseDateTime() {
        return purchaseDate;
    }

    public String getQrLocalPath() {
        return mQrLocalPath;
    }

    public String getStation_C() {
        return station_C;
    }

    public String getStation_E() {
        return station_E;
    }

    public String getTicketNo() {
        return ticketNo;
    }

    public String getTicketPrice() {
        return ticketPrice;
    }

    public String getTicketType() {
        return ticketType;
    }

    public Date getTicketValidDate() {
        return ticketValidDate;
    }

    public String getTid() {
        return tid;
    }

    public String getTripType_C() {
        return tripType_C;
    }

    public String getTripType_E() {
        return tripType_E;
    }

    public String getUrl() {
        return url;
    }

    public String getUrl2() {
        return url2;
    }

    public void setChiType(String chiType) {
        this.chiType = chiType;
    }

    public void setEngType(String engType) {
        this.engType = engType;
    }

    public void setHeaderForDummyListSectionHeader(String headerForDummyListSectionHeader) {
        this.mHeaderForDummyListSectionHeader = headerForDummyListSectionHeader;
    }

    public void setOrderRef(String orderRef) {
        this.orderRef = orderRef;
    }

    public void setProductCategory_C(String productCategory_C) {
        this.productCategory_C = productCategory_C;
    }

    public void setProductCategory_E(String productCategory_E) {
        this.productCategory_E = productCategory_E;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setProfile_C(String profile_C) {
        this.profile_C = profile_C;
    }

    public void setProfile_E(String profile_E) {
        this.profile_E = profile_E;
    }

    public void setPurchaseDate(Date purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public void setPurchaseDateTime(Date purchaseDateTime) {
        // Writes the same field as setPurchaseDate.
        this.purchaseDate = purchaseDateTime;
    }

    public void setQrLocalPath(String qrLocalPath) {
        mQrLocalPath = qrLocalPath;
    }

    public void setStation_C(String station_C) {
        this.station_C = station_C;
    }

    public void setStation_E(String station_E) {
        this.station_E = station_E;
    }

    public void setTicketNo(String ticketNo) {
        this.ticketNo = ticketNo;
    }

    public void setTicketPrice(String ticketPrice) {
        this.ticketPrice = ticketPrice;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    public void setTicketValidDate(Date ticketValidDate) {
        this.ticketValidDate = ticketValidDate;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTripType_C(String tripType_C) {
        this.tripType_C = tripType_C;
    }

    public void setTripType_E(String tripType_E) {
        this.tripType_E = tripType_E;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrl2(String url2) {
        this.url2 = url2;
    }
}
