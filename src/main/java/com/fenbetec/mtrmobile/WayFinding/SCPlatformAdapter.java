/*
 * Shows platform records as list rows, each with the platform number, the destination station and
 * a coloured line badge. getView reuses each row's ViewHolder through the view tag and fills the
 * number through a format string. It looks up the direction code as a station to get the
 * destination, and maps the line code to a background drawable and a short label. refresh swaps
 * the list and redraws. The isEng flag set at construction picks the station name language, while
 * line labels follow Tools.getIsEng().
 */
package com.fenbetec.mtrmobile.WayFinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenmeria.pmpmap.datamodel.searchcategory.SCBaseViewHolder;
import com.zenmeria.pmpmap.datamodel.searchcategory.SCPlatformsDAO;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.StationDAO;
import com.fenbetec.mtrmobile.tools.StationDetailinfo;
import com.fenbetec.mtrmobile.tools.Tools;

import java.util.List;

public class SCPlatformAdapter extends BaseAdapter {
	/**
	 * Picks English or Chinese station names for the destination text; refresh does not change it.
	 */
	private boolean isEng;
	private Context mContext;
	private List<SCPlatformsDAO> thePlatformData;

	public SCPlatformAdapter(boolean isEng, Context mContext, List<SCPlatformsDAO> res) {
		this.isEng = isEng;
		this.mContext = mContext;
		this.thePlatformData = res;
	}

	/**
	 * Keeps the passed list itself, not a copy, and redraws.
	 */
	public void refresh(List<SCPlatformsDAO> res) {
		this.thePlatformData = res;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return thePlatformData.size();
	}

	@Override
	public Object getItem(int position) {
		return thePlatformData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids follow slots, not platforms.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		final SCPlatformsDAO platformDAO = thePlatformData.get(position);

		if (convertView == null) {
			holder = new ViewHolder();
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			convertView = inflater.inflate(R.layout.pmp_search_category_platform_cell, null);
			holder.tv_Name = (TextView) convertView.findViewById(R.id.tv_Name);
			holder.tv_toStation = (TextView) convertView.findViewById(R.id.tv_toStation);
			holder.tv_line = (TextView) convertView.findViewById(R.id.tv_line);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Attaches the current platform record to the holder, whether the row is new or recycled.
		holder.setmData(platformDAO);

		// The PMPMAP_PLATFORM string is used as a format pattern, with the platform number as its
		// single argument.
		holder.tv_Name.setText(String.format(mContext.getString(R.string.PMPMAP_PLATFORM), platformDAO.getPlatformnum()));

		// The direction code is looked up as a station. When no station matches, the destination
		// text is cleared.
		StationDAO mStation = StationDetailinfo.getStationData(platformDAO.getDirection());
		if(mStation != null) {
			// The English or Chinese station name fills the PMPMAP_SEARCH_BY_PLATFORM_TO pattern.
			holder.tv_toStation.setText(String.format(mContext.getString(R.string.PMPMAP_SEARCH_BY_PLATFORM_TO), isEng ? mStation.getStationEngName():mStation.getStationCnName()));
		} else {
			holder.tv_toStation.setText("");
		}
		// A switch on a String compares with equals, so codes must match exactly, including case.
		// Each listed code sets both the badge drawable and its short label, and any other code
		// leaves tv_line as it is. LR takes its drawable from the jp_main set, not the txtsearch
		// set.
		switch (platformDAO.getLine()) {
			case "DRL":
				holder.tv_line.setBackgroundResource(R.drawable.txtsearch_line_marked_drl);
				// The label language comes from Tools.getIsEng(), not from the adapter's isEng
				// field.
				holder.tv_line.setText(Tools.getIsEng() ?R.string.DRL_en_Short:R.string.DRL_zh);
				break;
			case "ERL":
				holder.tv_line.setBackgroundResource(R.drawable.txtsearch_line_marked_erl);
				holder.tv_line.setText(Tools.getIsEng() ?R.string.ERL_en_Short:R.string.ERL_zh);
				break;
			case "ISL":
				holder.tv_line.setBackgroundResource(R.drawable.txtsearch_line_marked_isl);
				holder.tv_line.setText(Tools.getIsEng() ?R.string.ISL_en_Short:R.string.ISL_zh);
				break;
			case "KTL":
				holder.tv_line.setBackgroundResource(R.drawable.txtsearch_line_marked_ktl);
				holder.tv_line.setText(Tools.getIsEng() ?R.string.KTL_en_Short:R.string.KTL_zh);
				break;
			case "MOL":
				holder.tv_line.setBackgroundResource(R.drawable.txtsearch_line_marked_mol);
				holder.tv_line.setText(Tools.getIsEng() ?R.string.MOL_en_Short:R.string.MOL_zh);
				break;
			case "TKL":
				holder.tv_line.setBackgroundResource(R.drawable.txtsearch_line_marked_tkl);
				holder.tv_line.setText(Tools.getIsEng() ?R.string.TKL_en_Short:R.string.TKL_zh);
				break;
			case "TWL":
				holder.tv_line.setBackgroundResource(R.drawable.txtsearch_line_marked_twl);
				holder.tv_line.setText(Tools.getIsEng() ?R.string.TWL_en_Short:R.string.TWL_zh);
				break;
			case "TCL":
				holder.tv_line.setBackgroundResource(R.drawable.txtsearch_line_marked_tcl);
				holder.tv_line.setText(Tools.getIsEng() ?R.string.TCL_en_Short:R.string.TCL_zh);
				break;
			case "WRL":
				holder.tv_line.setBackgroundResource(R.drawable.txtsearch_line_marked_wrl);
				holder.tv_line.setText(Tools.getIsEng() ?R.string.WRL_en_Short:R.string.WRL_zh);
				break;
			case "LR":
				holder.tv_line.setBackgroundResource(R.drawable.jp_main_line_marked_lr);
				holder.tv_line.setText(Tools.getIsEng() ?R.string.LR_en_Short:R.string.LR_zh);
				break;
			case "AEL":
				holder.tv_line.setBackgroundResource(R.drawable.txtsearch_line_marked_ael);
				holder.tv_line.setText(Tools.getIsEng() ?R.string.AEL_en_Short:R.string.AEL_zh);
				break;
			case "SIL":
				holder.tv_line.setBackgroundResource(R.drawable.txtsearch_line_marked_sil);
				holder.tv_line.setText(Tools.getIsEng() ?R.string.SIL_en_Short:R.string.SIL_zh);
				break;
		}

		return convertView;
	}

	/**
	 * Caches the three text views of a platform cell so recycled rows skip findViewById.
	 */
	public static class ViewHolder extends SCBaseViewHolder {
		public TextView tv_Name;
		public TextView tv_toStation;
		public TextView tv_line;
	}

}
