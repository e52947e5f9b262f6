package app.oblalio.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tools.LineStationData;
import com.fenbetec.mtrmobile.v3.utils.DisplayExtensionsKt;
import com.fenbetec.mtrmobile.v3.utils.TextStyleKtKt;
import com.fenbetec.mtrmobile.v3.utils.ViewExtensionsKt;

import java.util.ArrayList;

import utilV2.AccessibilityUtils;
import utilV2.CustomToggleButtonV2;
import utilV2.LogUtil2;

/**
 * Adapter which links the line data together with the OblaLioLinePrefs class to provide a simple interface for the
 * abstracted line data.
 */
public class LineSettingAdapter extends BaseAdapter {
	/**
	 * Row 0 is the "all lines" item; rows from 1 on are single lines, in the order
	 * OblaLioLinePrefs builds them.
	 */
	private LayoutInflater inflater;
	private ArrayList<OblaLioLinePrefs.LineItem> items;
	private OblaLioLinePrefs prefs;

	private Context context;

	/**
	 * Items come from this adapter's own prefs instance and reflect stored state as of
	 * construction or the last reload.
	 */
	public LineSettingAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.prefs = new OblaLioLinePrefs(context);
		this.context = context.getApplicationContext();

		reload();
	}

	/**
	 * Check if all lines are currently selected, does not check if the master selection item itself is checked though
	 * (the {ALL} option)
	 *
	 * @return True if all the lines are selected, false otherwise. Will return true if there are no lines for some
	 * reason
	 */
	public boolean allSelected() {
		// Starts at 1 to skip the "all" row, so a list holding only that row gives true.
		for (int i = 1; i < items.size(); ++i) {
			if (!items.get(i).enabled) {
				return false;
			}
		}

		return true;
	}

	public void saveAll() {
		// Includes index 0, so the "all" flag is saved under its own key as well.
		for (int i = 0; i < items.size(); ++i) {
			this.prefs.saveLine(this.items.get(i).key, this.items.get(i).enabled);
		}
	}

	/**
	 * Set the value of the line
	 *
	 * @param index index of line which has been changed
	 * @param b     Value which to change the value of the model to
	 */
	public void setChecked(int index, boolean b) {
		// Indices past the end are ignored.
		if (index < items.size()) {
			this.items.get(index).enabled = b;

			notifyDataSetChanged();
		}
	}

	/**
	 * Set whether all of the items are enabled or disabled
	 *
	 * @param enabled True if all of the lines should be selected, false otherwise
	 */
	public void setAllChecked(boolean enabled) {
		// Also sets the "all" row, keeping it in step with the lines.
		for (int i = 0; i < items.size(); ++i) {
			items.get(i).enabled = enabled;
		}

		notifyDataSetChanged();
	}

	class ViewHolder {
		TextView label;
		CustomToggleButtonV2 toggle;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View view = null;

		// A recycled row reuses the views found when it was first inflated, stored in its tag.
		if (convertView == null) {
			holder = new ViewHolder();

			view = inflater.inflate(R.layout.traffic_news_setting_cell, null);
			holder.label = (TextView) view.findViewById(R.id.tv_line);

			holder.toggle = (CustomToggleButtonV2) view.findViewById(R.id.check_toggle);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			view = convertView;
		}

		// The "all" row is plain black text with no background; line rows get white bold text on
		// the line's color.
		if (position == 0) {
			holder.label.setText(items.get(position).label);
			holder.label.setBackground(null);
			holder.label.setTextColor(holder.label.getContext().getResources().getColor(R.color.black));
			TextStyleKtKt.applyDipSize14Normal(holder.label);
			ViewExtensionsKt.setHorizontalPadding(holder.label, 0);
		} else {
			holder.label.setTextColor(holder.label.getContext().getResources().getColor(R.color.white));
			TextStyleKtKt.applyDipSize14Bold(holder.label);

			String color = items.get(position).getLine().name();
			int resHoler = LineStationData.getLineColorRes(color);
			// A zero resource id means no match, so no background resource is set.
			if (resHoler != 0) {
				holder.label.setBackgroundResource(resHoler);
			}

			// In English the line's color string is shown instead of the item label.
			if (AppUtils.isEnglish()) {
				holder.label.setText(color);
			} else {
				holder.label.setText(items.get(position).label);
			}
			ViewExtensionsKt.setHorizontalPadding(holder.label, DisplayExtensionsKt.viewDpToPx(holder.label, 8));
		}
		LogUtil2.logErrorMessage("OblaLioLineAdapter", "Line =" + items.get(position).label + " isCheck = " + items.get(position).enabled + " key: " + items.get(position).key);

		// Toggle state is reapplied on every bind because rows are recycled across positions.
		holder.toggle.initViews(context);
		holder.toggle.setChecked(items.get(position).enabled);
		if (position == 0) {
			// For the "all" row the label is hidden from accessibility and the whole row gets a
			// selected or unselected description.
			AccessibilityUtils.disableAccessibility(holder.label);
			if (items.get(position).enabled) {
				AccessibilityUtils.setAccessibilityDescription(view, view.getContext().getString(R.string.talkback_oblaLio_settingPage_all_line_selected), AccessibilityUtils.TextStyle.NORMAL, view.getContext());
			} else {
				AccessibilityUtils.setAccessibilityDescription(view, view.getContext().getString(R.string.talkback_oblaLio_settingPage_all_line_unselected), AccessibilityUtils.TextStyle.NORMAL, view.getContext());
			}

		} else {
			if (items.get(position).enabled) {
				// The description reads the label text set above, so the label must be set before
				// this point.
				AccessibilityUtils.setAccessibilityDescription(view, String.format(view.getContext().getString(R.string.talkback_Traffic_News_Setting_check_box_selected), holder.label.getText().toString()), AccessibilityUtils.TextStyle.NORMAL, view.getContext());
			} else {
				AccessibilityUtils.setAccessibilityDescription(view, String.format(view.getContext().getString(R.string.talkback_Traffic_News_Setting_check_box_unselected), holder.label.getText().toString()), AccessibilityUtils.TextStyle.NORMAL, view.getContext());
			}
		}
		return view;
	}

	public void toggleItem(int position) {
		if (position < items.size()) {
			this.items.get(position).enabled = !items.get(position).enabled;

			notifyDataSetChanged();
		}
	}

	/**
	 * Check if any of the lines are currently selected
	 *
	 * @return True if any of the line items are selected, false if no lines are set
	 */
	public boolean anyChecked() {
		// Null or empty items give false.
		if (items != null && !items.isEmpty()) {
			for (int i = 0; i < items.size(); ++i) {
				if (items.get(i).enabled) {
					return true;
				}
			}
		}

		return false;
	}

	@Override
	public OblaLioLinePrefs.LineItem getItem(int index) {
		return items.get(index);
	}

	/**
	 * Request that the adapter reload the model data, should be used if any changes have occured outside of the
	 * adapter that might change the categories being displayed
	 */
	public void reload() {
		// Takes the prefs' own list, so edits to items change that list directly. This does not
		// call notifyDataSetChanged.
		items = prefs.getLineItems();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id.
		return position;
	}

}
