/*
 * Serializable record for one purchase order: amount, reference, status, serial code, order date,
 * QR flag and its list of Ticket objects. getTicket and getTicketType replace a null field with an
 * empty list or empty string and store it, so neither ever returns null. setOrderDateTimeByStr
 * keeps the raw date text and parses it with a format chosen by its length. getOrderDateTimeStr
 * formats the parsed date back with the twelve-digit pattern.
 */
package ticket;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class TicketPurchaseOrder implements Serializable {

    public static final String DATE_FORMAT_SECTION_LIST_HEADER = "yyyyMM";
    public static final String DATE_FORMAT_JSON = "yyyyMMddHHmm";

    /**
     * Must stay the same for previously serialized orders to deserialize.
     */
    private static final long serialVersionUID = 2L;

    private String totalAmount;
    private String orderRef;
    private String orderStatus;
    private String serialCode;
    private Date orderDate;
    /**
     * Raw text kept by setOrderDateTimeByStr, even when its parse then fails.
     */
    private String orderDateStr;
    private boolean hasQrCode = false;

    private ArrayList<Ticket> ticket;
    private String ticketType;


    // ----------------------------
    //  Public Methods
    // ----------------------------
    public String getOrderDateTimeStr() {
        // Requires orderDate to be set. An order date parsed from six characters comes back as
        // those six digits followed by 010000, because parsing fills in the first day at midnight.
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_JSON, Locale.US);
        return sdf.format(orderDate);
    }


    public ArrayList<Ticket> getTicket() {
        // Returns the stored list itself, so adding to it changes this order.
        if (ticket == null) {
            ticket = new ArrayList<>();
        }
        return ticket;
    }

    public String getTicketType() {
        // Stores the empty string, so later reads and the field itself hold "" rather than null.
        if (ticketType == null) {
            ticketType = "";
        }
        return ticketType;
    }

    public void setOrderDateTimeByStr(String orderDateStr) throws ParseException {
        this.orderDateStr = orderDateStr;
        String orderDateStr2 = orderDateStr;
        SimpleDateFormat sdf;
        // Exactly six characters parse as yyyyMM; any other length uses yyyyMMddHHmm. A
        // ParseException leaves orderDate unchanged, and a null argument throws
        // NullPointerException at length().
        if (orderDateStr2.length() == 6) {
            sdf = new SimpleDateFormat(DATE_FORMAT_SECTION_LIST_HEADER, Locale.US);
        } else {
            // Default : yyyyMMddHHmm
            sdf = new SimpleDateFormat(DATE_FORMAT_JSON, Locale.US);
        }

        setOrderDate(sdf.parse(orderDateStr2));
    }


    /**************************/
    /** Getters and Setters **/
    /**************************/

    public Date getOrderDate() {
        return orderDate;
    }

    public String getOrderDateStr() {
        return orderDateStr;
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

    public String getTotalAmount() {
        return totalAmount;
    }

    public boolean isHasQrCode() {
        return hasQrCode;
    }

    public void setHasQrCode(boolean hasQrCode) {
        this.hasQrCode = hasQrCode;
    }

    public void setOrderDate(Date orderDate) {
        this.orderDate = orderDate;
    }

    public void setOrderRef(String orderRef) {
        this.orderRef = orderRef;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setSerialCode(String serialCode) {
        this.serialCode = serialCode;
    }

    public void setTicket(ArrayList<Ticket> ticket) {
        this.ticket = ticket;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    @Override
    public String toString() {
        // ticketType is not included; each ticket in the list is printed through Ticket.toString.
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
