/*
 * Feeds a list of purchased tickets grouped under month header rows, with view type 0 for ticket
 * rows and 1 for headers. Callers add entries in display order through addSectionItem and addItem;
 * addItem also records in indexMap the ticket's list position mapped to its count among tickets,
 * so getMappedPosition turns a list position into a ticket index and returns -1 for headers.
 * Selection is kept as list positions: toggleSelection flips one, selectAll fills it from
 * indexMap's keys and isAllSelected compares sizes. Ticket rows derive an image path from the
 * English ticket type and cache the loaded drawable by path, falling back to a placeholder image.
 * reset clears entries, selection and edit mode without notifying the list.
 */
package app.ticket2;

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
import com.fenbetec.mtrmobile.tools.AppUtils;

import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import ticket.model.PurchasedTicket;
import utilV2.AccessibilityUtils;
import utilV2.AppLogger;

public class SectionedTicketAdapter extends BaseAdapter {

    /**
     * Ticket name after which trimTicketName strips the "adult" suffix when building image paths.
     */
    public static String ticketTitle = "Airport Express Single Journey Ticket";

    /**
     * English month abbreviations, indexed by month number minus one in header rows.
     */
    private final String[] monthNames = new String[]{"Jan", "Feb", "Mar", "Apr",
            "May", "Jun", "Jul", "Aug",
            "Sep", "Oct", "Nov", "Dec"};
    private ArrayList items;
    /**
     * Maps list position to ticket-only index; adding header, ticket, ticket, header, ticket gives
     * {1:0, 2:1, 4:2}.
     */
    private Map indexMap;
    /**
     * Holds list positions as Integers, not ticket indices; callers convert them with
     * getMappedPosition.
     */
    private ArrayList selectedItems;
    private Context context;
    private float density;
    private boolean highDensity;
    private LayoutInflater inflater;
    /**
     * List positions of header rows, consulted by getItemViewType.
     */
    private TreeSet sectionPositions;
    private boolean editMode;
    private SimpleDateFormat dateFormat;
    private String yearHeader;
    private String monthHeader;
    /**
     * Placeholder image, loaded lazily by loadDummyDrawable.
     */
    private Drawable dummyDrawable;
    /**
     * Image path to loaded drawable; a stored value may be null when even the placeholder failed
     * to load.
     */
    private Map drawableCache;

    /**
     * Constructor
     */
    public SectionedTicketAdapter(Context context, boolean highDensity) {
        this.context = context;
        // Screen density, used in getView to turn dp margins into pixels.
        density = context.getResources().getDisplayMetrics().density;
        this.highDensity = highDensity;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        yearHeader = context.getResources().getString(R.string.ticket_inbox_section_list_header_year);
        monthHeader = context.getResources().getString(R.string.ticket_inbox_section_list_header_month);
        dummyDrawable = null;
        drawableCache = new HashMap();
        // Creates the empty collections every other method relies on.
        reset();
    }

    /**
     * Return the image path of the ticket
     */
    private String getTicketImagePath(String engType, boolean highDensity) {

        String imagePath = null;

        if (engType != null) {
            try {
                String engTypeProcessed = engType.replaceAll("[^0-9a-zA-Z]", "");

                if (engTypeProcessed.length() > 0) {

                    engTypeProcessed = engTypeProcessed.toLowerCase();
                    engTypeProcessed = trimTicketName(ticketTitle, engTypeProcessed, "adult");
                    imagePath = getImageBasePath() + "ticketinfo-ticket-" + engTypeProcessed;
                    if (highDensity) {
                        imagePath += "@2x";
                    }
                    imagePath += ".png";
                }
            } catch (Exception e) {
                AppLogger.logErrorMessage("SectionedAdapter", e.toString());
            }
        }

        // Reached when engType is null, has no letters or digits, or building the name threw; the
        // placeholder path is used instead.
        if (imagePath == null) {
            imagePath = getImageBasePath() + "mtr_dummy_ticket";
            if (highDensity) {
                imagePath += "@2x";
            }
            imagePath += ".png";
        }

        return imagePath;
    }

    /**
     * Load dummy drawable
     */
    private Drawable loadDummyDrawable() {
        // If loading fails the field stays null, so the next call tries again.
        if (dummyDrawable == null) {
            String dummyTicketPath = getImageBasePath() + "mtr_dummy_ticket";
            if (highDensity) {
                dummyTicketPath += "@2x";
            }
            dummyTicketPath += ".png";

            try {
                dummyDrawable = AppUtils.loadDrawable(this.context, dummyTicketPath);
            } catch (FileNotFoundException e) {
                AppLogger.logErrorMessage("SectionedAdapter", e.toString());
            }
        }

        return dummyDrawable;
    }

