/*
 * Response listing tickets as LRTickets elements, plus a recently_expired_exist value. LRTickets
 * is static, but its grouped fields use the inner classes declared in this outer response, which
 * are distinct types from the same-named classes in the by-ID response. Field names are the JSON
 * keys, since nothing is annotated. Compared with the by-ID response, there is no sales zone, and
 * ticket_value and ticket_issue_date_time are Strings.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ticketing.response;

import java.util.List;

public class LSLRTicketGetTicketsResponse extends LSHRTicketBaseResponse {

    public List<LRTickets> tickets;

    /**
     * Declared here separately, so values of this type cannot be assigned to the by-ID response's
     * class of the same name.
     */
    public class TicketIdValidityStatus {
        public String ticket_status_text;
        public String display_ticket_status;
        public String display_ticket_error_code;
    }

    public class TicketType {
        public String ticket_type_text;
        public String display_ticket_type_text;
    }

    public class SalesStop {
        public String sales_stop_text;
        public String display_sales_stop_text;
    }

    public class DestinationZone {
        public String destination_zone_text;
        public String display_destination_zone_text;
    }

    public class DestinationStop {
        public String destination_stop_text;
        public String display_destination_stop_text;
    }

    public static class LRTickets {

        public String order_ref_id;

        public String ticket_id;

        public TicketIdValidityStatus ticket_id_validity_status;

        public TicketType ticket_type;

        /**
         * A String here, while the by-ID response parses this key as a double.
         */
        public String ticket_value;

        public SalesStop sales_stop;

        public DestinationZone destination_zone;

        public DestinationStop destination_stop;

        public String ticket_issue_date_time;

        public int qr_code_refresh_interval_in_seconds;

        public long qr_code_last_generation_time;

        public String qr_code_long_text;

        public long server_current_timestamp;

    }

    /**
     * Held as a String, not a boolean, so callers must compare its text.
     */
    public String recently_expired_exist;
}
