/*
 * Vertical LinearLayout that inflates the taxi book-now sub-header layout into itself from either
 * constructor.
 */
package com.fenbetec.mtrmobile.tripPlanner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.fenbetec.mtrmobile.R;

public class P2PJP_CR_TaxiBookNowSubHeader extends LinearLayout {
	private View contentView;

	/**
	 * Inflating with this view as root attaches the layout's views here, so contentView refers to
	 * this layout itself; calling initView again would add a second copy.
	 */
	public void initView() {
		contentView = LayoutInflater.from(getContext()).inflate(R.layout.p2pjp_sub_header_taxi_book_now, this);
		setOrientation(LinearLayout.VERTICAL);
	}

	public P2PJP_CR_TaxiBookNowSubHeader(Context context) {
		super(context);
		initView();
	}

	public P2PJP_CR_TaxiBookNowSubHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
}
