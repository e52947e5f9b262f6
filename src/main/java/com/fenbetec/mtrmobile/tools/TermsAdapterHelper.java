/*
 * Turns terms text into list rows: splitParagraphs cuts a string at blank lines, and createAdapter
 * drops blank entries and wraps the rest in a non-menu TermsAndConditionsAdapter. The adapter
 * inflates one of two cell layouts by menu mode and, in menu mode, appends a reminder to the first
 * row.
 */
package com.fenbetec.mtrmobile.tools;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;

import java.util.ArrayList;
import java.util.Arrays;

import utilV2.AccessibilityUtils;
import utilV2.LogUtil2;

public class TermsAdapterHelper {

	public static TermsAndConditionsAdapter createAdapter(Context context, ArrayList<String> list){
		ArrayList<String> listArray = removeBlankItems(list);
		return new TermsAndConditionsAdapter(listArray, context, false);
	}

	/**
	 * Changes the given list in place and returns that same list; i steps back after each removal
	 * because remove shifts the next item into index i, so blanks at 2 and 3 are both removed.
	 */
	private static ArrayList<String> removeBlankItems(ArrayList<String> list) {
		for(int i = 0; i< list.size(); i++){
			String s = list.get(i);
			// Only null, empty or exactly one space counts as blank; two spaces are kept.
			if(TextUtils.isEmpty(s) || s.equals(" ")){
				LogUtil2.logErrorMessage("TAndCHelper","s == null --  index = "+i);
				list.remove(i);
				i--;
			}
		}
		return list;
	}

	public static ArrayList<String> splitParagraphs(String paragraph) {
		// String.split drops trailing empty strings, so a text ending in a blank line gives no
		// empty last paragraph.
		String[] list = paragraph.split("\n\n");
		return new ArrayList<String>(Arrays.asList(list));
	}

	/**
	 *	List Adapter
	 */
	public static class TermsAndConditionsAdapter extends BaseAdapter {
		private ArrayList<String> items;
		private LayoutInflater inflater;
		private boolean isMenuMode;

		public TermsAndConditionsAdapter(ArrayList<String> items, Context context, boolean isMenuMode) {
			super();
			this.items = items;
			inflater = LayoutInflater.from(context);
			this.isMenuMode = isMenuMode;
		}

		@Override
		public int getCount() {

			return (items == null) ? 0 : items.size();
		}

		@Override
		public Object getItem(int position) {

			return (items == null) ? null : items.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				if(isMenuMode) {
					convertView = inflater.inflate(R.layout.jp_t_and_c_page_menu_cell, null);
				} else{
					convertView = inflater.inflate(R.layout.jp_t_and_c_page_cell, null);
				}

				holder.textView = (TextView)convertView.findViewById(R.id.textView);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder)convertView.getTag();
			}

			holder.textView.setText(items.get(position));
			// createAdapter always passes false, so only adapters built directly in menu mode get
			// the reminder on row 0.
			if (isMenuMode && position==0) {
				AccessibilityUtils.setStyledText(holder.textView,
						holder.textView.getText().toString() + " " + inflater.getContext().getString(R.string.tnc_remind_message),
						AccessibilityUtils.TextStyle.NORMAL, inflater.getContext());
			} else {
				AccessibilityUtils.setStyledText(holder.textView,
						holder.textView.getText().toString(),
						AccessibilityUtils.TextStyle.NORMAL,
						inflater.getContext());
			}

			return convertView;
		}

		class ViewHolder {
			TextView textView;
		}

	}
}
