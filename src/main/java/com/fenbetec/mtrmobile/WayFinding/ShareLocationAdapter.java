/*
 * Turns a list of search-category items into list rows, showing exits, station facilities and
 * shops in English or Chinese according to isEng. getView inflates a row or reuses one through a
 * ViewHolder, then fills it by item type. A section header appears only where an item's header
 * string differs from the previous item's, and never in search mode. Facility and shop icons come
 * from matching ids against the type and category lists given to the constructor. createExitRow
 * lays exit codes out two per row, and refresh swaps in a new list and search flag and then
 * redraws.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmeria.pmpmap.datamodel.searchcategory.BaseSCDAO;
import com.zenmeria.pmpmap.datamodel.searchcategory.SCBaseAdapter;
import com.zenmeria.pmpmap.datamodel.searchcategory.SCBaseViewHolder;
import com.zenmeria.pmpmap.datamodel.searchcategory.SCExitDAO;
import com.zenmeria.pmpmap.datamodel.searchcategory.SCShopCategoryDAO;
import com.zenmeria.pmpmap.datamodel.searchcategory.SCShopsDAO;
import com.zenmeria.pmpmap.datamodel.searchcategory.SCStationFacilitiesDAO;
import com.zenmeria.pmpmap.datamodel.searchcategory.SCStationFacilitiesTypeDAO;
import com.zenmeria.pmpmap.utils.PMPUtil;
import com.zenmeria.pmpmap.widget.FontFitTextView;
import com.fenbetec.mtrmobile.R;

import java.util.List;

public class ShareLocationAdapter extends SCBaseAdapter{

	private boolean isEng;
	/**
	 * Backing list that getCount, getItem and getView read directly, so it must not be null.
	 * refresh replaces the reference and does not copy the list.
	 */
	private List<BaseSCDAO> canShareData;
	/**
	 * Used only to find a facility's icon by its type id; the list is scanned in order and the
	 * first match wins.
	 */
	private List<SCStationFacilitiesTypeDAO> typeDataList; 
	private List<SCShopCategoryDAO> shopCategoryDAOList;
	private Context context;
	/**
	 * When true, every row hides its section header.
	 */
	boolean isSearch;
	
	public ShareLocationAdapter(boolean isEng, List<BaseSCDAO> res, Context context, List<SCStationFacilitiesTypeDAO> typeData, List<SCShopCategoryDAO> shopCategoryDAOList, boolean isSearch) {
		super();
		
		this.isEng = isEng;
		this.canShareData = res;
		this.typeDataList = typeData;
		this.shopCategoryDAOList = shopCategoryDAOList;
		this.context = context;
		this.isSearch = isSearch;
	}

	public void refresh(List<BaseSCDAO> res, boolean isSearch){
		this.canShareData = res;
		this.isSearch = isSearch;
		
		this.notifyDataSetChanged();
	}
	
	public List<BaseSCDAO> getCanShareData() {
		return canShareData;
	}
	
	@Override
	public int getCount() {
		return canShareData.size();
	}

	@Override
	public Object getItem(int position) {
		return canShareData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids do not stay with an item after refresh changes the
		// list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final BaseSCDAO data = this.canShareData.get(position);
		
		ViewHolder mViewHolder;
		// Views are looked up once per inflated row and cached in the tag. A reused row keeps the
		// previous item's state, so each type branch below resets subtitle, icon and exit
		// visibility itself.
		if (convertView == null) {
			mViewHolder = new ViewHolder();
			
			convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pmp_share_location_cell_item, null);
			
			mViewHolder.ll_header = (LinearLayout) convertView.findViewById(R.id.ll_header);
			
			mViewHolder.tv_HeaderName = (TextView)convertView.findViewById(R.id.tv_HeaderName);
			
			mViewHolder.tv_Name = (TextView)convertView.findViewById(R.id.tv_Name);
			mViewHolder.tv_subtitle = (FontFitTextView)convertView.findViewById(R.id.tv_subtitle);
			// The subtitle is set up once per inflated row: 16dip text with a 10dip minimum, one
			// line, and no ellipsis.
			mViewHolder.tv_subtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			mViewHolder.tv_subtitle.setMinTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
			mViewHolder.tv_subtitle.setAddEllipsis(false);
			mViewHolder.tv_subtitle.setMaxLines(1);
			mViewHolder.tv_subtitle.setSingleLine();
			mViewHolder.rl_image = (RelativeLayout) convertView.findViewById(R.id.rl_image);
			mViewHolder.iv_icon = (ImageView)convertView.findViewById(R.id.iv_icon);
			
			mViewHolder.ll_exit = (LinearLayout) convertView.findViewById(R.id.ll_exit);
			
			convertView.setTag(mViewHolder);
		}else{
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		
		mViewHolder.setmData(data);
		// For exits, the subtitle and icon are hidden and the exit container is shown instead.
		if(data instanceof SCExitDAO){
			SCExitDAO exit = (SCExitDAO) data;
			mViewHolder.tv_Name.setText(isEng?exit.getNameen():exit.getNamezh());
			
			mViewHolder.tv_subtitle.setVisibility(View.GONE);
			mViewHolder.rl_image.setVisibility(View.GONE);
			mViewHolder.iv_icon.setImageBitmap(null);
			
			mViewHolder.ll_exit.setVisibility(View.VISIBLE);
			
			String curExit = exit.getExit();
			if(!TextUtils.isEmpty(curExit)){
				// The string is split on runs of characters that are not letters or digits. For
				// example "A1, B/C" gives ["A1","B","C"], and " A1" gives ["", "A1"];
				// createExitRow hides the empty entry.
				String[] exitSub = curExit.split("[^a-zA-Z0-9]+");
				createExitRow(exitSub, mViewHolder.ll_exit);
			}else{
				// Clears exit views left over from the item that last used this row.
				mViewHolder.ll_exit.removeAllViews();
			}
		}else if(data instanceof SCStationFacilitiesDAO){
			SCStationFacilitiesDAO sfDAO = (SCStationFacilitiesDAO) data;
			mViewHolder.tv_Name.setText(isEng?sfDAO.getNameen():sfDAO.getNamezh());
			
			if(TextUtils.isEmpty(isEng?sfDAO.getDesc_en():sfDAO.getDesc_zh())){
				mViewHolder.tv_subtitle.setText("");
				mViewHolder.tv_subtitle.setVisibility(View.GONE);
			}else{
				mViewHolder.tv_subtitle.setText(isEng?sfDAO.getDesc_en():sfDAO.getDesc_zh());
				mViewHolder.tv_subtitle.setVisibility(View.VISIBLE);
			}
			
			mViewHolder.rl_image.setVisibility(View.VISIBLE);
			mViewHolder.ll_exit.setVisibility(View.GONE);
			
			// The bitmap is cleared before the lookup, so a facility with no matching type shows
			// no icon rather than the previous row's icon.
			mViewHolder.iv_icon.setImageBitmap(null);
			for (SCStationFacilitiesTypeDAO typeData : this.typeDataList) {
				if (sfDAO.getFacilitytype().equals(typeData.getId())) {
					PMPUtil.setImageWithURL_ForSC(mViewHolder.iv_icon, typeData.getImage_url(), 49, typeData.getId());
					break;
				}
			}
		}else if(data instanceof SCShopsDAO){
			SCShopsDAO shopDAO = (SCShopsDAO) data;
			mViewHolder.tv_Name.setText(isEng?shopDAO.getNameen():shopDAO.getNamezh());
			
			if(TextUtils.isEmpty(isEng?shopDAO.getDesc_en():shopDAO.getDesc_zh())){
				mViewHolder.tv_subtitle.setText("");
				mViewHolder.tv_subtitle.setVisibility(View.GONE);
			}else{
				mViewHolder.tv_subtitle.setText(isEng?shopDAO.getDesc_en():shopDAO.getDesc_zh());
				mViewHolder.tv_subtitle.setVisibility(View.VISIBLE);
			}
			
			mViewHolder.rl_image.setVisibility(View.VISIBLE);
			mViewHolder.ll_exit.setVisibility(View.GONE);
			
			// Same reset as for facilities. Shops match their category id against the category
			// list instead of a type list.
			mViewHolder.iv_icon.setImageBitmap(null);
			for (SCShopCategoryDAO shopCate : this.shopCategoryDAOList) {
				if (shopCate.getId().equals(shopDAO.getCategoryid())) {
					PMPUtil.setImageWithURL_ForSC(mViewHolder.iv_icon, shopCate.getImageurl(), 39, shopCate.getId());
					break;
				}
			}
		}
		
		// Headers are compared only with the previous item, so the list must be grouped by header
		// string. For example, headers [A, A, B] show a header on rows 0 and 2 only.
		if(!this.isSearch){
			if (position == 0) {
				mViewHolder.ll_header.setVisibility(View.VISIBLE);
				mViewHolder.tv_HeaderName.setText(data.getHeaderString());
			}else{
				BaseSCDAO pre = this.canShareData.get(position - 1);
				if (data.getHeaderString().equals(pre.getHeaderString())) {
					mViewHolder.ll_header.setVisibility(View.GONE);
				}else{
					mViewHolder.ll_header.setVisibility(View.VISIBLE);
					mViewHolder.tv_HeaderName.setText(data.getHeaderString());
				}
			}
		}else{
			mViewHolder.ll_header.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	/**
	 * Clears the container first. Each even index inflates a new row, fills its first slot and
	 * adds it; the next odd index fills that row's second slot. For example, ["A1","B","C"] gives
	 * a row with A1 and B, then a row with C. Entries that are empty or longer than two characters
	 * are hidden.
	 */
	private void createExitRow(String[] exitSub, LinearLayout ll_exit) {
		LinearLayout exitRow = null;
		TextView tv_Exit = null;
		ll_exit.removeAllViews();
		
		for (int i=0 ;i<exitSub.length; i++) {
			if (i % 2 == 0) {
				// add new row
				exitRow = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.pmp_search_category_exit_row, null);
				tv_Exit = (TextView) exitRow.findViewById(com.fenbetec.mtrmobile.R.id.tv_Exit);
				tv_Exit.setVisibility(View.VISIBLE);
			}else {
				if(exitRow==null) continue;
				// add two exit into one row
				tv_Exit = (TextView) exitRow.findViewById(com.fenbetec.mtrmobile.R.id.tv_Exit1);
				tv_Exit.setVisibility(View.VISIBLE);
			}
			if (tv_Exit!=null && tv_Exit.getVisibility()==View.VISIBLE) {
				if(exitSub[i].length()<=2 && exitSub[i].length()>0)
				{
					tv_Exit.setText(exitSub[i]);
				}
				else
				{
					// if wrong format hide the exit.
					tv_Exit.setVisibility(View.GONE);
				}
			}
			// The row is added before its second slot is filled. Filling that slot on the next
			// pass still changes the row already in the container.
			if (i %2 == 0 && exitRow!=null) {
				ll_exit.addView(exitRow);
			}
		}
	}

	@Override
	public String getHeaderText(int section) {
		// Returns the header string of the item at that index, or null when the index is past the
		// end.
		if(section<canShareData.size())
		{
			return canShareData.get(section).getHeaderString();	
		}
		return null;
	}

	/**
	 * Holds one row's views so that findViewById runs only when a row is inflated. The bound item
	 * is stored through setmData from the base holder.
	 */
	public static class ViewHolder extends SCBaseViewHolder {
		
		public LinearLayout ll_header;
		
		public TextView tv_HeaderName;
		
		public TextView tv_Name;
		public FontFitTextView tv_subtitle;
		public RelativeLayout rl_image;
		public ImageView iv_icon;
		
		public LinearLayout ll_exit;
		
	}

}
