/*
 * Binds folder names to folder cells and keeps a single-folder selection for edit mode, held as a
 * list position with -1 for none. Position 0 is the default folder: it shows a localized name
 * instead of its stored one, is never drawn as selected, and in edit mode is hidden from
 * accessibility services. setIsEditMode and clickEditItem change this state and then trigger a
 * rebind through notifyDataSetChanged.
 */
package com.fenbetec.mtrmobile.ticket;

import Util.AccessibilityTool;
import Util.AccessibilityTool.DescriptionType;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;

import java.util.ArrayList;

public class TicketInboxFolderListAdapter extends BaseAdapter {
	
	/**
	 * Stays null if the asset cannot be loaded, and cells then keep their layout's typeface.
	 */
	private Typeface folderNameFont = null;
	private Context mContext;
	private LayoutInflater mInflater;
	private ArrayList<String> mData;
	private int mSelectedIndex;
    private boolean mIsEditMode;
    
    public TicketInboxFolderListAdapter(Context context, ArrayList<String> data) {
		mContext = context;
		if (context != null) {
			mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			try {
				folderNameFont = Typeface.createFromAsset(context.getAssets(), 
		    			"fonts/Helvetica.ttf"); 
			} catch (Exception e) {}
		}
		// A null list becomes empty here, but setDataList can still store null, which getCount and
		// getItem handle.
		if (data != null) {
			mData = data;
		} else {
			mData = new ArrayList<String>();
		}
		mIsEditMode = false;
		mSelectedIndex = -1;
	}
    
    public void setDataList(ArrayList<String> data) {
    	mData = data;
    	this.notifyDataSetChanged();
    }

	@Override
	public int getCount() {
		return mData == null ? 0 : mData.size();
	}

	@Override
	public Object getItem(int position) {
		// Out-of-range positions give null, and getView then leaves the cell's name and edit layer
		// as they were.
		return mData != null && position < mData.size() ? 
				mData.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public void clickEditItem(int index) {
		// Clicking the selected folder again clears the selection; index 0 can be stored even
		// though getView never marks it.
		if (index == mSelectedIndex)
			mSelectedIndex = -1;
		else
			mSelectedIndex = index;
		this.notifyDataSetChanged();
	}
	
	public int getSelectedIndex() {
		return mSelectedIndex;
	}

	public boolean isEditMode() {
		return mIsEditMode;
	}

	public void setIsEditMode(Boolean isEditMode) {
		mIsEditMode = isEditMode;
		if (!isEditMode)	// Leave edit mode
			mSelectedIndex = -1;
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
        View view = convertView;
        if (view == null) {
            view = mInflater.inflate(R.layout.ticket_inbox_folder_cell, null);
            holder = new ViewHolder();
            holder.tvName = (TextView)view.findViewById(R.id.tv_folder_name);
            holder.editLayer = (RelativeLayout)view.findViewById(R.id.rl_edit_layer);
            holder.ivSelectOn = (ImageView)view.findViewById(R.id.iv_select_on);
            holder.ivSelectOff = (ImageView)view.findViewById(R.id.iv_select_off);
            if (folderNameFont != null)
	            holder.tvName.setTypeface(folderNameFont, Typeface.BOLD);
            view.setTag(holder);
        }
        else {
        	holder = (ViewHolder)view.getTag();
        }
        String name = (String)getItem(position);
        if (name != null) {
        	if (position == 0)
        		holder.tvName.setText(R.string.ticket_inbox_default_folder);
        	else
        		holder.tvName.setText(name);
        	if (mIsEditMode) {
        		holder.editLayer.setVisibility(View.VISIBLE);
        		// Position 0 shows neither the selected nor the unselected mark, so the default
        		// folder appears unselectable.
        		if (position == mSelectedIndex && position != 0)	// Selected
        			holder.ivSelectOn.setVisibility(View.VISIBLE);
        		else								// Unselected
        			holder.ivSelectOn.setVisibility(View.INVISIBLE);
        		if (position == 0)
        			holder.ivSelectOff.setVisibility(View.INVISIBLE);
        		else
        			holder.ivSelectOff.setVisibility(View.VISIBLE);
        	} else {
        		holder.editLayer.setVisibility(View.GONE);
        	}	        	
        }
        // Accessibility is re-enabled first because a recycled view may have been disabled while
        // bound to position 0 in edit mode.
        AccessibilityTool.disableAccessibility(holder.tvName, false);
        AccessibilityTool.disableAccessibility(holder.ivSelectOn, false);
        AccessibilityTool.disableAccessibility(holder.ivSelectOff, false);
        AccessibilityTool.disableAccessibility(view, false);
        if(position == 0 && mIsEditMode){
        	 AccessibilityTool.disableAccessibility(holder.tvName, true);
			 AccessibilityTool.disableAccessibility(holder.ivSelectOn, true);
			 AccessibilityTool.disableAccessibility(holder.ivSelectOff, true);
			 AccessibilityTool.disableAccessibility(view, true);
        }else if(holder.ivSelectOn.getVisibility() == View.VISIBLE && mIsEditMode){
        	AccessibilityTool.setContentDescription(view, String.format(mContext.getString(R.string.talkback_ticekt_inbox_selected_folder), holder.tvName.getText().toString()), DescriptionType.NORMAL, mContext);
        }else{
        	AccessibilityTool.setContentDescription(view, String.format(mContext.getString(R.string.talkback_ticekt_inbox_folder), holder.tvName.getText().toString()), DescriptionType.NORMAL, mContext);
        }
        
        return view;
	}

	static class ViewHolder {
		public RelativeLayout editLayer;
		public ImageView ivSelectOn;
		public ImageView ivSelectOff;
		TextView tvName;
	}
}
