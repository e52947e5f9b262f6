/*
 * Turns a list of station search records into rows of an Android list, one row per record, reusing
 * recycled row views through a tag-held view holder. The constructor and refresh set the shared
 * state: the station list, the sort-by-line flag, the search flag and, from the constructor only,
 * the station-name language. getView looks up each station's detail record by id and then works in
 * one of two modes. In line-sorted mode it shows a coloured line header at the start of each
 * group. Otherwise it builds line badges for the station and, outside search, shows a plain text
 * header where the group changes.
 */
package com.fenbetec.mtrmobile.WayFinding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmeria.pmpmap.datamodel.searchcategory.SCBaseAdapter;
import com.zenmeria.pmpmap.datamodel.searchcategory.SCBaseViewHolder;
import com.zenmeria.pmpmap.datamodel.searchcategory.SCStationDAO;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.StationDAO;
import com.fenbetec.mtrmobile.tools.StationDetailinfo;
import com.fenbetec.mtrmobile.tools.Tools;

import java.util.List;

public class SCStationAdapter extends SCBaseAdapter {
	/**
	 * Picks the English or Chinese station name for tv_Name; line names and badge labels read
	 * Tools.getIsEng() instead, so the two can differ.
	 */
	boolean isEng;
	/**
	 * When true, rows hide their badges and show a line icon and name as group headers; when
	 * false, rows show per-station line badges.
	 */
	boolean isSortByLine;
	Context context;
	/**
	 * Kept by reference, not copied. getView compares each entry with the one before it, so the
	 * list must already be ordered so that records with equal header strings sit next to each
	 * other.
	 */
	List<SCStationDAO> stations;
	/**
	 * Only read when not sorting by line; when true, no group header is ever shown.
	 */
	boolean isSearch;

	/**
	 * @param isSearch
	 *            true if it's call from search ; false if it's call from station
	 *            list.
	 */
	public SCStationAdapter(boolean isEng, boolean isSortByLine, List<SCStationDAO> res, Context context, boolean isSearch) {
		// Stores the caller's list itself, so later edits to it show up only once the list is
		// redrawn, for example through refresh.
		this.isEng = isEng;
		this.isSortByLine = isSortByLine;
		stations = res;
		this.context = context;
		this.isSearch = isSearch;
	}

	/**
	 * Swaps mode and data but keeps the language chosen at construction; notifyDataSetChanged
	 * makes the list rebind its visible rows against the new state.
	 */
	public void refresh(boolean isSortByLine, List<SCStationDAO> res, boolean isSearch) {
		this.isSortByLine = isSortByLine;
		this.isSearch = isSearch;
		stations = res;
		notifyDataSetChanged();
	}

	/**
	 * Returns the same list object getView reads, not a copy.
	 */
	public List<SCStationDAO> getData() {
		return stations;
	}

	@Override
	public int getCount() {
		return stations.size();
	}

	@Override
	public Object getItem(int position) {
		return stations.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are row positions, so an id names a different station after refresh reorders or
		// replaces the list.
		return position;
	}