    /**
     * Get image base path from the web content base path
     */
    private String getImageBasePath() {
        // Swaps the language segment of the app link for the image directory, e.g.
        // ".../html/en/..." becomes ".../html/img/..."; null when the app link is null.
        String basePath = AppUtils.getAppLink();

        if (basePath != null) {
            String strLang = AppUtils.isEnglish() ? "/html/en/" : "/html/zh/";
            basePath = basePath.replace(strLang, "/html/img/");
        }
        return basePath;
    }

    /**
     * Remove the suffix that directly follows the compare name in the source
     */
    private String trimTicketName(String compare, String source, String suffix) {
        // Returns source unchanged unless the suffix starts exactly where the normalized compare
        // name ends; only then is the normalized, lowercased name returned with that suffix
        // removed.
        String targetName = source;
        try {
            String suffixName = suffix.replaceAll("[^0-9a-zA-Z]", "").toLowerCase();
            String compareName = compare.replaceAll("[^0-9a-zA-Z]", "").toLowerCase();
            String sourceName = source.replaceAll("[^0-9a-zA-Z]", "").toLowerCase();

            if (sourceName.contains(compareName)) {
                int compareLen = compareName.length();
                int compareStart = sourceName.indexOf(compareName);

                if (compareStart != -1) {
                    String part1 = sourceName.substring(0, compareStart + compareLen);
                    String part2 = sourceName.substring(compareStart + compareLen);
                    // Index 0 means the suffix is directly adjacent to the compare name; a later
                    // occurrence is left alone.
                    int startIndex = part2.indexOf(suffixName);
                    if (startIndex == 0) {
                        String replacedPart2 = part2.replaceFirst(suffixName, "");
                        targetName = part1 + replacedPart2;
                    }
                }
            }
        } catch (Exception e) {
        }
        return targetName;
    }

    /**
     * Add a PurchasedTicket item
     */
    public void addItem(PurchasedTicket item) {
        // The key is the position this ticket is about to take in items and the value is how many
        // tickets precede it, so headers get no entry.
        indexMap.put(items.size(), indexMap.size());
        items.add(item);
        this.notifyDataSetChanged();
    }

    /**
     * Add a section header PurchasedTicket item
     */
    public void addSectionItem(PurchasedTicket item) {
        items.add(item);
        // Records the header's list position so getItemViewType reports it as type 1.
        sectionPositions.add(items.size() - 1);
        this.notifyDataSetChanged();
    }

    /**
     * Reset the list
     */
    public void reset() {
        items = new ArrayList();
        selectedItems = new ArrayList();
        indexMap = new HashMap();
        sectionPositions = new TreeSet();
        editMode = false;
    }

    /**
     * Toggle the selection
     */
    public void toggleSelection(int pos) {
        // Integer.valueOf makes remove work by value; remove(int) would remove the element at that
        // index instead.
        if (selectedItems.contains(pos)) {
            selectedItems.remove(Integer.valueOf(pos));
        } else {
            selectedItems.add(pos);
        }
        this.notifyDataSetChanged();
    }

    /**
     * Clear the selection
     */
    public void clearSelection() {
        selectedItems = new ArrayList();
        this.notifyDataSetChanged();
    }

    /**
     * Select all valid PurchasedTicket items
     */
    public void selectAll() {
        // Selects only keys of indexMap, i.e. ticket rows, so header positions are never selected.
        if (indexMap != null) {
            selectedItems = new ArrayList();
            Set keys = indexMap.keySet();

            Iterator i = keys.iterator();
            while (i.hasNext()) {
                int key = (int) i.next();
                selectedItems.add(key);
            }
        }

        this.notifyDataSetChanged();
    }

    /**
     * Return the number of PurchasedTicket items
     */
    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Return the item id of at specified position
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Return the view type of the item at the specified position
     */
    @Override
    public int getItemViewType(int position) {
        // Header positions are type 1, everything else type 0, matching the count of 2 from
        // getViewTypeCount.
        return sectionPositions.contains(position) ? 1 : 0;
    }

