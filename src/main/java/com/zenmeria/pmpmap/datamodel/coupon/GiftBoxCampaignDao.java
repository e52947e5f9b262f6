/*
 * Gives GiftBoxCampaign rows a String-keyed DAO on the same helper, and so the same database file,
 * as CouponDao.
 */
package com.zenmeria.pmpmap.datamodel.coupon;

import android.content.Context;

public class GiftBoxCampaignDao extends BaseDao<GiftBoxCampaign, String> {

    public GiftBoxCampaignDao(Context context) {
        super(context, GiftBoxCampaign.class, CouponDatabaseHelper.getHelper(context));
    }
}
