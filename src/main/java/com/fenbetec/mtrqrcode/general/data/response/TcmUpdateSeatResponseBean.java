/*
 * Seat-update response that adds a TAG and a result-code string, equal in value to the one in
 * TcmUpdateTicketTypeResponseBean.
 */
package com.fenbetec.mtrqrcode.general.data.response;

import com.fenbetec.mtrqrcode.foundation.network.BaseTcmResponseBean;

public class TcmUpdateSeatResponseBean extends BaseTcmResponseBean {
    public static final String RESPONSE_FAILED_HAS_UNFINISHED_ORDERS = "403008";
    public static final String TAG = "TcmUpdateSeatResponseBean";
}
