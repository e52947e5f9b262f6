/*
 * Binds shop records to rows with a name, an optional description line, a category icon and
 * section headers. The category records passed at construction are scanned in getView to find the
 * icon for each shop's category id. A header shows on the first row and wherever the grouping key
 * changes from the previous row. The key is the category id when sorting by category, otherwise
 * the header string. refresh updates sort mode, list and search flag together, and search mode
 * hides every header.
 */
package com.fenbetec.mtrmobile.WayFinding;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmeria.pmpmap.datamodel.searchcategory.SCBaseAdapter;
import com.zenmeria.pmpmap.datamodel.searchcategory.SCBaseViewHolder;
import com.zenmeria.pmpmap.datamodel.searchcategory.SCShopCategoryDAO;
import com.zenmeria.pmpmap.datamodel.searchcategory.SCShopsDAO;
import com.zenmeria.pmpmap.utils.PMPUtil;
import com.zenmeria.pmpmap.widget.FontFitTextView;
import com.fenbetec.mtrmobile.R;

import java.util.List;

public class SCShopAdapter extends SCBaseAdapter {
	private Context mContext;
	private boolean isEng;
	/**
	 * Chooses the grouping key for headers: the category id when true, the header string when
	 * false.
	 */
	private boolean isSortByCate;
	private List<SCShopsDAO> theShopsData;
	/**
	 * Used only to look up icons; refresh does not replace it.
	 */
	private List<SCShopCategoryDAO> shopCategoryDAOList;

	private boolean isSearch;

	public SCShopAdapter(boolean isEng, boolean isSortByCate, Context mContext, List<SCShopCategoryDAO> shopCategoryDAOList, List<SCShopsDAO> res, boolean isSearch) {
		this.isEng = isEng;
		this.isSortByCate = isSortByCate;
		this.mContext = mContext;
		this.shopCategoryDAOList = shopCategoryDAOList;
		this.theShopsData = res;
		this.isSearch = isSearch;
	}

	/**
	 * Sort mode, list and search flag change together before one redraw, so getView never sees a
	 * mix of old and new settings.
	 */
	public void refresh(boolean isSortByCate, List<SCShopsDAO> res, boolean isSearch) {
		this.isSortByCate = isSortByCate;
		this.theShopsData = res;
		this.isSearch = isSearch;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return theShopsData.size();
	}

	@Override
	public Object getItem(int position) {
		return theShopsData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		final SCShopsDAO shopDAO = theShopsData.get(position);

		if (convertView == null) {
			holder = new ViewHolder();
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			convertView = inflater.inflate(R.layout.pmp_search_category_cell_item, null);
			holder.ll_header = (LinearLayout) convertView.findViewById(R.id.ll_header);
			holder.tv_HeaderName = (TextView) convertView.findViewById(R.id.tv_HeaderName);
			holder.tv_Name = (TextView) convertView.findViewById(R.id.tv_Name);
			holder.tv_subtitle = (FontFitTextView) convertView.findViewById(R.id.tv_subtitle);
			// Subtitle fitting is set once at inflation: it starts at 16dip, may shrink to 10dip
			// to fit one line, and gets no ellipsis.
			holder.tv_subtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			holder.tv_subtitle.setMinTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
			holder.tv_subtitle.setAddEllipsis(false);
			holder.tv_subtitle.setMaxLines(1);
			holder.tv_subtitle.setSingleLine();
			holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.setmData(shopDAO);

		holder.tv_Name.setText(isEng ? shopDAO.getNameen() : shopDAO.getNamezh());
		// An empty description clears and collapses the subtitle, so a recycled row shows neither
		// stale text nor a blank line.
		if (!TextUtils.isEmpty(isEng ? shopDAO.getDesc_en() : shopDAO.getDesc_zh())) {
			holder.tv_subtitle.setText(isEng ? shopDAO.getDesc_en() : shopDAO.getDesc_zh());
			holder.tv_subtitle.setVisibility(View.VISIBLE);
		} else {
			holder.tv_subtitle.setText("");
			holder.tv_subtitle.setVisibility(View.GONE);
		}


		// The icon is cleared first, so a shop whose category has no match shows no icon instead
		// of the previous row's.
		holder.iv_icon.setImageBitmap(null);
		// Linear scan; the first category whose id equals the shop's category id supplies the
		// icon.
		for (SCShopCategoryDAO shopCate : shopCategoryDAOList) {
			if (shopCate.getId().equals(shopDAO.getCategoryid())) {
				PMPUtil.setImageWithURL_ForSC(holder.iv_icon, shopCate.getImageurl(), 39, shopCate.getId());
				break;
			}
		}

		if (!isSearch) {
			if (position == 0) {
				//First item with category & header name
				holder.ll_header.setVisibility(View.VISIBLE);
				holder.tv_HeaderName.setText(shopDAO.getHeaderString());
			} else {
				SCShopsDAO pre = theShopsData.get(position - 1);
				// When sorting by category, a shop in the same category as the one before gets no
				// header even if its header string differs. The text shown is still the current
				// shop's header string.
				if (isSortByCate) {
					if (!pre.getCategoryid().equals(shopDAO.getCategoryid())) {
						//Difference header with previous item, show new header name
						holder.ll_header.setVisibility(View.VISIBLE);
						holder.tv_HeaderName.setText(shopDAO.getHeaderString());
					} else {
						//Same header with previous item
						holder.ll_header.setVisibility(View.GONE);
					}
				} else {
					if (!pre.getHeaderString().equals(shopDAO.getHeaderString())) {
						//Difference header with previous item, show new header name
						holder.ll_header.setVisibility(View.VISIBLE);
						holder.tv_HeaderName.setText(shopDAO.getHeaderString());
					} else {
						//Same header with previous item
						holder.ll_header.setVisibility(View.GONE);
					}
				}
			}
		} else {
			// Search results are drawn as a flat list with no headers.
			holder.ll_header.setVisibility(View.GONE);
		}
		return convertView;
	}

	@Override
	public String getHeaderText(int section) {
		// Sections past the end give null instead of throwing.
		return section < theShopsData.size() ? theShopsData.get(section).getHeaderString() : null;
	}

	/**
	 * Caches the cell's subviews, including the subtitle set up at inflation, for reuse by
	 * recycled rows.
	 */
	public static class ViewHolder extends SCBaseViewHolder {
		public LinearLayout ll_header;
		public TextView tv_HeaderName;
		public TextView tv_Name;
		public FontFitTextView tv_subtitle;
		public ImageView iv_icon;
	}
}
