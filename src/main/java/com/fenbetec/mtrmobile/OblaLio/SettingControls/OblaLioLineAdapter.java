/*
 * Backs a settings list of lines, each row with a toggle. The constructor builds an
 * OblaLioLinePlist, which reads the saved check states, and keeps that object's row list. getView,
 * the check setters and savePreference then all work on that one shared list. Each setter changes
 * isCheck in memory and calls notifyDataSetChanged so the list redraws. Nothing reaches storage
 * until savePreference writes every row's key and state back through the same OblaLioLinePlist.
 */
package com.fenbetec.mtrmobile.OblaLio.SettingControls;

import Util.AccessibilityTool;
import Util.LogUtil;
import utilV2.CustomToggleButtonV2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;

import java.util.ArrayList;

/**
 * Adapter over the list owned by OblaLioLinePlist. Row 0 is the "all lines" row and the rest
 * are single lines. Check changes stay in memory until savePreference writes them.
 */
public class OblaLioLineAdapter extends BaseAdapter {

	private Context appContext;
	private LayoutInflater mInflater;
	/**
	 * Owns the store and the row list; built once per adapter, so the rows show the stored states
	 * as read at construction.
	 */
	private OblaLioLinePlist lineData;
	/**
	 * Same list object that lineData holds, so edits here change lineData's rows too.
	 */
	private ArrayList<OblaLioLinePlist.LinesHodler> mLinesHodler;
	private static final String TAG = "OblaLioLineAdapter";

	public OblaLioLineAdapter(Context vContext) {
		this.mInflater = LayoutInflater.from(vContext);
		this.lineData = new OblaLioLinePlist(vContext);
		this.appContext = vContext.getApplicationContext();
		this.loadPreference();
	}

	/**
	 * Takes the list lineData already holds rather than reading storage again; rows are only built
	 * in the OblaLioLinePlist constructor, so in-memory checks survive this call.
	 */
	public void loadPreference() {
		this.mLinesHodler = this.lineData.getLinesHodler();
	}

	public int getCount() {
		return this.mLinesHodler.size();
	}

	public OblaLioLinePlist.LinesHodler getItem(int position) {
		return this.mLinesHodler.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		Holder mHolder;
		View vGroup;
		// Inflate and look up the three child views only for a new row; a recycled row reuses the
		// Holder kept in its tag.
		if (convertView == null) {
			mHolder = new Holder();
			vGroup = this.mInflater.inflate(R.layout.traffic_news_setting_cell, null);
			mHolder.ivIcon = ((ImageView) vGroup.findViewById(R.id.icon));
			mHolder.tvLine = ((TextView) vGroup.findViewById(R.id.tv_line));
			mHolder.checkToggle = ((CustomToggleButtonV2) vGroup.findViewById(R.id.check_toggle));
			vGroup.setTag(mHolder);
			convertView = vGroup;
		} else {
			mHolder = (Holder) convertView.getTag();
		}
		mHolder.tvLine.setText(this.mLinesHodler.get(position).line);
		// A resId of 0 means no icon (row 0 is built with 0); the bitmap is cleared so a recycled
		// row does not keep another line's icon.
		if (this.mLinesHodler.get(position).resId != 0)
			mHolder.ivIcon.setImageResource(this.mLinesHodler.get(position).resId);
		else {
			mHolder.ivIcon.setImageBitmap(null);
		}
		LogUtil
				.Debug(
						TAG,
						"Line =" + this.mLinesHodler.get(position).line + " isCheck = " + this.mLinesHodler.get(position).isCheck);

		// The toggle is set on every bind because a recycled view may still show the state of
		// another position.
		mHolder.checkToggle.initViews(appContext);
		mHolder.checkToggle.setChecked(this.mLinesHodler.get(position).isCheck);

		// Row 0 gets its own fixed selected or unselected description; other rows put their
		// displayed line name into a shared template.
		if (position == 0) {
			AccessibilityTool.emptyAccessibility(mHolder.tvLine);
			if (this.mLinesHodler.get(position).isCheck) {
				AccessibilityTool
						.setContentDescription(
								convertView,
								convertView.getContext().getString(R.string.talkback_oblaLio_settingPage_all_line_selected),
								AccessibilityTool.DescriptionType.NORMAL,
								convertView.getContext());
			} else {
				AccessibilityTool
						.setContentDescription(
								convertView,
								convertView.getContext().getString(R.string.talkback_oblaLio_settingPage_all_line_unselected),
								AccessibilityTool.DescriptionType.NORMAL,
								convertView.getContext());
			}
		} else {
			if (this.mLinesHodler.get(position).isCheck) {
				AccessibilityTool.setContentDescription(
						convertView,
						String.format(convertView.getContext().getString(
								R.string.talkback_Traffic_News_Setting_check_box_selected), mHolder.tvLine
								.getText().toString()), AccessibilityTool.DescriptionType.NORMAL, convertView
								.getContext());
			} else {
				AccessibilityTool
						.setContentDescription(
								convertView,
								String.format(
										convertView.getContext().getString(
												R.string.talkback_Traffic_News_Setting_check_box_unselected), mHolder.tvLine
												.getText().toString()), AccessibilityTool.DescriptionType.NORMAL,
								convertView.getContext());
			}
		}

		return convertView;
	}

	/**
	 * Includes row 0, so the all-lines row follows the bulk change.
	 */
	public void setCheckAll(boolean isCheck) {
		for (int i = 0; i < this.mLinesHodler.size(); i++) {
			this.mLinesHodler.get(i).isCheck = isCheck;
		}
		notifyDataSetChanged();
	}

	/**
	 * Starts at 1 to skip row 0 and returns true only if every single-line row is checked; with no
	 * single-line rows it returns true.
	 */
	public boolean checkAllIsTick() {
		boolean isTick = true;
		for (int i = 1; i < this.mLinesHodler.size(); i++) {
			if (this.mLinesHodler.get(i).isCheck)
				continue;
			isTick = false;
			break;
		}

		return isTick;
	}

	public void setCheck(int position, boolean isChanged) {
		// A position at or past the end is ignored, with no redraw.
		if (position < this.mLinesHodler.size()) {
			this.mLinesHodler.get(position).isCheck = isChanged;
			notifyDataSetChanged();
		}
	}

	public void setReverseCheck(int position) {
		if (position < this.mLinesHodler.size()) {
			this.mLinesHodler.get(position).isCheck = (!this.mLinesHodler.get(position).isCheck);
			notifyDataSetChanged();
		}
	}

	/**
	 * Row 0 is written as well, under ALL_LINE.
	 */
	public void savePreference() {
		for (int i = 0; i < this.mLinesHodler.size(); i++)
			this.lineData.saveBool(this.mLinesHodler.get(i).key, this.mLinesHodler.get(i).isCheck);
	}

	/**
	 * View cache for one row, stored as the row view's tag.
	 */
	class Holder {
		ImageView ivIcon;
		TextView tvLine;
		CustomToggleButtonV2 checkToggle;
	}
}
