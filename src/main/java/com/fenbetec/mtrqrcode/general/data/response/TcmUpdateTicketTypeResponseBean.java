/*
 * Ticket-type update response that adds a TAG and a result-code string, equal in value to the one
 * in TcmUpdateSeatResponseBean.
 */
package com.fenbetec.mtrqrcode.general.data.response;

import com.fenbetec.mtrqrcode.foundation.network.BaseTcmResponseBean;

public class TcmUpdateTicketTypeResponseBean extends BaseTcmResponseBean {
    public static final String TAG = "TcmUpdateTicketTypeResponseBean";
    public static final String UPDATE_TICKET_TYPE_FAILED_HAS_UNFINISHED_ORDER = "403008";
}
