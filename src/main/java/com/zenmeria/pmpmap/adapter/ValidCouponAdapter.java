package com.zenmeria.pmpmap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmeria.pmpmap.datamodel.coupon.Coupon;
import com.zenmeria.pmpmap.datamodel.coupon.UserCoupon;
import com.zenmeria.pmpmap.utils.PMPUtil;
import com.zenmeria.pmpmapsdk.R;

import java.util.ArrayList;
import java.util.List;

/** The coupon inbox's list of the user's valid coupons: icon, name and validity of each, in the inbox's language. */
public class ValidCouponAdapter extends BaseAdapter {

    protected final boolean isEnglish;
    protected final Context context;
    protected final List<Coupon> coupons;
    protected List<UserCoupon.UserCouponData> userCoupons;

    public ValidCouponAdapter(boolean isEnglish, Context context, List<Coupon> coupons, List<UserCoupon.UserCouponData> userCoupons) {
        this.isEnglish = isEnglish;
        this.context = context;
        this.coupons = coupons != null ? coupons : new ArrayList<Coupon>();
        this.userCoupons = userCoupons != null ? userCoupons : new ArrayList<UserCoupon.UserCouponData>();
    }

    public void updateCoupons(List<UserCoupon.UserCouponData> userCoupons) {
        this.userCoupons = userCoupons != null ? userCoupons : new ArrayList<UserCoupon.UserCouponData>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return userCoupons.size();
    }

    @Override
    public UserCoupon.UserCouponData getItem(int position) {
        return userCoupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** The coupon (from the local coupon database) that a user coupon is of; null when it is not there. */
    protected Coupon findCoupon(UserCoupon.UserCouponData data) {
        for (Coupon coupon : coupons) {
            if (coupon.getId() != null && coupon.getId().equals(data.getCoupon_id()))
                return coupon;
        }
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.pmp_coupon_inbox_item, parent, false);
        Coupon coupon = findCoupon(getItem(position));
        TextView name = view.findViewById(R.id.tv_coupon_name);
        TextView duration = view.findViewById(R.id.tv_coupon_duration);
        ImageView icon = view.findViewById(R.id.iv_coupon_icon);
        if (coupon != null) {
            name.setText(isEnglish ? coupon.getNameEn() : coupon.getNameZh());
            duration.setText(isEnglish ? coupon.getDurationEn() : coupon.getDurationZh());
            PMPUtil.setImageWithURL(icon, isEnglish ? coupon.getIconUrlEn() : coupon.getIconUrlZh());
        } else {
            name.setText("");
            duration.setText("");
            icon.setImageDrawable(null);
        }
        return view;
    }
}
