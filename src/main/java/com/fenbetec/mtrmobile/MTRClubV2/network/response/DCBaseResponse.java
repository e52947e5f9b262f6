package com.fenbetec.mtrmobile.MTRClubV2.network.response;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response.LSDCResponse;

/**
 * Common part of every digital coupon (DC) server answer: Status ("1" on success) and Message.
 */
public class DCBaseResponse extends LSDCResponse {
}
