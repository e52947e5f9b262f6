/*
 * Serializable model of one purchased ticket: bilingual text fields, order and ticket identifiers,
 * URLs, a local QR path, a purchase date and a valid date. Dates are set directly or parsed from
 * strings, where a six-character string is read as year and month only and any other length uses
 * the format chosen by that setter; the raw string is stored before parsing. Getters format the
 * dates back out, most with a placeholder when the date is missing, and toString lists every
 * instance field by reflection.
 */
package ticket.model;

import app.binding.checkbox.DateFormatUtils;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PurchasedTicket implements Serializable {
    /**
     * Twelve digits with no separators: four-digit year, then month, day, hour and minute.
     */
    public static final String DATE_FORMAT_JSON = "yyyyMMddHHmm";
    public static final String DATE_FORMAT_JSON3 = "yyyy/MM/ddHHmm";
    public static final String DATE_FORMAT_JSON2 = "yyyy-MM-dd";
    /**
     * Six characters, year and month only; every string-based date setter picks it when the input
     * length is 6.
     */
    public static final String DATE_FORMAT_SECTION_LIST_HEADER = "yyyyMM";

    /**
     * Fixed so serialized instances stay readable while the field layout stays compatible.
     */
    private static final long serialVersionUID = 1L;

    private String chiType;
    private String engType;
    private String mHeaderForDummyListSectionHeader = null;
    private String orderRef;
    private String productCategory_C;
    private String productCategory_E;
    private String profile;
    private String profile_C;
    private String profile_E;
    /**
     * Shared by setPurchaseDate and setPurchaseDateTime, and read back by both getPurchaseDate and
     * getPurchaseDateTime.
     */
    private Date purchaseDate;
    /**
     * Raw input of the last string-based purchase date setter; it shows up in toString.
     */
    private String mPurchaseDateTimeStr;
    private String mQrLocalPath;
    private String station_C;
    private String station_E;
    private String ticketNo;
    private String ticketPrice;
    private String ticketType;
    private Date ticketValidDate;
    private String ticketValidDateStr;
    private String tid;
    private String tripType_C;
    private String tripType_E;
    private String url;
    private String url2;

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
     * Returns the placeholder " - - " when unset, otherwise formats with the shared slash pattern
     * from DateFormatUtils.
     */
    public String getPurchaseDateStr(){
        if(purchaseDate == null) {
            return " - - ";
        }
        return DateFormatUtils.slashDateMinuteFormat.format(purchaseDate);
    }

    public Date getPurchaseDateTime() {
        return purchaseDate;
    }

    /**
     * Requires purchaseDate to be set, because unlike getPurchaseDateStr there is no placeholder
     * branch.
     */
    public String getPurchaseDateTimeStr() {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_JSON, Locale.US);
        return sdf.format(purchaseDate);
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

    public String getTicketValidDateStr() {
        if(ticketValidDate == null) {
            return " - - ";
        }
        return DateFormatUtils.slashDateMinuteFormat.format(ticketValidDate);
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

    public void setHeaderForDummyListSectionHeader(String mHeaderForDummyListSectionHeader) {
        this.mHeaderForDummyListSectionHeader = mHeaderForDummyListSectionHeader;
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

    public void setPurchaseDateTime(Date purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    /**
     * Length 6 parses as yyyyMM, giving the first of that month at midnight in the default time
     * zone; any other length parses as the 12-digit pattern. The raw string is stored first, so a
     * ParseException leaves it updated but purchaseDate unchanged, and a null argument throws from
     * length() after storing null.
     */
    public void setPurchaseDateTimeByStr(String dateTimeStr) throws ParseException {
        this.mPurchaseDateTimeStr = dateTimeStr;

        SimpleDateFormat dateFormat = null;
        if (dateTimeStr.length() == 6) {
            dateFormat = new SimpleDateFormat(DATE_FORMAT_SECTION_LIST_HEADER, Locale.US);
        } else {
            dateFormat = new SimpleDateFormat(DATE_FORMAT_JSON, Locale.US);
        }
        this.purchaseDate = dateFormat.parse(dateTimeStr);
    }

    /**
     * Same length rule and ordering as setPurchaseDateTimeByStr, but other lengths go to the
     * shared slash formatter from DateFormatUtils instead of a new 12-digit one.
     */
    public void setPurchaseDateTimeByStr2(String dateTimeStr) throws  ParseException{
        this.mPurchaseDateTimeStr = dateTimeStr;

        SimpleDateFormat dateFormat = null;
        if (dateTimeStr.length() == 6) {
            dateFormat = new SimpleDateFormat(DATE_FORMAT_SECTION_LIST_HEADER, Locale.US);
        } else {
            dateFormat = DateFormatUtils.slashDateMinuteFormat;
        }
        this.purchaseDate = dateFormat.parse(dateTimeStr);
    }

    public void setQrLocalPath(String mQrLocalPath) {
        this.mQrLocalPath = mQrLocalPath;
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

    /**
     * Other lengths parse as yyyy-MM-dd, so the result carries no time of day; the raw string is
     * stored before parsing, as in the purchase date setters.
     */
    public void setTicketValidDateByStr(String dateStr) throws ParseException {
        this.ticketValidDateStr = dateStr;

        SimpleDateFormat dateFormat = null;
        if (dateStr.length() == 6) {
            dateFormat = new SimpleDateFormat(DATE_FORMAT_SECTION_LIST_HEADER, Locale.US);
        } else {
            dateFormat = new SimpleDateFormat(DATE_FORMAT_JSON2, Locale.US);
        }
        this.ticketValidDate = dateFormat.parse(dateStr);
    }

    /**
     * Same as setTicketValidDateByStr except that other lengths use the shared slash formatter.
     */
    public void setTicketValidDateByStr2(String dateStr) throws ParseException {
        this.ticketValidDateStr = dateStr;

        SimpleDateFormat dateFormat = null;
        if (dateStr.length() == 6) {
            dateFormat = new SimpleDateFormat(DATE_FORMAT_SECTION_LIST_HEADER, Locale.US);
        } else {
            dateFormat = DateFormatUtils.slashDateMinuteFormat;
        }
        this.ticketValidDate = dateFormat.parse(dateStr);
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

    /**
     * Walks the declared fields of the runtime class, skips statics and appends name=value pairs,
     * each followed by a space, inside brackets. The reflection API does not guarantee declaration
     * order, and on a subclass only that subclass's own fields are listed.
     */
    @Override
    public String toString() {
        StringBuilder strBuilder = new StringBuilder();

        strBuilder.append('[');

        Field[] fields = this.getClass().getDeclaredFields();
        for (Field field : fields) {
            if (!Modifier.isStatic(field.getModifiers())) {
                try {
                    // Needed because every instance field is private.
                    field.setAccessible(true);
                    // Null fields print as "null" through string concatenation.
                    strBuilder.append(field.getName() + '=' + field.get(this) + ' ');
                } catch (IllegalAccessException e) {
                    // Ignore for now
                }
            }
        }

        strBuilder.append(']');

        return strBuilder.toString();
    }
}