	@Override
	public String getHeaderText(int position) {
		// Positions at or past the end give null instead of throwing; negative positions still
		// reach get and throw.
		return position < stations.size() ? stations.get(position).getHeaderString() : null;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mViewHolder;
		if (convertView == null) {
			LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// With a null parent, the layout_ attributes on the cell's root element are not
			// applied to a parent; the list sets the row's layout params when it adds the row.
			convertView = mInflater.inflate(R.layout.pmp_search_category_station_cell, null);

			mViewHolder = new ViewHolder();

			mViewHolder.ll_Group_Header = (LinearLayout) convertView.findViewById(R.id.ll_Group_Header);

			mViewHolder.iv_Station_Line = (ImageView) convertView.findViewById(R.id.iv_Station_Line);
			mViewHolder.tv_Station_Line_Name = (TextView) convertView.findViewById(R.id.tv_Station_Line_Name);

			mViewHolder.rl_Station_Data = (RelativeLayout) convertView.findViewById(R.id.rl_Station_Data);
			mViewHolder.tv_Name = (TextView) convertView.findViewById(R.id.tv_Name);

			mViewHolder.ll_Station_Line = (LinearLayout) convertView.findViewById(R.id.ll_Station_Line);
			mViewHolder.ll_Station_Line2 = (LinearLayout) convertView.findViewById(R.id.ll_Station_Line2);

			// Keeps the holder on the view, so a recycled row skips the findViewById lookups
			// above.
			convertView.setTag(mViewHolder);

			// Swallow clicks on the group header
			mViewHolder.ll_Group_Header.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});
		} else {
			// A recycled row still carries the previous row's texts, visibilities and badges.
			// Every branch below must therefore set or reset each of these for the current row.
			mViewHolder = (ViewHolder) convertView.getTag();
		}

		SCStationDAO mStationDAO = stations.get(position);
		mViewHolder.setmData(mStationDAO);

		// The id is passed as a string here but parsed as an integer further down, so it must be a
		// decimal number for the badge mode to work.
		StationDAO stationInfo = StationDetailinfo.getStationData(mStationDAO.getSTATION_ID());
		// When no detail data exists for the id, the binding below does not run and the row's
		// name, header and line badges are cleared instead.
		if (stationInfo != null) {
			mViewHolder.tv_Name.setText(isEng ? stationInfo.getStationEngName() : stationInfo.getStationCnName());

			if (isSortByLine) {
				// INVISIBLE rather than GONE keeps the badge rows' space in the layout while
				// hiding them.
				mViewHolder.ll_Station_Line.setVisibility(View.INVISIBLE);
				mViewHolder.ll_Station_Line2.setVisibility(View.INVISIBLE);

				// The first row always opens a group, so its header is shown without a comparison.
				if (position == 0) {
					mViewHolder.ll_Group_Header.setVisibility(View.VISIBLE);
					// Made visible again because the badge mode sets this icon to GONE, and that
					// state can arrive on a recycled view.
					mViewHolder.iv_Station_Line.setVisibility(View.VISIBLE);

					// Chooses icon and label from the line code. A code not listed here changes
					// neither, so both keep whatever the recycled view last showed.
					switch (mStationDAO.getLineText()) {
					case "DRL":
						mViewHolder.iv_Station_Line.setImageResource(R.drawable.txtsearch_line_marked_drl_point);
						// Label language follows Tools.getIsEng(), not the isEng field passed to
						// this adapter.
						if (Tools.getIsEng()) {
							mViewHolder.tv_Station_Line_Name.setText(R.string.DRL_en);
						} else {
							mViewHolder.tv_Station_Line_Name.setText(R.string.DRL_zh);
						}
						break;
					case "ERL":
						mViewHolder.iv_Station_Line.setImageResource(R.drawable.txtsearch_line_marked_erl_point);
						if (Tools.getIsEng()) {
							mViewHolder.tv_Station_Line_Name.setText(R.string.ERL_en);
						} else {
							mViewHolder.tv_Station_Line_Name.setText(R.string.ERL_zh);
						}
						break;
					case "ISL":
						mViewHolder.iv_Station_Line.setImageResource(R.drawable.txtsearch_line_marked_isl_point);
						if (Tools.getIsEng()) {
							mViewHolder.tv_Station_Line_Name.setText(R.string.ISL_en);
						} else {
							mViewHolder.tv_Station_Line_Name.setText(R.string.ISL_zh);
						}
						break;
					case "KTL":
						mViewHolder.iv_Station_Line.setImageResource(R.drawable.txtsearch_line_marked_ktl_point);
						if (Tools.getIsEng()) {
							mViewHolder.tv_Station_Line_Name.setText(R.string.KTL_en);
						} else {
							mViewHolder.tv_Station_Line_Name.setText(R.string.KTL_zh);
						}
						break;
					case "MOL":
						mViewHolder.iv_Station_Line.setImageResource(R.drawable.txtsearch_line_marked_mol_point);
						if (Tools.getIsEng()) {
							mViewHolder.tv_Station_Line_Name.setText(R.string.MOL_en);
						} else {
							mViewHolder.tv_Station_Line_Name.setText(R.string.MOL_zh);
						}
						break;
					case "TKL":
						mViewHolder.iv_Station_Line.setImageResource(R.drawable.txtsearch_line_marked_tkl_point);
						if (Tools.getIsEng()) {
							mViewHolder.tv_Station_Line_Name.setText(R.string.TKL_en);
						} else {
							mViewHolder.tv_Station_Line_Name.setText(R.string.TKL_zh);
						}
						break;
					case "TWL":
						mViewHolder.iv_Station_Line.setImageResource(R.drawable.txtsearch_line_marked_twl_point);
						if (Tools.getIsEng()) {
							mViewHolder.tv_Station_Line_Name.setText(R.string.TWL_en);
						} else {
							mViewHolder.tv_Station_Line_Name.setText(R.string.TWL_zh);
						}
						break;
					case "TCL":
						mViewHolder.iv_Station_Line.setImageResource(R.drawable.txtsearch_line_marked_tcl_point);
						if (Tools.getIsEng()) {
							mViewHolder.tv_Station_Line_Name.setText(R.string.TCL_en);
						} else {
							mViewHolder.tv_Station_Line_Name.setText(R.string.TCL_zh);
						}
						break;
					case "WRL":
						mViewHolder.iv_Station_Line.setImageResource(R.drawable.txtsearch_line_marked_wrl_point);
						if (Tools.getIsEng()) {
							mViewHolder.tv_Station_Line_Name.setText(R.string.WRL_en);
						} else {
							mViewHolder.tv_Station_Line_Name.setText(R.string.WRL_zh);
						}
						break;
					// Light rail uses a different drawable family than the "point" icons used for
					// the other lines.
					case "LR":
						mViewHolder.iv_Station_Line.setImageResource(R.drawable.jp_main_line_marked_lr);
						if (Tools.getIsEng()) {
							mViewHolder.tv_Station_Line_Name.setText(R.string.LR_en);
						} else {
							mViewHolder.tv_Station_Line_Name.setText(R.string.LR_zh);
						}
						break;
					case "AEL":
						mViewHolder.iv_Station_Line.setImageResource(R.drawable.txtsearch_line_marked_ael_point);
						if (Tools.getIsEng()) {
							mViewHolder.tv_Station_Line_Name.setText(R.string.AEL_en);
						} else {
							mViewHolder.tv_Station_Line_Name.setText(R.string.AEL_zh);
						}
						break;
					case "SIL":
						mViewHolder.iv_Station_Line.setImageResource(R.drawable.txtsearch_line_marked_sil_point);
						if (Tools.getIsEng()) {
							mViewHolder.tv_Station_Line_Name.setText(R.string.SIL_en);
						} else {
							mViewHolder.tv_Station_Line_Name.setText(R.string.SIL_zh);
						}
						break;
					}
				} else {

					// A header appears only where the header string changes. For example, rows
					// with headers A, A, B show a header on rows 0 and 2 and hide it on row 1.
					SCStationDAO preStationDAO = stations.get(position - 1);

					// The previous record's header string is the receiver of equals, so it must
					// not be null.
					if (!preStationDAO.getHeaderString().equals(mStationDAO.getHeaderString())) {
						mViewHolder.ll_Group_Header.setVisibility(View.VISIBLE);
						mViewHolder.iv_Station_Line.setVisibility(View.VISIBLE);

						switch (mStationDAO.getLineText()) {
						case "DRL":
							mViewHolder.iv_Station_Line.setImageResource(R.drawable.txtsearch_line_marked_drl_point);
							if (Tools.getIsEng()) {
								mViewHolder.tv_Station_Line_Name.setText(R.string.DRL_en);
							} else {
								mViewHolder.tv_Station_Line_Name.setText(R.string.DRL_zh);
							}
							break;
						case "ERL":
							mViewHolder.iv_Station_Line.setImageResource(R.drawable.txtsearch_line_marked_erl_point);
							if (Tools.getIsEng()) {
								mViewHolder.tv_Station_Line_Name.setText(R.string.ERL_en);
							} else {
								mViewHolder.tv_Station_Line_Name.setText(R.string.ERL_zh);
							}
							break;
						case "ISL":
							mViewHolder.iv_Station_Line.setImageResource(R.drawable.txtsearch_line_marked_isl_point);
							if (Tools.getIsEng()) {
								mViewHolder.tv_Station_Line_Name.setText(R.string.ISL_en);
							} else {
								mViewHolder.tv_Station_Line_Name.setText(R.string.ISL_zh);
							}
							break;
						case "KTL":
							mViewHolder.iv_Station_Line.setImageResource(R.drawable.txtsearch_line_marked_ktl_point);
							if (Tools.getIsEng()) {
								mViewHolder.tv_Station_Line_Name.setText(R.string.KTL_en);
							} else {
								mViewHolder.tv_Station_Line_Name.setText(R.string.KTL_zh);
							}
							break;
						case "MOL":
							mViewHolder.iv_Station_Line.setImageResource(R.drawable.txtsearch_line_marked_mol_point);
							if (Tools.getIsEng()) {
								mViewHolder.tv_Station_Line_Name.setText(R.string.MOL_en);
							} else {
								mViewHolder.tv_Station_Line_Name.setText(R.string.MOL_zh);
							}
							break;
						case "TKL":
							mViewHolder.iv_Station_Line.setImageResource(R.drawable.txtsearch_line_marked_tkl_point);
							if (Tools.getIsEng()) {
								mViewHolder.tv_Station_Line_Name.setText(R.string.TKL_en);
							} else {
								mViewHolder.tv_Station_Line_Name.setText(R.string.TKL_zh);
							}
							break;
						case "TWL":
							mViewHolder.iv_Station_Line.setImageResource(R.drawable.txtsearch_line_marked_twl_point);
							if (Tools.getIsEng()) {
								mViewHolder.tv_Station_Line_Name.setText(R.string.TWL_en);
							} else {
								mViewHolder.tv_Station_Line_Name.setText(R.string.TWL_zh);
							}
							break;
						case "TCL":
							mViewHolder.iv_Station_Line.setImageResource(R.drawable.txtsearch_line_marked_tcl_point);
							if (Tools.getIsEng()) {
								mViewHolder.tv_Station_Line_Name.setText(R.string.TCL_en);
							} else {
								mViewHolder.tv_Station_Line_Name.setText(R.string.TCL_zh);
							}
							break;
						case "WRL":
							mViewHolder.iv_Station_Line.setImageResource(R.drawable.txtsearch_line_marked_wrl_point);
							if (Tools.getIsEng()) {
								mViewHolder.tv_Station_Line_Name.setText(R.string.WRL_en);
							} else {
								mViewHolder.tv_Station_Line_Name.setText(R.string.WRL_zh);
							}
							break;
						case "LR":
							mViewHolder.iv_Station_Line.setImageResource(R.drawable.jp_main_line_marked_lr);
							if (Tools.getIsEng()) {
								mViewHolder.tv_Station_Line_Name.setText(R.string.LR_en);
							} else {
								mViewHolder.tv_Station_Line_Name.setText(R.string.LR_zh);
							}
							break;
						case "AEL":
							mViewHolder.iv_Station_Line.setImageResource(R.drawable.txtsearch_line_marked_ael_point);
							if (Tools.getIsEng()) {
								mViewHolder.tv_Station_Line_Name.setText(R.string.AEL_en);
							} else {
								mViewHolder.tv_Station_Line_Name.setText(R.string.AEL_zh);
							}
							break;
						case "SIL":
							mViewHolder.iv_Station_Line.setImageResource(R.drawable.txtsearch_line_marked_sil_point);
							if (Tools.getIsEng()) {
								mViewHolder.tv_Station_Line_Name.setText(R.string.SIL_en);
							} else {
								mViewHolder.tv_Station_Line_Name.setText(R.string.SIL_zh);
							}
							break;
						}
					} else {
						// Only the header container is hidden; the icon inside keeps its
						// visibility, which does not matter while its parent is GONE.
						mViewHolder.ll_Group_Header.setVisibility(View.GONE);
					}
				}
			} else {
				mViewHolder.ll_Station_Line.setVisibility(View.VISIBLE);
				mViewHolder.ll_Station_Line2.setVisibility(View.VISIBLE);

				// Emptied first because a recycled row still holds the badges of the station it
				// showed before.
				mViewHolder.ll_Station_Line.removeAllViews();
				mViewHolder.ll_Station_Line2.removeAllViews();

				// Integer.parseInt throws NumberFormatException if the station id is not a plain
				// integer string.
				StationDetailinfo.MTRLine[] theLineData = StationDetailinfo.getAllRouteByStationId(Integer.parseInt(mStationDAO.getSTATION_ID()), false);

				// One LayoutParams instance is shared by every badge added in this loop, giving
				// each a 2-pixel top and bottom margin.
				LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				llp.setMargins(0, 2, 0, 2);

				for (int i = 0; i < theLineData.length; i++) {

					TextView tv_TheLine = new TextView(context);
					// The dimension is read already in pixels, so it is applied with
					// COMPLEX_UNIT_PX to avoid scaling it a second time.
					tv_TheLine.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.station_cell_line_text_size));
					tv_TheLine.setTextColor(Color.WHITE);
					tv_TheLine.setGravity(Gravity.CENTER);
					tv_TheLine.setTypeface(null, Typeface.BOLD);

					// English badges use the short string resources and Chinese badges the full
					// ones. A line not listed gets no background or text, only the white, bold,
					// centred styling set above.
					switch (theLineData[i]) {
					case DRL: {
						tv_TheLine.setBackgroundResource(R.drawable.txtsearch_line_marked_drl);
						tv_TheLine.setText(Tools.getIsEng() ? R.string.DRL_en_Short : R.string.DRL_zh);
					}
						break;
					case ERL: {
						tv_TheLine.setBackgroundResource(R.drawable.txtsearch_line_marked_erl);
						tv_TheLine.setText(Tools.getIsEng() ? R.string.ERL_en_Short : R.string.ERL_zh);
					}
						break;
					case ISL: {
						tv_TheLine.setBackgroundResource(R.drawable.txtsearch_line_marked_isl);
						tv_TheLine.setText(Tools.getIsEng() ? R.string.ISL_en_Short : R.string.ISL_zh);
					}
						break;
					case KTL: {
						tv_TheLine.setBackgroundResource(R.drawable.txtsearch_line_marked_ktl);
						tv_TheLine.setText(Tools.getIsEng() ? R.string.KTL_en_Short : R.string.KTL_zh);
					}
						break;
					case MOL: {
						tv_TheLine.setBackgroundResource(R.drawable.txtsearch_line_marked_mol);
						tv_TheLine.setText(Tools.getIsEng() ? R.string.MOL_en_Short : R.string.MOL_zh);
					}
						break;
					case TKL: {
						tv_TheLine.setBackgroundResource(R.drawable.txtsearch_line_marked_tkl);
						tv_TheLine.setText(Tools.getIsEng() ? R.string.TKL_en_Short : R.string.TKL_zh);
					}
						break;
					case TWL: {
						tv_TheLine.setBackgroundResource(R.drawable.txtsearch_line_marked_twl);
						tv_TheLine.setText(Tools.getIsEng() ? R.string.TWL_en_Short : R.string.TWL_zh);
					}
						break;
					case TCL: {
						tv_TheLine.setBackgroundResource(R.drawable.txtsearch_line_marked_tcl);
						tv_TheLine.setText(Tools.getIsEng() ? R.string.TCL_en_Short : R.string.TCL_zh);
					}
						break;
					case WRL: {
						tv_TheLine.setBackgroundResource(R.drawable.txtsearch_line_marked_wrl);
						tv_TheLine.setText(Tools.getIsEng() ? R.string.WRL_en_Short : R.string.WRL_zh);
					}
						break;
					case LR: {
						tv_TheLine.setBackgroundResource(R.drawable.jp_main_line_marked_lr);
						tv_TheLine.setText(Tools.getIsEng() ? R.string.LR_en_Short : R.string.LR_zh);
					}
						break;
					case AEL: {
						tv_TheLine.setBackgroundResource(R.drawable.txtsearch_line_marked_ael);
						tv_TheLine.setText(Tools.getIsEng() ? R.string.AEL_en_Short : R.string.AEL_zh);
					}
						break;
					case SIL: {
						tv_TheLine.setBackgroundResource(R.drawable.txtsearch_line_marked_sil);
						tv_TheLine.setText(Tools.getIsEng() ? R.string.SIL_en_Short : R.string.SIL_zh);
					}
						break;
					}

					// The first two lines go to the first row, the rest to the second
					switch (i) {
					case 0:
					case 1:
						mViewHolder.ll_Station_Line.addView(tv_TheLine, llp);
						break;
					case 2:
						mViewHolder.ll_Station_Line2.addView(tv_TheLine, llp);
						break;
					default:
						mViewHolder.ll_Station_Line2.addView(tv_TheLine, llp);
						break;
					}
				}
				// Outside search, headers group rows by header string, using the same previous-row
				// comparison as the line-sorted mode, but show the header text with no line icon.
				if (!isSearch) {
					if (position == 0) {
						mViewHolder.ll_Group_Header.setVisibility(View.VISIBLE);
						// GONE rather than INVISIBLE, so the header text is not offset by the
						// empty space of the icon.
						mViewHolder.iv_Station_Line.setVisibility(View.GONE);
						mViewHolder.tv_Station_Line_Name.setText(mStationDAO.getHeaderString());

					} else {
						SCStationDAO preStationDAO = stations.get(position - 1);

						if (!preStationDAO.getHeaderString().equals(mStationDAO.getHeaderString())) {
							mViewHolder.ll_Group_Header.setVisibility(View.VISIBLE);
							mViewHolder.iv_Station_Line.setVisibility(View.GONE);
							mViewHolder.tv_Station_Line_Name.setText(mStationDAO.getHeaderString());
						} else {
							mViewHolder.ll_Group_Header.setVisibility(View.GONE);
						}
					}
				} else {
					// Search results are shown as a flat list, so every header is hidden whatever
					// the row's position.
					mViewHolder.ll_Group_Header.setVisibility(View.GONE);
				}
			}

		} else {
			mViewHolder.tv_Name.setText("");
			mViewHolder.ll_Group_Header.setVisibility(View.GONE);
			// The badge rows are emptied but keep the visibility left by the row this view showed
			// last.
			mViewHolder.ll_Station_Line.removeAllViews();
			mViewHolder.ll_Station_Line2.removeAllViews();
		}

		return convertView;
	}

	/**
	 * Caches the sub-views of one inflated cell. getView fills these fields once, when it inflates
	 * the cell, and afterwards reads them back from the row's tag.
	 */
	public static class ViewHolder extends SCBaseViewHolder {
		public ImageView iv_Station_Line;
		public TextView tv_Station_Line_Name;
		public LinearLayout ll_Group_Header;

		public RelativeLayout rl_Station_Data;
		public TextView tv_Name;

		public LinearLayout ll_Station_Line;

		public LinearLayout ll_Station_Line2;

	}
}