    /**
     * Return the view of the item at the specified position
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        int viewType = getItemViewType(position);
        TicketViewHolder holder;
        if (rowView == null) {
            holder = new TicketViewHolder();

            switch (viewType) {
                case 0:
                    // Ticket rows inflate against the parent without attaching; header rows
                    // inflate with no parent.
                    rowView = inflater.inflate(R.layout.ticket_inbox_ticket_list_item, parent, false);
                    holder.dateView = (TextView) rowView.findViewById(R.id.tv_date);
                    holder.typeView = (TextView) rowView.findViewById(R.id.tv_type);
                    holder.numberView = (TextView) rowView.findViewById(R.id.tv_number);

                    // Edit Mode Related
                    holder.editLayer = (RelativeLayout) rowView.findViewById(R.id.rl_edit_layer);
                    holder.selectIcon = (ImageView) rowView.findViewById(R.id.iv_select_on);
                    break;
                case 1:
                    rowView = inflater.inflate(R.layout.ticket_inbox_ticket_section_list_item, null);
                    holder.dateView = (TextView) rowView.findViewById(R.id.tv_date);
                    break;
            }

            // Header holders fill only dateView, so their other fields stay null.
            rowView.setTag(holder);
        } else {
            holder = (TicketViewHolder) rowView.getTag();
        }

        PurchasedTicket ticket = (PurchasedTicket) items.get(position);
        String timePeriodStr = "";
        switch (viewType) {
            case 0:
                // This "yyyy/MM/dd" text is split again below to build the spoken date.
                timePeriodStr = dateFormat.format(ticket.getPurchaseDateTime());

                holder.dateView.setText(timePeriodStr);

                // A non-empty ticket number marks a purchased ticket; otherwise the row is shown
                // as an imported ticket named after its QR file.
                if (ticket.getTicketNo() != null && ticket.getTicketNo().length() >= 1) { // Present
                    holder.typeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14); // Fix the type text style
                    holder.typeView.setLines(3);

                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.typeView.getLayoutParams();
                    params.setMargins(0, 0, 0, 0);
                    holder.typeView.setLayoutParams(params);

                    String type = AppUtils.isEnglish() ? ticket.getEngType() : ticket.getChiType();
                    holder.typeView.setText(type);

                    holder.numberView.setText(context.getResources().getString(R.string.ticket_no_suffix) + ticket.getTicketNo());

                    String path = getTicketImagePath(ticket.getEngType(), highDensity);
                    // A path cached with a null drawable counts as missing and is loaded again on
                    // the next bind.
                    if (drawableCache.get(path) == null) {
                        Drawable drawable = null;
                        try {
                            drawable = AppUtils.loadDrawable(context, path);
                        } catch (FileNotFoundException e) { // File not found. Use the dummy ticket
                            drawable = loadDummyDrawable();
                        }
                        drawableCache.put(path, drawable);
                    }
                } else {
                    holder.typeView.setText(R.string.ticket_inbox_name_imported_ticket);
                    String localPath = ticket.getQrLocalPath();

                    // The shown name is the file name up to its first dot, so "abc.def.png" shows
                    // "abc".
                    String fileName = AppUtils.getFileNameFromPath(localPath);
                    if (fileName != null) {
                        String filePrefix = fileName;
                        if (fileName.indexOf(".") != -1) {
                            filePrefix = fileName.substring(0, fileName.indexOf("."));
                        }
                        holder.numberView.setText(filePrefix);
                    } else {
                        holder.numberView.setText("");
                    }

                    holder.typeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16); // Fix the type text style
                    holder.typeView.setLines(2);

                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.typeView.getLayoutParams();
                    // Margins are given in dp and scaled, so density 2 gives 8 px above and 9 px
                    // below.
                    params.setMargins(0, (int) (4 * density), 0, (int) (4.5f * density));
                    holder.typeView.setLayoutParams(params);
                }

                if (editMode == true) {
                    holder.editLayer.setVisibility(View.VISIBLE);

                    // Set the select icon
                    if (selectedItems.contains(position)) {
                        holder.selectIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.selectIcon.setVisibility(View.INVISIBLE);
                    }
                } else {
                    holder.editLayer.setVisibility(View.GONE);
                }
                break;
            case 1:
                // Header keys hold the year in their first four characters and the month number
                // after; a month part of "03" gives "Mar" in English, or the year, year label, 3
                // and month label otherwise. A short key or bad month leaves the text empty, with
                // parse errors logged.
                String ticketheader = ticket.getHeaderForDummyListSectionHeader();
                if (ticketheader!=null) {
                    try {
                        if (ticketheader.length() > 5) {
                            int month = Integer.parseInt(ticketheader.substring(4));
                            String year = ticketheader.substring(0, 4);

                            if (AppUtils.isEnglish()) {
                                // "YYYY Mon"
                                timePeriodStr = year + " " + monthNames[month - 1];

                            } else {
                                // Year, year label, month number, month label
                                timePeriodStr = year + yearHeader + month + monthHeader;
                            }
                        }
                    } catch (Exception e){
                        AppLogger.logErrorMessage("SectionedAdapter", e.toString());
                    }
                }


                holder.dateView.setText(timePeriodStr);

                break;
        }

        // The date is split before the label is prepended below, since splitting afterwards would
        // put the label into the year part.
        if (viewType == 0) {
            String sDate = holder.dateView.getText().toString();
            String[] sDateArr = sDate.split("/");
            String spokenDate = null;
            if (sDateArr.length == 3) {
                spokenDate = AccessibilityUtils.formatSpokenDateTime(Integer.valueOf(sDateArr[2]),
                        Integer.valueOf(sDateArr[1]),
                        Integer.valueOf(sDateArr[0]),
                        -1,
                        -1,
                        !AppUtils.isEnglish());
            }
            holder.dateView.setText(context.getString(R.string.ticket_inbox_date) + ": " + sDate);
            if (editMode == true) {
                // The hint offers deselect when the row is already selected and select when it is
                // not.
                if (holder.selectIcon.getVisibility() == View.VISIBLE) {
                    AccessibilityUtils.setAccessibilityText(rowView,
                            String.format(context.getString(R.string.talkback_ticket_folder_ticket_cell), holder.typeView.getText().toString(),
                                    holder.numberView.getText().toString(), spokenDate,
                                    context.getString(R.string.talkback_ticket_folder_ticket_cell_deselect)),
                            AccessibilityUtils.AccessibilityRole.NORMAL, context);
                } else {
                    AccessibilityUtils.setAccessibilityText(rowView,
                            String.format(context.getString(R.string.talkback_ticket_folder_ticket_cell), holder.typeView.getText().toString(),
                                    holder.numberView.getText().toString(), spokenDate,
                                    context.getString(R.string.talkback_ticket_folder_ticket_cell_select)),
                            AccessibilityUtils.AccessibilityRole.NORMAL, context);
                }
            } else {
                AccessibilityUtils.setAccessibilityText(rowView,
                        String.format(context.getString(R.string.talkback_ticket_folder_ticket_cell), holder.typeView.getText().toString(),
                                holder.numberView.getText().toString(), spokenDate,
                                context.getString(R.string.talkback_ticket_folder_ticket_cell_show_ticket)),
                        AccessibilityUtils.AccessibilityRole.NORMAL, context);
            }
        } else {
            // Header rows are hidden from accessibility, along with each holder field, including
            // the ones header holders leave null.
            AccessibilityUtils.setHiddenFromAccessibility(holder.dateView, true);
            AccessibilityUtils.setHiddenFromAccessibility(holder.typeView, true);
            AccessibilityUtils.setHiddenFromAccessibility(holder.numberView, true);
            AccessibilityUtils.setHiddenFromAccessibility(holder.selectIcon, true);
            AccessibilityUtils.setHiddenFromAccessibility(rowView, true);
        }
        return rowView;
    }

    /**
     * Return the total number of view types
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Return the PurchasedTicket item at the specified position
     */
    @Override
    public PurchasedTicket getItem(int position) {
        return (PurchasedTicket) items.get(position);
    }

