/*
 * Backs a ticket inbox list that mixes dated section header rows with ticket rows, and binds each
 * row to one of two layouts. Callers fill it in display order with addSeparatorItem and addItem.
 * Each call records the row's position, so getItemViewType can tell the two kinds apart and
 * getTicketItemIndexByListIndex can turn a list position into a count of ticket rows. An edit mode
 * with a multi-row selection, kept as list positions, drives the selection overlay and the spoken
 * descriptions. Ticket thumbnails are loaded from a folder derived from the HTML folder path and
 * cached by file path.
 */
package com.fenbetec.mtrmobile.ticket;

import Util.AccessibilityTool;
import Util.AccessibilityTool.DescriptionType;
import Util.LogUtil;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.ticket.data.Ticket;
import com.fenbetec.mtrmobile.tools.Tools;

import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

public class SectionedAdapter extends BaseAdapter {	
	private static final String TAG = "SectionedAdapter";
	
	/**
	 * Holds ticket rows and section header rows together in display order, so a list position
	 * indexes it directly.
	 */
	private ArrayList<Ticket> mData;
	/**
	 * List positions of the selected ticket rows, not ticket indices; getView compares them with
	 * its position argument.
	 */
	private ArrayList<Integer> mSelectedList;
	private Map<Integer, Integer> mItemIndexMap;	/** <listViewIndex, ticketDataItemIndex> */
	private boolean mIsEditMode;
	/**
	 * Positions in mData that hold section headers; every other position is a ticket row.
	 */
	private TreeSet<Integer> mSeparatorsSet;
	private float mDensity;
	private boolean mIsHdpiOrAbove;

	private LayoutInflater mInflater;
	private Context mContext;
	private SimpleDateFormat mDateFmt;
	private String mChiYearStr;
	private String mChiMonStr;
	
	private Drawable mDrawableDummy;
	private Map<String, Drawable> mDrawableMap;	/** <path, Drawable> */
	
	private final String[] MONTHS = new String[] {
		      "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"
		};
	
	public final static int TYPE_ITEM = 0;
	public final static int TYPE_SEPARATOR = 1;
	private final static int TYPE_MAX_COUNT = TYPE_SEPARATOR + 1;

	/**
	 * clearData at the end creates the collections, so getCount and getView work before any row is
	 * added.
	 */
	public SectionedAdapter(Context context, boolean isHdpiOrAbove) {
		mContext = context;
		mDensity = mContext.getResources().getDisplayMetrics().density;
		mIsHdpiOrAbove = isHdpiOrAbove;
		
		mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mDateFmt = new SimpleDateFormat("yyyy/MM/dd");
        mChiYearStr = context.getResources().getString(R.string.ticket_inbox_section_list_header_year);
        mChiMonStr = context.getResources().getString(R.string.ticket_inbox_section_list_header_month);
        mDrawableDummy = null;
        mDrawableMap = new HashMap<String, Drawable>();
		clearData();
	}
	
	/**
	 * Resets the list data, index map, selection and edit mode; does not init mDateFmt, mInflater, mContext
	 */
	public void clearData() {
		// New objects are created rather than cleared, so a list obtained earlier from
		// getSelectedIndexList no longer reflects this adapter.
		mData = new ArrayList<Ticket>();
		mSelectedList = new ArrayList<Integer>();
		mItemIndexMap = new HashMap<Integer, Integer>();
		mSeparatorsSet = new TreeSet<Integer>();
		mIsEditMode = false;
	}
	
	public void addItem(Ticket item) {
		// The key is the position the row is about to take and the value is the number of ticket
		// rows added so far; for header, ticket, ticket, header, ticket the map becomes {1:0, 2:1,
		// 4:2}.
		mItemIndexMap.put(mData.size(), mItemIndexMap.size());
		mData.add(item);
		notifyDataSetChanged();
	}
	
