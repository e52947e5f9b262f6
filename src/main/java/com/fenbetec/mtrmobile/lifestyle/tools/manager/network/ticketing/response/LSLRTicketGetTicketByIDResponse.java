/*
 * Response for a single ticket looked up by ID. It has no SerializedName annotations, so the
 * snake_case field names themselves are the JSON keys and renaming any of them changes what is
 * read. Each nested group pairs a raw text value with a display_ counterpart. Numeric values use
 * double and long here, and several of these differ in type from the same-named fields in the
 * ticket-list response.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ticketing.response;

public class LSLRTicketGetTicketByIDResponse extends LSHRTicketBaseResponse {

    public String order_ref_id;

    public String ticket_id;

    public TicketIdValidityStatus ticket_id_validity_status;

    /**
     * Non-static inner class, so its instances belong to an enclosing response. It is a separate
     * type from the same-named class in the list response.
     */
    public class TicketIdValidityStatus {
        public String ticket_status_text;
        public String display_ticket_status;
        public String display_ticket_error_code;
    }

    public TicketType ticket_type;

    public class TicketType {
        public String ticket_type_text;
        public String display_ticket_type_text;
    }

    /**
     * A double here, while the list response's ticket_value is a String, so the two are not
     * interchangeable.
     */
    public double ticket_value;

    /**
     * Sales zone appears only in this response, and the list response has no matching field.
     */
    public SalesZone sales_zone;

    public class SalesZone {
        public String sales_zone_text;
        public String display_sales_zone_text;
    }

    public SalesStop sales_stop;

    public class SalesStop {
        public String sales_stop_text;
        public String display_sales_stop_text;
    }

    public DestinationZone destination_zone;

    public class DestinationZone {
        public String destination_zone_text;
        public String display_destination_zone_text;
    }

    public DestinationStop destination_stop;

    public class DestinationStop {
        public String destination_stop_text;
        public String display_destination_stop_text;
    }

    /**
     * A long here, while the list response holds the same key as a String.
     */
    public long ticket_issue_date_time;

    public int qr_code_refresh_interval_in_seconds;

    public long qr_code_last_generation_time;

    public String qr_code_long_text;

    public long server_current_timestamp;

}
