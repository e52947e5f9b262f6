/*
 * Shows tickets in a list interleaved with month header rows. Callers fill it in display order
 * with addSection for headers and addItem for tickets, after reset, which the constructor also
 * runs. Header positions go into sectionPositions. Each ticket's list position is mapped to its
 * index among tickets in sectionIndexMap. getItemViewType uses these to choose between two
 * layouts. Edit-mode selection stores list positions, and getMappedPosition converts them to
 * ticket indexes. Ticket rows also build an image path from the app's terms URL and cache a
 * drawable per path.
 */
package app.ticket;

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
import com.fenbetec.mtrmobile.ticket.TicketInboxTicketListActivity;
import com.fenbetec.mtrmobile.tools.AppUtils;

import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

import ticket.Ticket;
import utilV2.AccessibilityUtils;
import utilV2.LogUtil2;

public class SectionedTicketAdapter extends BaseAdapter {
	/**
	 * English month abbreviations, indexed by month number minus one when building header titles.
	 */
	private final String[] monthNames = { "Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec"};
	private Context context;
	private float density;
	private boolean retina;
	private LayoutInflater inflater;
	private SimpleDateFormat dateFormat;

	private ArrayList<Ticket> items;
	/**
	 * Maps a ticket row's list position to its index among ticket rows only. For example, section,
	 * item, item, section, item gives {1:0, 2:1, 4:2}.
	 */
	private Map<Integer, Integer> sectionIndexMap;
	/**
	 * List positions of header rows; getItemViewType returns 1 exactly for these positions.
	 */
	private TreeSet<Integer> sectionPositions;

	/**
	 * Holds list positions of selected rows, not ticket indexes; getMappedPosition converts them.
	 */
	private ArrayList<Integer> selectedPositions;

	private boolean editMode = false;

	private String yearLabel;
	private String monthLabel;
	private Drawable dummyDrawable;
	/**
	 * Keyed by the path from ticketImagePath. An entry whose drawable is null counts as missing,
	 * so that path is loaded again on the next bind.
	 */
	private Map<String,Drawable> drawableCache;

	class TicketViewHolder {
		public TextView dateView;
		public TextView typeView;
		public TextView numberView;
		public RelativeLayout editLayer;
		public ImageView selectIcon;
	}

	public SectionedTicketAdapter(Context context, boolean isRetina) {
		this.context = context;
		this.density = context.getResources().getDisplayMetrics().density;
		this.retina = isRetina;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Ticket dates are shown as yyyy/MM/dd; the TalkBack code later splits this text on "/"
		// and expects three parts.
		dateFormat = new SimpleDateFormat("yyyy/MM/dd");
		yearLabel = context.getResources().getString(R.string.ticket_inbox_section_list_header_year);
		monthLabel = context.getResources().getString(R.string.ticket_inbox_section_list_header_month);
		dummyDrawable = null;
		drawableCache = new HashMap<String, Drawable>();
		// reset creates the collections that addItem, addSection and the selection methods use, so
		// it must run before any of them.
		reset();
	}

	public void addItem(final Ticket item) {
		// The value is the map size before insertion, which is the number of tickets added so far.
		// The key is the position this ticket is about to take.
		sectionIndexMap.put(items.size(), sectionIndexMap.size());
	    items.add(item);
	    notifyDataSetChanged();
	}
	
	public void addSection(final Ticket item) {
	    items.add(item);
	    // The header's position is read after the add, so size - 1 is its own index.
	    sectionPositions.add(items.size() - 1);
	    notifyDataSetChanged();
	}

	/**
	 * Does not call notifyDataSetChanged itself. It also leaves the drawable cache intact.
	 */
	public void reset() {
	    items = new ArrayList<Ticket>();
	    selectedPositions = new ArrayList<Integer>();
	    sectionIndexMap = new HashMap<Integer, Integer>();
	    sectionPositions = new TreeSet<Integer>();
	    this.editMode = false;
	}
	
	public void toggleSelection(int position) {
		if (selectedPositions.contains(position)) {
			// Boxing with Integer.valueOf makes remove delete by value; remove(int) would delete
			// by index instead.
			selectedPositions.remove(Integer.valueOf(position));
		}
		else {
			selectedPositions.add(Integer.valueOf(position));
		}
		notifyDataSetChanged();
	}
	
	public void clearSelection() {
		selectedPositions = new ArrayList<Integer>();
		notifyDataSetChanged();
	}
	