    /**
     * Return the selected valid positions
     */
    public ArrayList getSelectedItems() {
        // Returns the live list, so changes by the caller affect the adapter's selection.
        return selectedItems;
    }

    /**
     * Get the ticket index mapped from the specified list position,
     * or -1 if the position is not mapped (e.g. a section header).
     */
    public int getMappedPosition(int position) {
        int mappedPosition = -1;
        // Header positions have no entry and so map to -1.
        if (indexMap != null && indexMap.get(position) != null) {
            mappedPosition = (int) indexMap.get(position);
        }
        return mappedPosition;
    }

    /**
     * Is the list currently in edit mode ?
     */
    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Is all available items are selected ?
     */
    public boolean isAllSelected() {
        // Compares sizes only, and an empty selection never counts as all selected.
        if (indexMap != null && selectedItems != null
                && selectedItems.size() > 0
                && indexMap.size() == selectedItems.size()) {
            return true;
        }
        return false;
    }

    /**
     * Set the list is edit mode or not
     */
    public void setEditMode(Boolean editMode) {
        this.editMode = editMode;
        // Leaving edit mode drops the selection, as the folder list does.
        if (this.editMode == false) { // Reset the selection
            selectedItems = new ArrayList();
        }
        this.notifyDataSetChanged();
    }

    // Holds the views of a list row
    class TicketViewHolder {
        // Content Views
        public TextView dateView;
        public TextView typeView;
        public TextView numberView;

        // Edit Mode Views
        public RelativeLayout editLayer;
        public ImageView selectIcon;
    }
}
