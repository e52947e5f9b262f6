package com.fenbetec.mtrqrcode.business.tickettype;

import app.activity.DestroyListener;

/**
 * <p>
 * Description: TicketType监听
 * </p>
 */
interface TicketTypeSelectListener extends DestroyListener {

    /**
     * 票种选择回调
     *
     * @param type
     */
    void onTicketTypeSelected(String type);
}
