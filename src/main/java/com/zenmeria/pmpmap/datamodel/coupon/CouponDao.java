/*
 * Gives Coupon rows a DAO keyed by String ids, bound to the shared helper's database.
 */
package com.zenmeria.pmpmap.datamodel.coupon;

import android.content.Context;

public class CouponDao extends BaseDao<Coupon, String> {

    public CouponDao(Context context) {
        super(context, Coupon.class, CouponDatabaseHelper.getHelper(context));
    }
}
