package com.fenbetec.mtrqrcode.business.tickettype;

/**
 * <p>
 * Description: TicketTypeUpdate监听
 * </p>
 */
interface TicketTypeUpdateListener {

    /**
     * 票种更新回调
     *
     * @param ticketType
     */
    void onTicketTypeUpdated(String ticketType);
}
