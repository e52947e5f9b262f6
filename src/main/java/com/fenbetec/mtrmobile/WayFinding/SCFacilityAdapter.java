/*
 * Supplies rows for a station facility list. Each row shows the facility name and an optional
 * description in English or Chinese. It also shows an icon, found by matching the facility's type
 * against typeDataList, and, outside search mode, a section header. A header appears on the first
 * row and wherever a row's header string differs from the row before it, so sections group only
 * when rows with equal headers are next to each other. refresh swaps the data and the search flag
 * and redraws; getHeaderText gives the same header strings to the base adapter.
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
import com.zenmeria.pmpmap.datamodel.searchcategory.SCStationFacilitiesDAO;
import com.zenmeria.pmpmap.datamodel.searchcategory.SCStationFacilitiesTypeDAO;
import com.zenmeria.pmpmap.utils.PMPUtil;
import com.zenmeria.pmpmap.widget.FontFitTextView;
import com.fenbetec.mtrmobile.R;

import java.util.List;

public class SCFacilityAdapter extends SCBaseAdapter {
	private List<SCStationFacilitiesDAO> theSFData;
	private Context mContext;
	private boolean isEng;
	private List<SCStationFacilitiesTypeDAO> typeDataList;
	/**
	 * When true, as for search results, the section header is hidden on every row.
	 */
	boolean isSearch;

	
	public SCFacilityAdapter(boolean isEng_,Context mContext_,List<SCStationFacilitiesDAO> res, List<SCStationFacilitiesTypeDAO> typeData, boolean isSearch) {
		isEng = isEng_;
		mContext = mContext_;
		theSFData = res;
		typeDataList = typeData;
		this.isSearch = isSearch;
	}

    /**
     * Only the facility list and the mode change here; typeDataList and the language stay as set
     * in the constructor.
     */
    public void refresh(List<SCStationFacilitiesDAO> res, boolean isSearch){
        this.theSFData = res;
		this.isSearch = isSearch;
        notifyDataSetChanged();
    }
    
	@Override
	public int getCount() {
		return theSFData.size();
	}

	@Override
	public Object getItem(int position) {
		return theSFData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SCStationFacilitiesDAO sfDAO = theSFData.get(position);
		ViewHolder holder;
		// Rows are recycled, and a reused view keeps its holder in its tag. Every field below is
		// therefore set on each call, including hiding views, so old content does not carry over.
		if (convertView == null) {
			holder = new ViewHolder();
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.pmp_search_category_cell_item,null);
			holder.ll_header = (LinearLayout)convertView.findViewById(R.id.ll_header);
			holder.tv_HeaderName = (TextView)convertView.findViewById(R.id.tv_HeaderName);
			holder.tv_Name = (TextView)convertView.findViewById(R.id.tv_Name);
			holder.tv_subtitle = (FontFitTextView)convertView.findViewById(R.id.tv_subtitle);
			// The subtitle stays on one line with no ellipsis. The font-fit view shrinks the text,
			// from 16dp down to 10dp, to make it fit.
			holder.tv_subtitle.setAddEllipsis(false);
			holder.tv_subtitle.setMaxLines(1);
			holder.tv_subtitle.setSingleLine();
			holder.iv_icon = (ImageView)convertView.findViewById(R.id.iv_icon);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.setmData(sfDAO);
		
		holder.tv_Name.setText(isEng?sfDAO.getNameen():sfDAO.getNamezh());
		// A null or empty description in the current language hides the subtitle, leaving the name
		// alone on the row.
		if (!TextUtils.isEmpty(isEng?sfDAO.getDesc_en():sfDAO.getDesc_zh())){
			holder.tv_subtitle.setText(isEng?sfDAO.getDesc_en():sfDAO.getDesc_zh());
			holder.tv_subtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
			holder.tv_subtitle.setMinTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f);
			holder.tv_subtitle.setVisibility(View.VISIBLE);
		} else  {
			holder.tv_subtitle.setText("");
			holder.tv_subtitle.setVisibility(View.GONE);
		}
		
		// The icon is cleared first, so a recycled row whose type matches nothing shows no icon
		// instead of the previous one.
		holder.iv_icon.setImageBitmap(null);
		for(SCStationFacilitiesTypeDAO typeData : typeDataList){
			// Linear scan of the types: the first type whose id equals the facility's type
			// supplies the image URL, passed with 49 and the type id.
			if(sfDAO.getFacilitytype().equals(typeData.getId())) {
				PMPUtil.setImageWithURL_ForSC(holder.iv_icon, typeData.getImage_url(),49,typeData.getId());
				break;
			}
		}
		
		if(!isSearch){
			// For example, header strings A, A, B show a header on rows 0 and 2 and hide it on row
			// 1.
			if(position==0){
				holder.ll_header.setVisibility(View.VISIBLE);
				holder.tv_HeaderName.setText(sfDAO.getHeaderString());
			}else{
				SCStationFacilitiesDAO pre = theSFData.get(position-1);
				if(!pre.getHeaderString().equals(sfDAO.getHeaderString())){
					holder.ll_header.setVisibility(View.VISIBLE);
					holder.tv_HeaderName.setText(sfDAO.getHeaderString());
				}else{
					holder.ll_header.setVisibility(View.GONE);
				}
			}
		}else{
			holder.ll_header.setVisibility(View.GONE);
		}
		return convertView;
	}

	@Override
	public String getHeaderText(int position) {
		// A position past the end returns null instead of throwing.
		return position < theSFData.size() ? theSFData.get(position).getHeaderString() : null;
	}

	public static class ViewHolder extends SCBaseViewHolder{
		public LinearLayout ll_header;
		public TextView tv_HeaderName;
		public TextView tv_Name;
		public FontFitTextView tv_subtitle;
		public ImageView iv_icon;
	}
}
