/*
 * Plays a lucky-draw animation and then reveals a message whose wording depends on the draw status
 * passed in the intent. The intent extras are checked first, and the activity closes at once on an
 * invalid combination. The button later returns the coupon ids to the caller only when both of
 * them are real.
 */
package com.zenmeria.pmpmap.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmeria.pmpmap.widget.FrameAnimationHelper;
import com.zenmeria.pmpmapsdk.R;

import util.ViewUtils;

public class PMPLuckyDrawActivity extends BaseActivity {
	
	private ImageView animImageView;
	private RelativeLayout textLayout;
	private TextView licenceNumView, buttonView, getCouponView, msgView;
	
	private String drawStatus, couponId, userCouponId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pmp_activity_lucky_draw);
		
		drawStatus = getIntent().getStringExtra("key_lucky_draw_status");
		couponId = getIntent().getStringExtra("key_lucky_draw_coupon_id");
		userCouponId = getIntent().getStringExtra("key_lucky_draw_user_coupon_id");
		
		if (TextUtils.isEmpty(drawStatus)) {
			finish();
			return;
		}
		// Missing coupon ids are set to "-1", so the later checks only need to compare against
		// that sentinel.
		if (TextUtils.isEmpty(couponId)) {
			couponId = "-1";
		}
		if (TextUtils.isEmpty(userCouponId)) {
			userCouponId = "-1";
		}
		// Only two combinations get past this check: status "1" with no coupon, or both a coupon
		// id and a user coupon id under any status. For example, status "0" with no coupon id
		// becomes "-1", fails the first test, and the activity finishes.
		if ((couponId.equals("-1") && !drawStatus.equals("1")) || (!couponId.equals("-1") && userCouponId.equals("-1"))) {
			finish();
			return;
		}
		
		findViews();
		bindButton();
		
		// The second Runnable given to the helper makes the text layout visible.
		FrameAnimationHelper.playAnimation(R.drawable.lucky_draw_anim, animImageView, null, new Runnable() {
			
			@Override
			public void run() {
				textLayout.setVisibility(View.VISIBLE);
			}
		}, 300);
	}

	private void findViews() {
		animImageView = (ImageView) findViewById(R.ViewIds.iv_LuckyDrawAnim);
		textLayout = (RelativeLayout) findViewById(R.ViewIds.rl_textUI);
		licenceNumView = (TextView) findViewById(R.ViewIds.tv_licence_num);
		buttonView = (TextView) findViewById(R.ViewIds.tv_button);
		getCouponView = (TextView) findViewById(R.ViewIds.tv_getCoupon);
		msgView = (TextView) findViewById(R.ViewIds.tv_msg);
		
		// Status "0" shows a congratulation and the coupon link, and "1" shows a plain message;
		// any other status keeps the layout's default texts.
		if (drawStatus.equals("0")) {
			msgView.setText(R.string.PMPMAP_DRAW_CONGRA);
			buttonView.setText(R.string.PMPMAP_DRAW_DETAIL);
			getCouponView.setVisibility(View.VISIBLE);
		} else if (drawStatus.equals("1")) {
			msgView.setText(R.string.PMPMAP_DRAW_ENJOY);
			buttonView.setText(R.string.PMPMAP_DRAW_OK);
			getCouponView.setVisibility(View.INVISIBLE);
		} else {
			return;
		}
	}

	private void bindButton() {
		ViewUtils.setOnClickListener(buttonView, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Result code 6174 carries both ids back. When either id is "-1", the activity
				// finishes without setting a result, so the caller sees the default
				// RESULT_CANCELED.
				if (!TextUtils.isEmpty(couponId) && !TextUtils.isEmpty(userCouponId) && !couponId.equals("-1") && !userCouponId.equals("-1")) {
					Intent intent = new Intent();
					intent.putExtra("key_lucky_draw_coupon_id", couponId);
					intent.putExtra("key_lucky_draw_user_coupon_id", userCouponId);
					setResult(6174, intent);
				}
				finish();
			}
		});
	}

}
