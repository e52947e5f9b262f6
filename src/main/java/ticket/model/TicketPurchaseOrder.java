/*
 * Serializable model of a ticket purchase order: total amount, reference, status, serial code, an
 * order date with its raw string, a QR flag, a ticket type and the list of PurchasedTicket
 * entries. The order date is parsed with the same length rule as PurchasedTicket, six characters
 * meaning year and month and anything else the 12-digit pattern. The ticket list and ticket type
 * getters replace null with an empty value and store it, so those two never return null.
 */
package ticket.model;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class TicketPurchaseOrder implements Serializable {

    /**
     * Fixed so serialized orders stay readable while the field layout stays compatible.
     */
    private static final long serialVersionUID = 2L;

    public static final String  DATE_FORMAT_JSON = "yyyyMMddHHmm";
    public static final String  DATE_FORMAT_SECTION_LIST_HEADER = "yyyyMM";
    private String totalAmount;
    private String orderRef;
    private String orderStatus;
    private String serialCode;
    private Date orderDate;
    private String orderDateStr;
    private boolean hasQrCode = false;
    private String ticketType;
    private ArrayList<PurchasedTicket> ticket;

    public Date getOrderDate() {
        return orderDate;
    }

    public String getOrderDateStr() {
        return orderDateStr;
    }

    /**
     * Requires orderDate to be set; with no null branch, formatting an unset date fails instead of
     * yielding a placeholder.
     */
    public String getOrderDateTimeStr() {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_JSON, Locale.US);
        return sdf.format(orderDate);
    }

    public String getOrderRef() {
        return orderRef;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getSerialCode() {
        return serialCode;
    }

    /**
     * The new list is stored, so entries added to the returned list stay in the order.
     */
    public ArrayList<PurchasedTicket> getTicket() {
        if (ticket == null) {
            ticket = new ArrayList<>();
        }
        return ticket;
    }
    public String getTicketType(){
        // The empty string is stored, so later calls return the same value without rechecking.
        if(ticketType == null) ticketType = "";
        return ticketType;
    }
    public String getTotalAmount() {
        return totalAmount;
    }

    public boolean isHasQrCode() {
        return hasQrCode;
    }

    public void setHasQrCode(boolean hasQrCode) {
        this.hasQrCode = hasQrCode;
    }

    public void setOrderDate(final Date date) {
        this.orderDate = date;
    }

    /**
     * The raw string is stored before parsing, so a ParseException leaves orderDateStr updated but
     * orderDate unchanged; a length of 6 gives the first of that month at midnight.
     */
    public void setOrderDateTimeByStr(final String dateTimeStr) throws ParseException {
        this.orderDateStr = dateTimeStr;

        SimpleDateFormat dateFormat = null;
        if (dateTimeStr.length() == 6)  {
            dateFormat = new SimpleDateFormat(DATE_FORMAT_SECTION_LIST_HEADER, Locale.US);
        } else {
            dateFormat = new SimpleDateFormat(DATE_FORMAT_JSON, Locale.US);
        }

        this.orderDate = dateFormat.parse(dateTimeStr);
    }

    public void setOrderRef(final String orderRef) {
        this.orderRef = orderRef;
    }

    public void setOrderStatus(final String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setSerialCode(final String serialCode) {
        this.serialCode = serialCode;
    }

    /**
     * A null passed here is replaced by a new empty list on the next getTicket call.
     */
    public void setTicket(ArrayList<PurchasedTicket> ticket) {
        this.ticket = ticket;
    }

    public void setTicketType(String ticketType){
        this.ticketType = ticketType;
    }
    public void setTotalAmount(final String totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * The ticket list prints through ArrayList.toString, which uses each PurchasedTicket's
     * reflective toString.
     */
    @Override
    public String toString() {
        return "TicketPurchaseOrder{" +
                "totalAmount='" + totalAmount + '\'' +
                ", orderRef='" + orderRef + '\'' +
                ", orderStatus='" + orderStatus + '\'' +
                ", serialCode='" + serialCode + '\'' +
                ", orderDate=" + orderDate +
                ", orderDateStr='" + orderDateStr + '\'' +
                ", hasQrCode=" + hasQrCode +
                ", ticket=" + ticket +
                '}';
    }
}