	/**
	 * Replaces the selection with every ticket row's position, taken from sectionIndexMap keys, so
	 * header positions are never included.
	 */
	public void selectAll() {
		if(sectionIndexMap!=null){
		selectedPositions = new ArrayList<Integer>();
			for (int value : this.sectionIndexMap.keySet()) {
				this.selectedPositions.add(Integer.valueOf(value));
		}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getViewTypeCount() {
	    // Matches the two values getItemViewType can return: 0 for a ticket and 1 for a header.
	    return 2;
	}

	@Override
	public int getCount() {
	    return items.size();
	}

	@Override
	public Ticket getItem(int i) {
	    return items.get(i);
	}

	@Override
	public long getItemId(int i) {
	    return i;
	}

	@Override
	public int getItemViewType(int position) {
	    return sectionPositions.contains(position) ? 1 : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TicketViewHolder holder = null;
		View v = convertView;
		int type = getItemViewType(position);
	    switch (type) {
	    case 0:
	    	// not section
	        if(convertView == null) {
	            //get new view and inflate xml for new view
	            v = inflater.inflate(R.layout.ticket_inbox_ticket_list_item, parent, false);
	    		holder = new TicketViewHolder();
	    		holder.dateView = (TextView)v.findViewById(R.id.tv_date);
	    		holder.typeView = (TextView)v.findViewById(R.id.tv_type);
	    		holder.numberView = (TextView)v.findViewById(R.id.tv_number);
	    		holder.editLayer = (RelativeLayout)v.findViewById(R.id.rl_edit_layer);
	    		holder.selectIcon = (ImageView)v.findViewById(R.id.iv_select_on);
	    		v.setTag(holder);
	        }
	        else {
	    		holder = (TicketViewHolder)convertView.getTag();
	        }

	    	Ticket t = items.get(position);
	    	holder.dateView.setText(dateFormat.format(t.getPurchaseDateTime()));
	    	// imported ticket without ticket number
	    	if (t.getTicketNo() == null || t.getTicketNo().length() < 1) {
	    		holder.typeView.setText(R.string.ticket_inbox_name_imported_ticket);
	    		String fileName = AppUtils.getFileNameFromPath(t.getQrLocalPath());
	    		if (fileName != null) {
		    		if (fileName.indexOf(".") != -1) {
		    			fileName = fileName.substring(0, fileName.indexOf("."));
		    		}
		    		
		    		holder.numberView.setText(fileName);
	    		}
	    		else {
	    			holder.numberView.setText("");
	    		}
	    		// Imported style uses 16dip text, 2 lines and margins of 4 and 4.5 dp converted by
	    		// density; at density 2 these are 8 and 9 px. The regular branch resets all of
	    		// these because recycled views may carry this style.
	    		holder.typeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
	    		holder.typeView.setLines(2);

	    		LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams)holder.typeView.getLayoutParams();
	            lParams.setMargins(0, (int)(4 * this.density), 0, (int)(4.5f * this.density));
	            holder.typeView.setLayoutParams(lParams);
	    	}
	    	// regular ticket
	    	else {
	            holder.typeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
	            holder.typeView.setLines(3);

	            LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams)holder.typeView.getLayoutParams();
	            lParams.setMargins(0, 0, 0, 0);
	            holder.typeView.setLayoutParams(lParams);

		        // The ticket type text follows the app language, but the image path always uses
		        // the English type.
		        holder.typeView.setText(AppUtils.isEnglish() ? t.getEngType() : t.getChiType());
		        holder.numberView.setText(context.getResources().getString(R.string.ticket_no_suffix) + t.getTicketNo());
		        
		        // A path is loaded at most once while it has a cached drawable. A missing file
		        // falls back to the shared dummy drawable.
		        String imagePath = this.ticketImagePath(t.getEngType(), retina);
		        if(drawableCache.get(imagePath)==null){
		        	Drawable drawable=null;
			        try {
			        	drawable= AppUtils.loadDrawableFromUri(context, imagePath);
					} catch (FileNotFoundException e) {
						drawable = this.loadDummyDrawable();
					}
					drawableCache.put(imagePath, drawable);
		        }
	    	}
	    	
	    	// edit mode
	    	if (this.editMode) {
	    		holder.editLayer.setVisibility(View.VISIBLE);
	    		// selectedPositions holds list positions, so the row's own position is checked
	    		// directly.
	    		if (selectedPositions.contains(position)) {
		    		holder.selectIcon.setVisibility(View.VISIBLE);
	    		}
	    		else {
		    		holder.selectIcon.setVisibility(View.INVISIBLE);
	    		}
	    	}
	    	else {
	    		holder.editLayer.setVisibility(View.GONE);
	    	}
	    	
	    	break;
	    case 1:
	    	// section
	        if(convertView == null) {
	            //get new view and inflate xml for section / header
	            v = inflater.inflate(R.layout.ticket_inbox_ticket_section_list_item, null);
	    		holder = new TicketViewHolder();
	    		// convenient hack: reuse DateView to display section title
	    		holder.dateView = (TextView)v.findViewById(R.id.tv_date);
	    		v.setTag(holder);
	        }
	        else {
	    		holder = (TicketViewHolder)convertView.getTag();
	        }
	        
	        String title = "";
	        Ticket ticket = items.get(position);
	        // The header key is read as four year characters followed by the month number, and
	        // only when it is longer than 5 characters. "201907" gives "2019 Jul" in English, or
	        // 2019, yearLabel, 7 and monthLabel otherwise. Shorter keys, parse failures, and in
	        // English a month outside 1–12 all leave the title empty, with the exception logged.
	        String dateItems = ticket.getHeaderForDummyListSectionHeader();
	        if(dateItems!=null){
	        	try{
		        	if(dateItems.length()>5){
			        	final int monthIndex = Integer.parseInt(dateItems.substring(4));
			        	String year = dateItems.substring(0, 4);
			        	title = AppUtils.isEnglish() ? (year + " " + monthNames[monthIndex-1]) : (year + yearLabel + monthIndex + monthLabel);
		        	}
		        } catch(Exception e){
		        	LogUtil2.logErrorMessage("SectionedAdapter", e.toString());
		        }
	        }
	        
	        holder.dateView.setText(title);
	        
	        break;
	    }
	    
	    if (type == 0) {
		    String dateStr = holder.dateView.getText().toString();
	    	String[] dateItems = dateStr.split("/");
	    	String dateTalkBack = null;
	    	if(dateItems.length ==3){
	    		dateTalkBack = AccessibilityUtils.formatTalkBackDate(
	    				Integer.valueOf(dateItems[2]),
	    				Integer.valueOf(dateItems[1]),
	    				Integer.valueOf(dateItems[0]),
	    				-1,-1,!AppUtils.isEnglish()); 
	    	}
	    	
	    	holder.dateView.setText(context.getString(R.string.ticket_inbox_date)+": "+dateStr);
	    	
	    	// edit-mode
	    	if (editMode) {
	    		// The selected state is read from the icon visibility set above. The last format
	    		// argument picks the action wording: deselect, select, or show ticket outside edit
	    		// mode.
	    		if (holder.selectIcon.getVisibility() == ImageView.VISIBLE) {
	    			AccessibilityUtils.setTalkBackText(v, String.format(context.getString(R.string.talkback_ticket_folder_ticket_cell), holder.typeView.getText().toString(), holder.numberView.getText().toString(), dateTalkBack, context.getString(R.string.talkback_ticket_folder_ticket_cell_deselect)), AccessibilityUtils.TextStyle.NORMAL, context);
	    		}
	    		else {
	    			AccessibilityUtils.setTalkBackText(v, String.format(context.getString(R.string.talkback_ticket_folder_ticket_cell), holder.typeView.getText().toString(), holder.numberView.getText().toString(), dateTalkBack, context.getString(R.string.talkback_ticket_folder_ticket_cell_select)), AccessibilityUtils.TextStyle.NORMAL, context);
	    		}
	    	}
	    	// not-edit-mode
	    	else {
	    		AccessibilityUtils.setTalkBackText(v, String.format(context.getString(R.string.talkback_ticket_folder_ticket_cell), holder.typeView.getText().toString(), holder.numberView.getText().toString(), dateTalkBack, context.getString(R.string.talkback_ticket_folder_ticket_cell_show_ticket)), AccessibilityUtils.TextStyle.NORMAL, context);
	    	}
	    }
	    else {
	    	// Header rows pass their views and the row itself to configureAccessibility with true
	    	// instead of getting spoken text.
	    	AccessibilityUtils.configureAccessibility(holder.dateView, true);
	    	AccessibilityUtils.configureAccessibility(holder.typeView, true);
	    	AccessibilityUtils.configureAccessibility(holder.numberView, true);
	    	AccessibilityUtils.configureAccessibility(holder.selectIcon, true);
	    	AccessibilityUtils.configureAccessibility(v, true);
	    }
	    
	    return v;
	}

