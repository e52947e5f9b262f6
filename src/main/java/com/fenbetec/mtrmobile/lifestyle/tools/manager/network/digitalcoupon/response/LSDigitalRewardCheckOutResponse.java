/*
 * Check-out response; it adds nothing to its parent's status and message.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response;

public class LSDigitalRewardCheckOutResponse extends LSDigitalRewardCheckInOutResponse {
}
