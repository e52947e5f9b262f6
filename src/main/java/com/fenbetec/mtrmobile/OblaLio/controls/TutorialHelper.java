/*
 * Tracks whether a screen's tutorial overlay is still due and builds the views that overlay shows.
 * A boolean in the private "TutorialHelper" preferences, keyed by activityKey, defaults to true:
 * checkFirstShowTutorial reads it, destoryView clears it and resetTutorial sets it again.
 * getContentView lazily builds one cached full-size overlay with a dimmed background. The position
 * helpers read an existing view's screen location and return a new view sized and offset by
 * margins to sit over it, ready to be added to that overlay.
 */
package com.fenbetec.mtrmobile.OblaLio.controls;

import Util.LogUtil;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TutorialHelper {

	/**
	 * Preference key for this screen's flag, so each screen keeps its own shown/not-shown state.
	 */
	private String activityKey;
	public static final String TAG = "TutorialHelper";
	private android.widget.RelativeLayout.LayoutParams params;
	/**
	 * Cached overlay, null until getContentView runs and again after destoryView.
	 */
	private RelativeLayout contentView;
	private android.widget.RelativeLayout.LayoutParams paramsBg;
	private ImageView bg;

	public TutorialHelper(String activityKey) {
		this.activityKey = activityKey;
	}

	public boolean checkFirstShowTutorial(Context c) {
		SharedPreferences settings = c.getSharedPreferences("TutorialHelper",
				Context.MODE_PRIVATE);
		// Missing key yields true, so a screen counts as unseen until destoryView stores false.
		return settings.getBoolean(activityKey, true);
	}

	public RelativeLayout getContentView(Context c) {
		// Built once and reused, so repeated calls return the same overlay with its dim background
		// still first (bottom-most) child.
		if (contentView == null) {
			LogUtil.Info(TAG, "new tutorial view");
			contentView = new RelativeLayout(c);
			params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
			contentView.setLayoutParams(params);
			bg = new ImageView(c);
			paramsBg = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
			bg.setLayoutParams(paramsBg);
			// ARGB with alpha 0xBB (187 of 255), a mostly opaque black that dims the screen
			// beneath.
			bg.setBackgroundColor(0xBB000000);
			contentView.addView(bg);
		}
		return contentView;
	}

	public boolean isEmpty() {
		// True before the first getContentView and after destoryView.
		return contentView == null;
	}

	public void destoryView(Context c) {
		SharedPreferences settings = c.getSharedPreferences("TutorialHelper",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// The flag is written before any view cleanup, and commit writes it synchronously, so the
		// tutorial is marked seen even if no overlay was ever built.
		editor.putBoolean(activityKey, false);
		editor.commit();
		if (contentView != null){
			contentView.setVisibility(View.GONE);
			contentView.removeAllViews();
			contentView = null;
		}
		params = null;
		bg = null;
		paramsBg = null;
	}

	public RelativeLayout.LayoutParams getParams() {
		// A fresh wrap-content params object each call, so callers can set rules on it without
		// affecting others.
		return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	}

	public View addViewPostision(Context mContext, View v, int imageId) {
		// get the icon postision 
		int Offset[] = {0,0};
		// Screen coordinates are used directly as left/top margins, so the copy lines up with v
		// only when the overlay itself starts at the screen's top-left; v must already be laid out
		// for its width and position to be meaningful.
		v.getLocationOnScreen(Offset);
		LogUtil.Error(TAG, "icon.getWidth() =" + v.getWidth() + " Offset[0] =" + Offset[0] + " Offset[1]=" + Offset[1]);

		ImageView lightIcon = new ImageView(mContext);
		RelativeLayout.LayoutParams light_icon_params = new RelativeLayout.LayoutParams(v.getWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT);
		light_icon_params.setMargins(Offset[0], Offset[1], 0, 0);
		lightIcon.setLayoutParams(light_icon_params);

		lightIcon.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), v.getPaddingBottom());

		lightIcon.setImageResource(imageId);

		return lightIcon;
	}

	public View addViewPostision(Context mContext, View v, int layoutId, int imageId) {
		// Width and position come from the child found by layoutId, while padding is taken from
		// the parent v.
		View icon = v.findViewById(layoutId);

		// get the icon postision 
		int Offset[] = {0,0};
		icon.getLocationOnScreen(Offset);
		LogUtil.Error(TAG, "icon.getWidth() =" + icon.getWidth() + " Offset[0] =" + Offset[0] + " Offset[1]=" + Offset[1]);

		ImageView lightIcon = new ImageView(mContext);
		RelativeLayout.LayoutParams lightIconParams = new RelativeLayout.LayoutParams(icon.getWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT);
		lightIconParams.setMargins(Offset[0], Offset[1], 0, 0);
		lightIcon.setLayoutParams(lightIconParams);

		lightIcon.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), v.getPaddingBottom());

		lightIcon.setImageResource(imageId);

		return lightIcon;
	}

	public View addViewPostision(Context mContext, TextView v) {
		// get the icon postision 
		int Offset[] = {0,0};
		v.getLocationOnScreen(Offset);
		LogUtil.Error(TAG, "icon.getWidth() =" + v.getWidth() + " Offset[0] =" + Offset[0] + " Offset[1]=" + Offset[1]);

		TextView lightIcon = new TextView(mContext);
		lightIcon.setText(v.getText());
		// getTextSize returns pixels, so setting it back as COMPLEX_UNIT_PX keeps the size
		// unchanged, e.g. 42px stays 42px instead of being scaled as sp.
		lightIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, v.getTextSize());
		RelativeLayout.LayoutParams lightIconParams = new RelativeLayout.LayoutParams(v.getWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT);
		lightIconParams.setMargins(Offset[0], Offset[1], 0, 0);
		lightIcon.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), v.getPaddingBottom());
		lightIcon.setLayoutParams(lightIconParams);

		return lightIcon;
	}

	public FrameLayout getViewRect(Context mContext, FrameLayout v) {
		// get the icon postision 
		int Offset[] = {0,0};
		v.getLocationOnScreen(Offset);
		LogUtil.Error(TAG, "icon.getWidth() =" + v.getWidth() + " Offset[0] =" + Offset[0] + " Offset[1]=" + Offset[1]);

		FrameLayout lightIcon = new FrameLayout(mContext);
		// Uses both width and height, giving an empty frame covering v's exact bounds.
		RelativeLayout.LayoutParams lightIconParams = new RelativeLayout.LayoutParams(v.getWidth(), v.getHeight());
		lightIconParams.setMargins(Offset[0], Offset[1], 0, 0);
		lightIcon.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), v.getPaddingBottom());
		lightIcon.setLayoutParams(lightIconParams);

		return lightIcon;
	}

	public View addViewPostisionForNotAppIcon(
			Context mContext,
			View v,
			View v2,
			int layoutId, int imageId) {
		View icon = v.findViewById(layoutId);
		View icon2 = v2.findViewById(layoutId);
		// get the icon postision 
		int Offset[] = {0,0};
		int Offset2[] = {0,0};
		icon.getLocationOnScreen(Offset);
		icon2.getLocationOnScreen(Offset2);
		LogUtil.Error(TAG, "icon.getWidth() =" + icon.getWidth() + " Offset[0] =" + Offset2[0] + " Offset[1]=" + Offset[1]);

		ImageView lightIcon = new ImageView(mContext);
		RelativeLayout.LayoutParams lightIconParams = new RelativeLayout.LayoutParams(icon.getWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Left comes from v2's child and top from v's child, e.g. icon at (10,300) and icon2 at
		// (200,50) give margins (200,300).
		lightIconParams.setMargins(Offset2[0], Offset[1], 0, 0);
		lightIcon.setLayoutParams(lightIconParams);


		lightIcon.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), v.getPaddingBottom());

		lightIcon.setImageResource(imageId);

		return lightIcon;
	}

	public RelativeLayout getViewLayer(Context mContext, View v) {
		int Offset[] = {0,0};
		v.getLocationOnScreen(Offset);
		LogUtil.Error(TAG, "icon.getWidth() =" + v.getWidth() + " Offset[0] =" + Offset[0] + " Offset[1]=" + Offset[1]);
		RelativeLayout frame = new RelativeLayout(mContext);
		// Returns an empty layer matching v's bounds for callers to fill.
		RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(v.getWidth(), v.getHeight());
		frameParams.setMargins(Offset[0], Offset[1], 0, 0);
		frame.setLayoutParams(frameParams);

		return frame;
	}

	public void resetTutorial(Context c) {
		SharedPreferences settings = c.getSharedPreferences("TutorialHelper",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// Only re-arms the flag; any overlay already built is left as it is.
		editor.putBoolean(activityKey, true);
		editor.commit();
	}
}
