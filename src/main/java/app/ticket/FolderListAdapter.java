/*
 * Adapts a list of folder names into rows for an Android list. Row 0 always shows the
 * default-folder string instead of its stored name. In edit mode each row shows an edit layer, and
 * one row at a time can be marked through selectedIndex, where -1 means none. Row 0 never shows a
 * selection icon. selectPosition, setEditMode and setFolderNames each refresh the list with
 * notifyDataSetChanged. getView also sets the accessibility handling for each row.
 */
package app.ticket;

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

import utilV2.AccessibilityUtils;

public class FolderListAdapter extends BaseAdapter {
	private ArrayList<String> folderNames;
	private LayoutInflater inflater;
	private Context context;
    /**
     * Stays null unless the font asset loads; rows then keep the font from their layout.
     */
    private Typeface typeface = null;
    private boolean editMode;
    private int selectedIndex;  
    
    /**
     * With a null context, inflater and typeface both stay null.
     */
    public FolderListAdapter(final Context context, final ArrayList<String> folderNames) {
    	this.context = context;
		if(context!=null){
	        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    		
	        try {
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Helvetica.ttf");
            }
            catch (Exception e) {}
		}

    	// A null list is replaced by an empty one, so a new adapter always starts with a count of
    	// 0.
    	if (folderNames != null) {
	        this.folderNames = folderNames;
    	}
    	else {
    		this.folderNames = new ArrayList<String>();
    	}

    	editMode = false;
    	selectedIndex = -1;
    }
    
    /**
     * Single selection that toggles. With selectedIndex 2, selectPosition(2) clears it to -1,
     * while selectPosition(3) moves it to 3.
     */
    public void selectPosition(int position) {
    	if (position == selectedIndex) {
    		selectedIndex = -1;
    	}
    	else {
	    	selectedIndex = position;
    	}
    	notifyDataSetChanged();
    }
    
    public void setFolderNames(ArrayList<String> folderNames) {
    	// Unlike the constructor, this accepts null; getCount and getItem both treat a null list
    	// as empty.
    	this.folderNames = folderNames;
    	
    	notifyDataSetChanged();
    }
    
    public void setEditMode(Boolean editMode) {
    	this.editMode = editMode;
    	// Leaving edit mode drops the selection, so re-entering it starts with no row marked.
    	if (!editMode) {
    		selectedIndex = -1;
    	}
    	notifyDataSetChanged();
    }
    
    public int getCount() {
        if (this.folderNames == null) {
            return 0;
        }
        return this.folderNames.size();
    }
    
    public int getSelectedIndex() {
    	return this.selectedIndex;
    }
    
    public boolean isEditMode() {
    	return this.editMode;
    }
    
    /**
     * Caches a row's child views in the row's tag, so recycled rows skip findViewById.
     */
    static class FolderViewHolder {
    	TextView nameView;
    	public RelativeLayout editLayer;
    	public ImageView selectedIcon;
		public ImageView unselectedIcon;
    }
    
    public Object getItem(int position) {
        // A position past the end yields null, and getView then leaves that row's text and edit
        // layer as they were.
        if (this.folderNames != null && position < this.folderNames.size() ) {
            return this.folderNames.get(position);
        }
        return null;
    }
    
    public long getItemId(int position) {
        return position;
    }
    
    public View getView(int position, View convertView, ViewGroup parent) {
    	View view = convertView;
    	FolderViewHolder holder;
    	if (view == null) {
    		view = inflater.inflate(R.layout.ticket_inbox_folder_cell, null);

    		holder = new FolderViewHolder();

    		holder.nameView = (TextView)view.findViewById(R.id.tv_folder_name);
    		holder.editLayer = (RelativeLayout)view.findViewById(R.id.rl_edit_layer);
    		holder.selectedIcon = (ImageView)view.findViewById(R.id.iv_select_on);
    		holder.unselectedIcon = (ImageView)view.findViewById(R.id.iv_select_off);

            // The bold typeface is set only when a row is first inflated; recycled rows keep it.
            if (typeface != null) {                
                holder.nameView.setTypeface(typeface, Typeface.BOLD);
            }
            
	        view.setTag(holder);
    	}
    	else {
    		holder = (FolderViewHolder)view.getTag();
    	}

    	String curObject = (String)getItem(position);
    	if (curObject != null) {
	    	// Row 0 is always labelled with the default-folder string, whatever name is stored
	    	// there.
	    	if (position == 0) {
	    		holder.nameView.setText(R.string.ticket_inbox_default_folder);
		    }
	    	else {
	    		holder.nameView.setText(curObject);
	    	}
	    	
	    	if (editMode) {
	    		holder.editLayer.setVisibility(View.VISIBLE);
	    		if (position == selectedIndex && position != 0) {
		    		holder.selectedIcon.setVisibility(View.VISIBLE);
	    		}
	    		else {
		    		holder.selectedIcon.setVisibility(View.INVISIBLE);
	    		}
		    	
		    	if (position == 0){
		    		holder.unselectedIcon.setVisibility(View.INVISIBLE);
		    	}
		    	else{
		    		holder.unselectedIcon.setVisibility(View.VISIBLE);
		    	}
	    	}
	    	else {
	    		holder.editLayer.setVisibility(View.GONE);
	    	}
    	}
    	
    	// In edit mode, row 0 and its child views are passed to configureAccessibility with true
    	// instead of getting spoken text.
    	if(position==0 && editMode){
    		AccessibilityUtils.configureAccessibility(holder.nameView, true);
    		AccessibilityUtils.configureAccessibility(holder.selectedIcon, true);
    		AccessibilityUtils.configureAccessibility(holder.unselectedIcon, true);
	    	AccessibilityUtils.configureAccessibility(view, true);
    	}else{
	    	// The spoken text reuses the name already set on the row. The selected-folder wording
	    	// is chosen only when the selected icon is visible and edit mode is on.
	    	if (holder.selectedIcon.getVisibility() == ImageView.VISIBLE && editMode) {
	    		AccessibilityUtils.setTalkBackText(view, String.format(context.getString(R.string.talkback_ticekt_inbox_selected_folder), holder.nameView.getText().toString()), AccessibilityUtils.TextStyle.NORMAL, context);
	    	}
	    	else {
	    		AccessibilityUtils.setTalkBackText(view, String.format(context.getString(R.string.talkback_ticekt_inbox_folder), holder.nameView.getText().toString()), AccessibilityUtils.TextStyle.NORMAL, context);
	    	}
    	}
    	
    	return view;
    }
    
}