	/**
	 * Returns the live list rather than a copy. clearSelection, selectAll and setEditMode(false)
	 * replace it, so a caller holding the old list stops seeing updates.
	 */
	public ArrayList<Integer> getSelectedPositions() {
		return selectedPositions;
	}

	/**
	 * Converts a list position to a ticket index. In the example above, position 4 gives 2, and
	 * header position 3 gives -1.
	 */
	public int getMappedPosition(int position) {
		if (sectionIndexMap == null || sectionIndexMap.get(position) == null) {
			return -1;
		}
		
		return sectionIndexMap.get(position);
	}

	public boolean isEditMode() {
		return editMode;
	}

	/**
	 * Compares only counts: the selection is treated as complete when it has as many entries as
	 * there are ticket rows. An empty selection is always false.
	 */
	public boolean isAllSelected() {
		if(this.sectionIndexMap!=null && this.selectedPositions!= null &&
				this.selectedPositions.size()>0){
			return this.sectionIndexMap.size() == this.selectedPositions.size();
		}else{
			return false;
		}
	}

	public void setEditMode(Boolean editMode) {
		this.editMode = editMode;
		if (!editMode) {
			// Leaving edit mode drops all selections.
			selectedPositions = new ArrayList<Integer>();
		}
		notifyDataSetChanged();
	}