	public void addSeparatorItem(Ticket item) {
		mData.add(item);
		// The position is recorded after adding, so size minus one is the header's own index.
		mSeparatorsSet.add(mData.size() - 1);
		notifyDataSetChanged();
	}
	
	/**
	 * Maps a list view index to the index of the ticket item, or -1 if it is not a ticket item
	 */
	public int getTicketItemIndexByListIndex(int listViewIndex) {
		// Header positions have no key and give -1; with the map {1:0, 2:1, 4:2}, position 4 gives
		// 2 and position 3 gives -1.
		return mItemIndexMap != null ? 
				(mItemIndexMap.get(listViewIndex) != null ? 
						(int)mItemIndexMap.get(listViewIndex) : -1) :
						-1;
	}

	@Override
	public int getItemViewType(int position) {
		// Headers report a separate type so ListView hands getView a recycled view of the matching
		// layout; getViewTypeCount reports both types.
		return mSeparatorsSet.contains(position) ? TYPE_SEPARATOR : TYPE_ITEM;
	}

	@Override
	public int getViewTypeCount() {
		return TYPE_MAX_COUNT;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Ticket getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void clickEditItem(int index) {
		if (mSelectedList.contains(index))
			mSelectedList.remove((Integer)index);
		else
			mSelectedList.add(index);
		notifyDataSetChanged();
	}
	
	public void doSelectAll() {
		if (mItemIndexMap != null) {
			mSelectedList = new ArrayList<Integer>();
			// Keys are the list positions of ticket rows only, so headers are never selected.
			for (Integer keyIndex : mItemIndexMap.keySet()) {
				mSelectedList.add(keyIndex);
			}
		}		
		notifyDataSetChanged();
	}
	
	public void doDeselectAll() {
		mSelectedList = new ArrayList<Integer>();
		notifyDataSetChanged();
	}
	
	public boolean isSelectedAll() {
		// Compares counts only; an empty selection never counts as all selected because of the
		// size check.
		return mItemIndexMap != null && 
			mSelectedList != null &&
			mSelectedList.size() > 0 &&
			mItemIndexMap.size() == mSelectedList.size();
	}
	
	public ArrayList<Integer> getSelectedIndexList() {
		// Returns the live list, which clickEditItem changes in place and doSelectAll,
		// doDeselectAll and setIsEditMode replace.
		return mSelectedList;
	}

	public boolean isEditMode() {
		return mIsEditMode;
	}

	public void setIsEditMode(Boolean isEditMode) {
		mIsEditMode = isEditMode;
		// Leaving edit mode drops the selection, so the next edit session starts empty.
		if (!isEditMode)	// Leave edit mode
			mSelectedList = new ArrayList<Integer>();
		notifyDataSetChanged();
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		int type = getItemViewType(position);
		if (convertView == null) {
			holder = new ViewHolder();
			switch (type) {
				case TYPE_ITEM:
					// Inflating against the parent without attaching lets the row's root layout
					// parameters resolve against the list.
					convertView = mInflater.inflate(R.layout.ticket_inbox_ticket_list_item, parent, false);
					holder.tvDate = (TextView)convertView.findViewById(R.id.tv_date);
					holder.tvType = (TextView)convertView.findViewById(R.id.tv_type);
					holder.tvNumber = (TextView)convertView.findViewById(R.id.tv_number);
					holder.editLayer = (RelativeLayout)convertView.findViewById(R.id.rl_edit_layer);
					holder.ivSelectOn = (ImageView)convertView.findViewById(R.id.iv_select_on);
					holder.ivTicket = (ImageView)convertView.findViewById(R.id.iv_ticket);
					break;
				case TYPE_SEPARATOR:
					convertView = mInflater.inflate(R.layout.ticket_inbox_ticket_section_list_item, null);
					// Header holders fill only tvDate; the other holder fields stay null.
					holder.tvDate = (TextView)convertView.findViewById(R.id.tv_date);
					break;
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		
		Ticket ticket = mData.get(position);
		String dateStr, month;
		int monthInt;
		if (type == TYPE_ITEM) {
			// Dates show as yyyy/MM/dd; the description code below splits this text back on the
			// slashes.
			holder.tvDate.setText(mDateFmt.format(ticket.getPurchaseDateTime()));				
			// A non-empty ticket number marks a ticket bought in the app; anything else is shown
			// as an imported ticket with the dummy image.
			if (ticket.getTicketNo() != null &&
				ticket.getTicketNo().length() >= 1) {	// Ticket purchased in App
				// Each branch sets size, line count and margins, because a recycled view may still
				// carry the other branch's settings.
				holder.tvType.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
				holder.tvType.setLines(3);
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)holder.tvType.getLayoutParams();
				lp.setMargins(0, 0, 0, 0);
				holder.tvType.setLayoutParams(lp);
				holder.tvType.setText(Tools.getIsEng() ? ticket.getEngType() : ticket.getChiType());
				holder.tvNumber.setText(mContext.getResources().getString(R.string.ticket_no_suffix) + ticket.getTicketNo());
				
	        	// The path comes from the English type whatever the display language, so both
	        	// languages share one cache entry per type.
	        	final String assetImgName = getAssetImagePath(ticket.getEngType(), mIsHdpiOrAbove);
	        	Drawable drawable;
	        	// A missing file falls back to the dummy drawable, which is cached under this path
	        	// too; a null entry counts as uncached, so loading is tried again on the next
	        	// bind.
	        	if (mDrawableMap.get(assetImgName) == null) {
	        		try {
		            	drawable = Tools.getDrawableFromUri(mContext, assetImgName);
		            } catch (FileNotFoundException e) {
						drawable = getDummyTicketDrawable();
					}
		            mDrawableMap.put(assetImgName, drawable);
	        	}
	        	holder.ivTicket.setImageDrawable(mDrawableMap.get(assetImgName));
			} else {	// Ticket not purchased in App
				holder.tvType.setText(R.string.ticket_inbox_name_imported_ticket);
				// The number slot shows the QR file name cut at its first dot, e.g. ab.c.png
				// becomes ab.
				String filename = Tools.getTicketFileNameWithExtFromPath(ticket.getQrLocalPath());
				if (filename != null) {
					if (filename.indexOf(".") != -1)
						filename = filename.substring(0, filename.indexOf("."));
					holder.tvNumber.setText(filename);
				} else {
					holder.tvNumber.setText("");
				}
				
				holder.tvType.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
				holder.tvType.setLines(2);
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)holder.tvType.getLayoutParams();
				// Margins are in dp scaled by density: at density 2.0 this gives 8 px above and 9
				// px below.
				lp.setMargins(0, (int)(4.0f * mDensity), 0, (int)(4.5f * mDensity));
				holder.tvType.setLayoutParams(lp);
				
				holder.ivTicket.setImageDrawable(getDummyTicketDrawable());
			}
			if (mIsEditMode) {
				holder.editLayer.setVisibility(View.VISIBLE);
				// Selection is matched by list position, the same value clickEditItem stores.
				if (mSelectedList.contains(position))	// Selected
					holder.ivSelectOn.setVisibility(View.VISIBLE);
				else {			// Unselected
					holder.ivSelectOn.setVisibility(View.INVISIBLE);
				}
			} else {
				holder.editLayer.setVisibility(View.GONE);
			}
		} else {
			// Header text of at least six characters is read as a four-character year followed by
			// a month number.
			dateStr = ticket.getHeaderForDummyListSectionHeader();
	        try {
		        if (dateStr != null && dateStr.length() > 5) {
		        	// For 201903 the month part 03 parses to 3, giving 2019 Mar in English, or
		        	// otherwise the year, the year label, 3 and the month label.
		        	month = dateStr.substring(4);
		        	monthInt = Integer.parseInt(month);
		        	dateStr = dateStr.substring(0, 4);
		        	if (Tools.getIsEng())
		        		dateStr += " " + MONTHS[monthInt - 1];
		        	else
		        		dateStr += mChiYearStr + monthInt + mChiMonStr;
		        } else {
		        	dateStr = "";
		        }
	        } catch (Exception e) {
	        	LogUtil.Debug(TAG, e.toString());
	        	dateStr = "";
	        }
			holder.tvDate.setText(dateStr);
		}
		
		// Content Description
		if(type == TYPE_ITEM){
			String ticketDate = holder.tvDate.getText().toString();
			// Parts 0, 1 and 2 of the yyyy/MM/dd text are passed as year, month and day in reverse
			// order; any other shape leaves the spoken date null.
			String[] time = ticketDate.split("/");
			String timetext = null;
			if(time.length == 3)
				timetext = AccessibilityTool.toDateString(Integer.valueOf(time[2]), Integer.valueOf(time[1]), Integer.valueOf(time[0]), -1, -1, !Tools.getIsEng());
			
			if(mIsEditMode){
				// The spoken action follows the selection mark: deselect when it is visible,
				// select when not, and show ticket outside edit mode.
				if(holder.ivSelectOn.getVisibility() == View.VISIBLE){
					AccessibilityTool.setContentDescription(convertView, String.format(mContext.getString(R.string.talkback_ticket_folder_ticket_cell), holder.tvType.getText().toString(), holder.tvNumber.getText().toString(), timetext, mContext.getString(R.string.talkback_ticket_folder_ticket_cell_deselect)), DescriptionType.NORMAL, mContext);
				}
				else{
					AccessibilityTool.setContentDescription(convertView, String.format(mContext.getString(R.string.talkback_ticket_folder_ticket_cell), holder.tvType.getText().toString(), holder.tvNumber.getText().toString(), timetext, mContext.getString(R.string.talkback_ticket_folder_ticket_cell_select)), DescriptionType.NORMAL, mContext);
				}
			}
			else
				AccessibilityTool.setContentDescription(convertView, String.format(mContext.getString(R.string.talkback_ticket_folder_ticket_cell), holder.tvType.getText().toString(), holder.tvNumber.getText().toString(), timetext, mContext.getString(R.string.talkback_ticket_folder_ticket_cell_show_ticket)), DescriptionType.NORMAL, mContext);
		}
		else{
			
			 // Header rows and their views are hidden from accessibility services.
			 AccessibilityTool.disableAccessibility(holder.tvDate, true);
			 AccessibilityTool.disableAccessibility(holder.tvType, true);
			 AccessibilityTool.disableAccessibility(holder.tvNumber, true);
			 AccessibilityTool.disableAccessibility(holder.ivSelectOn, true);
			 AccessibilityTool.disableAccessibility(convertView, true);
		}
		return convertView;
	}
	
	/**
	 * Derives the image folder by swapping the current language's /html/en/ or /html/zh/ segment
	 * for /html/img/; a null HTML path stays null.
	 */
	private String getTicketTypeThumbnailFolderPath() {
		String _path = Tools.getHtmlFolderPath();
		if (_path != null)
			_path = _path.replace(Tools.getIsEng() ? "/html/en/" : "/html/zh/", "/html/img/");
		return _path;
	}
	
	private Drawable getDummyTicketDrawable() {
		// Loaded once and reused; if loading fails it stays null and the next call tries again.
		if (mDrawableDummy == null) {
			String imgName = getTicketTypeThumbnailFolderPath() + "mtr_dummy_ticket";
			if (mIsHdpiOrAbove)
				imgName += "@2x";
			imgName += ".png";
			try {
				mDrawableDummy = Tools.getDrawableFromUri(mContext, imgName);
			} catch (FileNotFoundException e) {
				LogUtil.Debug(TAG, e.toString());
			}
		}
		return mDrawableDummy;
	}
	
    private String getAssetImagePath(String engType, boolean mIsHdpiOrAbove) { // Thumbnail path built from the English ticket type, or the dummy ticket image
    	String imgName;
    	// Types with no letters or digits, and any failure while building the name, use the dummy
    	// ticket image path.
    	if (engType != null &&
			    engType.replaceAll("[^0-9a-zA-Z]", "").length() > 0) {
			try {
				engType = engType.replaceAll("[^0-9a-zA-Z]", "");
				engType = engType.toLowerCase();
				// Removes adult only where it directly follows the AEL single journey ticket name
				// in the normalised type; other types keep it.
				engType = removeStrFromTicketName(TicketInboxTicketListActivity.AEL_SINGLE_JOURNEY_TICKET_NAME, engType, "adult");
				// The result is the folder, then ticketinfo-ticket- and the name, then @2x when
				// the parameter (not the field) asks for it, then .png.
				imgName = getTicketTypeThumbnailFolderPath() + "ticketinfo-ticket-" + engType;
				if (mIsHdpiOrAbove)
		        	imgName += "@2x";            	
		        imgName += ".png";
			} catch (Exception e) {
				LogUtil.Debug(TAG, e.toString());
				imgName = getTicketTypeThumbnailFolderPath() + "mtr_dummy_ticket";
				if (mIsHdpiOrAbove)
		        	imgName += "@2x";            	
		        imgName += ".png";
			}
		} else {
			imgName = getTicketTypeThumbnailFolderPath() + "mtr_dummy_ticket";
			if (mIsHdpiOrAbove)
	        	imgName += "@2x";            	
	        imgName += ".png";
		}
        return imgName;
    }
    
    /**
     * All three strings are lower-cased and stripped of non-alphanumerics before matching; if the
     * type is absent or any step throws, the ticketName argument is returned as given.
     */
    private String removeStrFromTicketName(String ticketType, String ticketName, String removeText) {
    	String result = ticketName;
    	String prefix;
    	String suffix;
    	try {
	    	removeText = removeText.replaceAll("[^0-9a-zA-Z]", "");	// Remove symbol, space (_)
			removeText = removeText.toLowerCase();	// Convert to lower case
			ticketType = ticketType.replaceAll("[^0-9a-zA-Z]", "");	// Remove symbol, space (_)
			ticketType = ticketType.toLowerCase();	// Convert to lower case
			ticketName = ticketName.replaceAll("[^0-9a-zA-Z]", "");	// Remove symbol, space (_)
			ticketName = ticketName.toLowerCase();	// Convert to lower case
    		if (ticketName.contains(ticketType)) {	// Contain type
	    		int ticketTypeLen = ticketType.length();
	    		int ticketTypeStartIdx = ticketName.indexOf(ticketType);
	    		int ticketTypeEndIdx;
	    		int removeTextStartIdx;
	    		if (ticketTypeStartIdx != -1) {	// Found type in string
	    			ticketTypeEndIdx = ticketTypeStartIdx + ticketTypeLen - 1;
	    			// Splits right after the first occurrence of the type; for type abc and name
	    			// abcadultx, the prefix is abc and the suffix adultx becomes x, giving abcx.
	    			prefix = ticketName.substring(0, ticketTypeEndIdx + 1);
	    			suffix = ticketName.substring(ticketTypeEndIdx + 1);
		    		removeTextStartIdx = suffix.indexOf(removeText);	// Should be 0 (start of name)
		    		if (removeTextStartIdx == 0) {
			    		// replaceFirst takes a regex, but removeText now holds only letters and
			    		// digits, so it matches literally.
			    		suffix = suffix.replaceFirst(removeText, "");
			    		result = prefix + suffix;
		    		}
	    		}
	    	}
    	} catch (Exception e) {
    	}
    	
    	return result;
    }

	/**
	 * Stored on each row with setTag so rebinding a recycled view skips findViewById.
	 */
	class ViewHolder {
		public RelativeLayout editLayer;
		public ImageView ivSelectOn;
		public ImageView ivTicket;
		public TextView tvDate;
		public TextView tvNumber;
		public TextView tvType;
	}
}
