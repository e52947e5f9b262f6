/*
 * Vertical LinearLayout header that inflates the route base header layout into itself and exposes
 * setters for its origin, destination and subtitle text views. Both constructors call initViews,
 * which must run before any setter because the setters use the views it looks up.
 */
package com.fenbetec.mtrmobile.tripPlanner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;

public class P2PJP_Route_Header extends LinearLayout {
	private View rootView;
	private TextView originView;
	private TextView destinationView;
	private TextView subTitleView;

	public void setOrigin(String text) {
		originView.setText(text);
	}

	public void setDestination(String text) {
		destinationView.setText(text);
	}

	/**
	 * The line under origin and destination; empty text hides it.
	 */
	public void setSubTitle(String text) {
		subTitleView.setText(text);
		// A null text hides the line just as empty text does.
		subTitleView.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
	}

	public void initViews() {
		rootView = LayoutInflater.from(getContext()).inflate(R.layout.p2pjp_view_route_base_header, this);
		originView = findViewById(R.id.tvOrigin);
		destinationView = findViewById(R.id.tvDestination);
		subTitleView = findViewById(R.id.subTitle);

		setOrientation(LinearLayout.VERTICAL);
		// Set after inflation, so this colour replaces any background given through XML
		// attributes.
		setBackgroundColor(getResources().getColor(R.color.white_f7));
	}


	public P2PJP_Route_Header(Context context) {
		super(context);
		initViews();
	}

	public P2PJP_Route_Header(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}
}