	private String ticketImagePath(String engType,boolean isRetina){
		try{
			if(engType!=null){
				String ticketName = engType.replaceAll("[^0-9a-zA-Z]", "");
				if(ticketName.length()>0){
					ticketName = ticketName.toLowerCase();
					String ticketNo = adjustTicketName( TicketInboxTicketListActivity.airportExpressTicketName, ticketName, "adult");
					String ticketImg = getImageBasePath()+"ticketinfo-ticket-"+ticketNo;
					if(isRetina){
						ticketImg+="@2x";
					}
					ticketImg+=".png";
					return ticketImg;
				}
			}
		}catch(Exception e){
			LogUtil2.logErrorMessage("SectionedAdapter", e.toString());
		}
		String ticketImg = getImageBasePath()+"mtr_dummy_ticket";
		if(isRetina){
			ticketImg+="@2x";
		}
		ticketImg+=".png";
		return ticketImg;
	}
	
	/**
	 * Loaded lazily and then reused. If loading fails the field stays null, and the next call
	 * tries again.
	 */
	private Drawable loadDummyDrawable(){
		if(dummyDrawable==null){
			String ticketImg = getImageBasePath()+"mtr_dummy_ticket";
			if(retina){
				ticketImg+="@2x";
			}
			ticketImg+=".png";
			try {
				dummyDrawable = AppUtils.loadDrawableFromUri(context, ticketImg);
			} catch (FileNotFoundException e) {
				LogUtil2.logErrorMessage("SectionedAdapter", e.toString());
			}
		}
		return dummyDrawable;
	}
	
	/**
	 * Swaps "/html/en/" (English) or "/html/zh/" (otherwise) in the terms URL for "/html/img/". A
	 * null URL is returned as null.
	 */
	private String getImageBasePath(){
		String basePath = AppUtils.getTermsUrl();
		if(basePath!=null){
			if(AppUtils.isEnglish()){
				basePath = basePath.replace("/html/en/", "/html/img/");
			}else{
				basePath = basePath.replace("/html/zh/", "/html/img/");
			}
		}
		return basePath;
	}
	
	/**
	 * If the normalized target appears in the normalized original and the text right after it
	 * begins with the adult word, that word is removed. With target "abc", "abcadultsingle"
	 * becomes "abcsingle". Otherwise, or on any exception, the original name is returned
	 * unchanged.
	 */
	private String adjustTicketName(final String targetName, final String originalName,final String adultString){
		String resultName = originalName;
		try{
			String adultName = adultString.replaceAll("[^0-9a-zA-Z]", "");
			adultName = adultName.toLowerCase();
			String targetStr = targetName.replaceAll("[^0-9a-zA-Z]", "");
			targetStr = targetStr.toLowerCase();
			String originalStr = originalName.replaceAll("[^0-9a-zA-Z]", "");
			originalStr = originalStr.toLowerCase();
			
			if(originalStr.contains(targetStr)){
				int length = targetStr.length();
				int location = originalStr.indexOf(targetStr);
				if (location != -1){
					// location + length - 1 + 1 equals location + length, so the split falls just
					// after the first match of the target.
					String name = originalStr.substring(0, location + length-1+1);
					String ext = originalStr.substring(location + length-1+1);
					int pos = ext.indexOf(adultName);
					if (pos == 0){
						resultName = name + ext.replaceFirst(adultName, "");
					}
				}
			}
		}catch(Exception e){

		}
        return resultName;
	}
}
