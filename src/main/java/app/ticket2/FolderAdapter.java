/*
 * Feeds a list view with folder names held as strings in a raw list, tracking at most one selected
 * position and an edit-mode flag that change how each row is drawn. getView inflates a row once,
 * caches its child views in a holder stored as the view's tag, and reuses that holder when the
 * list recycles the row. Position 0, when it has a name, is shown with a fixed default-folder
 * label, never shows the selected icon, and in edit mode is hidden from accessibility.
 * selectFolder, setFolders and setEditMode each call notifyDataSetChanged so visible rows are
 * rebuilt from the new state.
 */
package app.ticket2;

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

public class FolderAdapter extends BaseAdapter {
    /**
     * Child views of one row, looked up once at inflation so recycled rows skip findViewById.
     */
    static class FolderViewHolder {
        TextView nameView;

        // Edit Mode Views
        public RelativeLayout editLayer;
        public ImageView selectedIcon;
        public ImageView deselectedIcon;
    }
    private Context context;
    /**
     * Raw list whose items getView casts to String.
     */
    private ArrayList folders;
    private LayoutInflater inflater;
    /**
     * -1 means no folder is selected.
     */
    private int selectedIndex;
    private boolean editMode;
    private Typeface typeface = null;
    /**
     * Constructor
     */
    public FolderAdapter(Context context, ArrayList folders) {
        // Layout inflator
        this.context = context;

        // inflater is only created here, so getView needs the adapter to have been built with a
        // non-null context.
        if (context != null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // If the font asset cannot be loaded the exception is swallowed, typeface stays null
            // and rows keep the layout's font.
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Helvetica.ttf");
            } catch (Exception e) {
            }

        }

        // A null list is replaced by an empty one so getCount starts at 0.
        if (folders != null) {
            this.folders = folders;
        } else {
            this.folders = new ArrayList();
        }

        this.editMode = false;
        selectedIndex = -1;
    }

    /**
     * Called to toggle the selection of the folder at the specified index.
     */
    public void selectFolder(int selectedIndex) {
        // Acts as a toggle: calling with 3 and then 3 again ends with no selection (-1).
        if (selectedIndex == this.selectedIndex) {
            this.selectedIndex = -1;
        } else {
            this.selectedIndex = selectedIndex;
        }
        this.notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Return true if the adapter is in edit mode.
     * Otherwise, return false
     */
    public boolean isEditMode() {
        return this.editMode;
    }

    /**
     * Set the folders of the adapter
     */
    public void setFolders(ArrayList folders) {
        // Unlike the constructor this accepts null; getCount and getItem then behave as for an
        // empty list.
        this.folders = folders;
        notifyDataSetChanged();
    }

    /**
     * Set the edit mode
     */
    public void setEditMode(Boolean editMode) {
        this.editMode = editMode;
        // Leaving edit mode drops the selection, so re-entering it starts with nothing selected.
        if (this.editMode == false) { // Reset the selection
            selectedIndex = -1;
        }

        notifyDataSetChanged();
    }

    /**
     * Return the number of items available
     */
    @Override
    public int getCount() {
        return folders == null ? 0 : folders.size();
    }

    /**
     * Get the cell data contained in the specified position
     */
    @Override
    public Object getItem(int position) {
        // Positions past the end yield null rather than throwing.
        if (folders != null && position < folders.size()) {
            return folders.get(position);
        }

        return null;
    }

    /**
     * Return the id of the specified position which is equivalent to the specified position
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Get the view at the specified position
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        FolderViewHolder holder = null;

        // A new row is only inflated when there is no recycled view to reuse.
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.ticket_inbox_folder_cell, null);

            holder = new FolderViewHolder();
            holder.nameView = (TextView) rowView.findViewById(R.id.tv_folder_name);

            // Edit Mode Related
            holder.editLayer = (RelativeLayout) rowView.findViewById(R.id.rl_edit_layer);
            holder.selectedIcon = (ImageView) rowView.findViewById(R.id.iv_select_on);
            holder.deselectedIcon = (ImageView) rowView.findViewById(R.id.iv_select_off);

            // The bold font is set only at inflation because recycled rows keep it.
            if (typeface != null) {
                holder.nameView.setTypeface(typeface, Typeface.BOLD);
            }
            rowView.setTag(holder);
        } else {
            holder = (FolderViewHolder) rowView.getTag();
        }

        // Items are assumed to be strings; any other type would fail this cast.
        String name = (String) getItem(position);

        // For a null name the row's text and edit layer keep whatever this recycled view last
        // showed.
        if (name != null) {
            if (position == 0) {
                holder.nameView.setText(R.string.ticket_inbox_default_folder);
            } else {
                holder.nameView.setText(name);
            }

            if (editMode == true) {
                holder.editLayer.setVisibility(View.VISIBLE);

                // The selected icon appears only for the selected index and never for row 0; with
                // selectedIndex 0 no row shows it.
                if (position == selectedIndex && position != 0) {
                    holder.selectedIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.selectedIcon.setVisibility(View.INVISIBLE);
                }

                // Row 0 hides the deselected icon too, so the default folder shows no selection
                // control.
                if (position == 0) {
                    holder.deselectedIcon.setVisibility(View.INVISIBLE);
                }
                else{
                    holder.deselectedIcon.setVisibility(View.VISIBLE);
                }
            }
            else {
                holder.editLayer.setVisibility(View.GONE);
            }
        }

        //accessibility
        AccessibilityUtils.setHiddenFromAccessibility(holder.nameView, false);
        // All hidden flags are cleared first because a recycled view may still carry the hidden
        // state set for row 0.
        AccessibilityUtils.setHiddenFromAccessibility(holder.selectedIcon, false);
        AccessibilityUtils.setHiddenFromAccessibility(holder.deselectedIcon, false);
        AccessibilityUtils.setHiddenFromAccessibility(rowView, false);
        // Row 0 in edit mode is removed from accessibility entirely, matching its missing
        // selection controls.
        if (position == 0 && editMode == true) {
            AccessibilityUtils.setHiddenFromAccessibility(holder.nameView, true);
            AccessibilityUtils.setHiddenFromAccessibility(holder.selectedIcon, true);
            AccessibilityUtils.setHiddenFromAccessibility(holder.deselectedIcon, true);
            AccessibilityUtils.setHiddenFromAccessibility(rowView, true);
        } else if (holder.selectedIcon.getVisibility() == View.VISIBLE && editMode == true) {
            AccessibilityUtils.setAccessibilityText(rowView, String.format(context.getString(R.string.talkback_ticekt_inbox_selected_folder), holder.nameView.getText().toString()),
                    AccessibilityUtils.AccessibilityRole.NORMAL, context);
        } else {
            AccessibilityUtils.setAccessibilityText(rowView, String.format(context.getString(R.string.talkback_ticekt_inbox_folder), holder.nameView.getText().toString()),
                    AccessibilityUtils.AccessibilityRole.NORMAL, context);
        }
        return rowView;
    }
}
