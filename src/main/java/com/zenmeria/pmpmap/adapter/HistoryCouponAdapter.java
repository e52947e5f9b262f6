package com.zenmeria.pmpmap.adapter;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.zenmeria.pmpmap.datamodel.coupon.Coupon;
import com.zenmeria.pmpmap.datamodel.coupon.UserCoupon;
import com.zenmeria.pmpmapsdk.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The coupon inbox's history list: like the valid list, and a row swiped to the left shows its
 * delete action, which tells the listener the row's position.
 */
public class HistoryCouponAdapter extends ValidCouponAdapter {

    public interface CouponSwipeListener {
        void onSwipeAction(int position);
    }

    private final CouponSwipeListener swipeListener;
    private final Set<Integer> openPositions = new HashSet<Integer>();

    public HistoryCouponAdapter(boolean isEnglish, Context context, CouponSwipeListener swipeListener,
                                List<Coupon> coupons, List<UserCoupon.UserCouponData> userCoupons) {
        super(isEnglish, context, coupons, userCoupons);
        this.swipeListener = swipeListener;
    }

    /** Hides every shown delete action. */
    public void closeAllItems() {
        openPositions.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final View view = super.getView(position, convertView, parent);
        final View delete = view.findViewById(R.id.tv_coupon_delete);
        delete.setVisibility(openPositions.contains(position) ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPositions.remove(position);
                delete.setVisibility(View.GONE);
                if (swipeListener != null)
                    swipeListener.onSwipeAction(position);
            }
        });
        final GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // The row takes the touches to see swipes, so a tap is handed on as the list's item click.
                if (parent instanceof AdapterView)
                    ((AdapterView<?>) parent).performItemClick(view, position, getItemId(position));
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY))
                    return false;
                if (velocityX < 0)
                    openPositions.add(position);
                else
                    openPositions.remove(position);
                delete.setVisibility(openPositions.contains(position) ? View.VISIBLE : View.GONE);
                return true;
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return detector.onTouchEvent(event);
            }
        });
        return view;
    }
}
