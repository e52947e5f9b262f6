/*
 * Parses a coupon response JSON object into a status code plus two lists, valid coupons and
 * history, with each element built as an inner UserCouponData. The constructor walks both arrays
 * in order and keeps the array position. createDummyData instead replaces everything with four
 * fixed entries, so the model can be used without a server response. Getters and setters expose
 * the fields directly, and toString prints the lists through each element's own toString.
 */
package com.zenmeria.pmpmap.datamodel.coupon;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserCoupon {

    private int status;
    private List<UserCouponData> valid_coupon;
    private List<UserCouponData> history;

    public UserCoupon (JSONObject json) {
        // A null object skips all parsing, so status stays 0 and both lists stay null rather than
        // empty; callers of the list getters must allow for that.
        if(json != null) {
            status = json.optInt("status");

            // The list is created before the array lookup, so a missing or non-array valid_coupon
            // key yields an empty list instead of null.
            valid_coupon = new ArrayList<>();
            JSONArray validCouponJsonArr = json.optJSONArray("valid_coupon");
            if(validCouponJsonArr != null) {
                for (int i = 0; i < validCouponJsonArr.length(); i++) {
                    // Each element is expected to be an object. optJSONObject gives null
                    // otherwise, and UserCouponData's constructor reads from whatever it is given
                    // without a check.
                    JSONObject validCouponObj = validCouponJsonArr.optJSONObject(i);
                    UserCouponData couponData = new UserCouponData(validCouponObj);
                    valid_coupon.add(couponData);
                }
            }

            history = new ArrayList<>();
            JSONArray historyCouponJsonArr = json.optJSONArray("history");
            if(historyCouponJsonArr != null) {
                for (int i = 0; i < historyCouponJsonArr.length(); i++) {
                    JSONObject historyCouponObj = historyCouponJsonArr.optJSONObject(i);
                    UserCouponData couponData = new UserCouponData(historyCouponObj);
                    history.add(couponData);
                }
            }
        }
    }

    /**
     * Overwrites status and both lists, discarding any parsed data. It adds two valid coupons with
     * ids 0 and 1, status 0 and orders 0 and 1. It adds two history entries with ids 2 and 3,
     * statuses 1 and -2 and orders 0 and 1.
     */
    public void createDummyData() {

        status = 0;

        valid_coupon = new ArrayList<>();

        UserCouponData couponData1 = new UserCouponData();
        couponData1.setCoupon_id(String.valueOf(0));
        couponData1.setStatus(0);
        couponData1.setOrder(0);
        valid_coupon.add(couponData1);

        UserCouponData couponData2 = new UserCouponData();
        couponData2.setCoupon_id(String.valueOf(1));
        couponData2.setStatus(0);
        couponData2.setOrder(1);
        valid_coupon.add(couponData2);

        history = new ArrayList<>();
        UserCouponData couponData3 = new UserCouponData();
        couponData3.setCoupon_id(String.valueOf(2));
        couponData3.setStatus(1);
        couponData3.setOrder(0);
        history.add(couponData3);

        UserCouponData couponData4 = new UserCouponData();
        couponData4.setCoupon_id(String.valueOf(3));
        couponData4.setStatus(-2);
        couponData4.setOrder(1);
        history.add(couponData4);
    }

    public List<UserCouponData> getHistory() {
        return history;
    }

    public int getStatus() {
        return status;
    }

    public List<UserCouponData> getValid_coupon() {
        return valid_coupon;
    }

    public void setHistory(List<UserCouponData> history) {
        this.history = history;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setValid_coupon(List<UserCouponData> valid_coupon) {
        this.valid_coupon = valid_coupon;
    }

    @Override
    public String toString() {
        return "UserCoupon{" +
                "status=" + status +
                ", valid_coupon=" + valid_coupon +
                ", history=" + history +
                '}';
    }

    /**
     * An inner, non-static class, so each instance belongs to a UserCoupon; code outside must
     * create it through an existing UserCoupon instance.
     */
    public class UserCouponData {

        private String coupon_id;
        private String user_coupon_id;
        private int status;
        private int order;

        /**
         * Leaves every field at its default, null ids and zero numbers, for callers such as
         * createDummyData that fill it through setters.
         */
        public UserCouponData() {
        }

        /**
         * Missing keys fall back to org.json defaults: an empty string for the two ids and 0 for
         * status and order.
         */
        public UserCouponData(JSONObject json) {
            setCoupon_id(json.optString("coupon_id"));
            setUser_coupon_id(json.optString("user_coupon_id"));
            setStatus(json.optInt("status"));
            setOrder(json.optInt("order"));
        }

        public String getCoupon_id() {
            return coupon_id;
        }

        public int getOrder() {
            return order;
        }

        public int getStatus() {
            return status;
        }

        public String getUser_coupon_id() {
            return user_coupon_id;
        }

        public void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUser_coupon_id(String user_coupon_id) {
            this.user_coupon_id = user_coupon_id;
        }

        @Override
        public String toString() {
            return "UserCouponData{" +
                    "coupon_id='" + coupon_id + '\'' +
                    ", user_coupon_id='" + user_coupon_id + '\'' +
                    ", status=" + status +
                    ", order=" + order +
                    '}';
        }
    }
}
