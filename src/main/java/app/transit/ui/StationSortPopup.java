/*
 * Popup menu, anchored to a view, for choosing a station sort order. The constructor builds the
 * window at once: it inflates the layout, marks the current sort with a selector icon, hides the
 * area option when asked, and schedules a pass that sets the three labels to one size. A tap on an
 * option reports a SortMethod to the listener and closes the popup. showPopup and dismissPopup
 * open and close it.
 */
package app.transit.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.v3.utils.DisplayExtensionsKt;
import com.fenbetec.mtrmobile.v3.utils.PopupUtils;

import util.ViewUtils;

public class StationSortPopup {
    private final Context context;
    private final View anchorView;
    /**
     * lineText, sortByAlphaText and sortByAreaText are the labels whose sizes alignTextSizes makes
     * equal.
     */
    private TextView lineText;
    private TextView sortByAlphaText, sortByAreaText;
    private PopupWindow popupWindow;
    private final StationSortPopup.SortSelectionListener sortListener;
    /**
     * When true, the area row and its divider are hidden.
     */
    private final boolean areaSortHidden;
    /**
     * The sort that is active when the popup is built; it only chooses which selector icon shows.
     */
    private final AppUtils.SortMethod sortType;

    public StationSortPopup(Context context, View anchorView, StationSortPopup.SortSelectionListener sortListener, boolean areaSortHidden, AppUtils.SortMethod sortType) {
        this.context = context;
        this.anchorView = anchorView;
        this.sortListener = sortListener;
        this.areaSortHidden = areaSortHidden;
        this.sortType = sortType;
        createPopup();
    }

    @SuppressLint("MissingInflatedId")
    private void createPopup() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.v3_station_popup_window_layout, null);

        lineText = popupView.findViewById(R.ViewIds.line_text);
        sortByAlphaText = popupView.findViewById(R.ViewIds.sort_by_alpha_text);
        sortByAreaText = popupView.findViewById(R.ViewIds.sort_by_area_tv);

        // Posted rather than run directly, so the sizes are read and applied later through the
        // view's message queue.
        scheduleAlignTextSizes();

        LinearLayout sortByRoute = popupView.findViewById(R.ViewIds.sort_by_route);
        LinearLayout sortByArea = popupView.findViewById(R.ViewIds.sort_by_area);
        LinearLayout sortByLine = popupView.findViewById(R.ViewIds.sort_by_line);

        ImageView routeSelector = popupView.findViewById(R.ViewIds.sort_by_route_select);
        ImageView areaSelector = popupView.findViewById(R.ViewIds.sort_by_area_select);
        ImageView lineSelector = popupView.findViewById(R.ViewIds.sort_by_line_select);

        View divider = popupView.findViewById(R.ViewIds.line2);

        // Set click listeners for each option
        ViewUtils.setClickListener(sortByRoute, this::onRouteSortClicked);
        // The sort_by_line row reports kAlphabetic, not a line sort; kLine comes from the
        // sort_by_route row.
        ViewUtils.setClickListener(sortByArea, this::onAreaSortClicked);
        ViewUtils.setClickListener(sortByLine, this::onAlphabeticSortClicked);



        if(areaSortHidden){
            sortByArea.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        // Exactly one selector is VISIBLE and the others are INVISIBLE, so the rows keep their
        // width. kLine marks the route row, kLrZone the area row, and any other value, including
        // null, the line row.
        if(sortType == AppUtils.SortMethod.kLine){
            routeSelector.setVisibility(View.VISIBLE);
            areaSelector.setVisibility(View.INVISIBLE);
            lineSelector.setVisibility(View.INVISIBLE);
        } else if (sortType == AppUtils.SortMethod.kLrZone){
            routeSelector.setVisibility(View.INVISIBLE);
            areaSelector.setVisibility(View.VISIBLE);
            lineSelector.setVisibility(View.INVISIBLE);
        } else {
            routeSelector.setVisibility(View.INVISIBLE);
            areaSelector.setVisibility(View.INVISIBLE);
            lineSelector.setVisibility(View.VISIBLE);
        }

        // Focusable wrap-content window with a transparent background, so only the inflated layout
        // is drawn.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


    }

    // Applies the smallest of the three label sizes to all of them
    private void alignTextSizes() {
        // Reads each label's current size in pixels and keeps the smallest; for example, 42, 39
        // and 45 give 39.
        float sizeLine = sortByAreaText.getTextSize();
        float sizeDepartureTime = lineText.getTextSize();
        float sizeAllModes = sortByAlphaText.getTextSize();

        float minSize = sizeLine;
        if (minSize > sizeDepartureTime) minSize = sizeDepartureTime;
        if (minSize > sizeAllModes) minSize = sizeAllModes;

        // Each size is applied in a further post, after the work already queued on that view.
        postTextSize(sortByAreaText, minSize);
        postTextSize(lineText, minSize);
        postTextSize(sortByAlphaText, minSize);

    }

    /**
     * Does nothing when the window is null or not showing, so both the option handlers and outside
     * callers can call it.
     */
    public void dismissPopup(){
        if(popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }

    /**
     * New texts can change the label sizes, so alignment is scheduled again.
     */
    public void updateLabels(){
        lineText.setText(context.getString(R.string.v3_sort_alphabetical));
        sortByAlphaText.setText(context.getString(R.string.v3_sort_by_exit));
        scheduleAlignTextSizes();
    }

    private void scheduleAlignTextSizes() {
        sortByAlphaText.post(this::alignTextSizes);
    }

    private void onRouteSortClicked(View v) {
        sortListener.onSortSelected(AppUtils.SortMethod.kLine);
        dismissPopup();
    }

    private void onAreaSortClicked(View v) {
        sortListener.onSortSelected(AppUtils.SortMethod.kLrZone);
        dismissPopup();

    }

    private void onAlphabeticSortClicked(View v) {
        sortListener.onSortSelected(AppUtils.SortMethod.kAlphabetic);
        dismissPopup();
    }

    /**
     * Converts pixels to dp and sets the size in dp, which gives back the same pixel size; for
     * example, 39px at density 3.0 becomes 13 dp and is drawn as 39px.
     */
    private void applyTextSize(TextView view, float maxSize) {
        float dp = pxToDp(maxSize);
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dp);
    }

    /**
     * Divides by density. For example, 42px at density 3.0 gives 14 dp.
     */
    private float pxToDp(float px) {
        Resources r = context.getResources();
        return px / r.getDisplayMetrics().density;
    }

    private void postTextSize(final TextView view, final float maxSize) {
        view.post(() -> applyTextSize(view, maxSize));
    }

    public void showPopup() {
        int offsetPx = DisplayExtensionsKt.dpToPx(context, 5); // convert 5dp to px
        showPopupAt(offsetPx);
    }

    /**
     * Passes a fixed 5dp value together with the caller's offset; showPopup uses 5dp for both.
     */
    public void showPopupAt(int offsetPx) {
        PopupUtils.show(popupWindow, anchorView, DisplayExtensionsKt.dpToPx(context, 5), offsetPx);
    }

    public interface SortSelectionListener {
        void onSortSelected(AppUtils.SortMethod sortMethod);
    }
}
