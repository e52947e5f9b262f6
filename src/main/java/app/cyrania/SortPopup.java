/*
 * Shows a popup with three sort choices and reports the chosen SortMethod to a SortListener. The
 * constructor builds the whole popup at once, including which choice shows its check mark. That
 * mark comes from the sortMode given at construction and is never updated. Each click notifies the
 * listener and then dismisses the popup. After layout, all three labels are shrunk to the smallest
 * of their sizes using posted tasks. refreshLabels reloads two label texts and runs that size sync
 * again.
 */
package app.cyrania;

import android.content.Context;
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
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.v3.utils.PopupUtils;
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class SortPopup {

    private final Context context;
    private final View anchor;
    private final SortListener listener;
    private final boolean compact;
    /**
     * Fixed for the life of the popup, so a new selection shows its check mark only in a newly
     * built SortPopup.
     */
    private final MtrUtils.SortMethod sortMode;

    private TextView alphaText;
    private TextView lineText;
    private TextView areaText;
    private PopupWindow popupWindow;

    public interface SortListener {
        void onSortSelected(MtrUtils.SortMethod method);
    }

    public SortPopup(Context context,
                     View anchor,
                     SortListener listener,
                     boolean compact,
                     MtrUtils.SortMethod sortMode) {
        this.context = context;
        this.anchor = anchor;
        this.listener = listener;
        this.compact = compact;
        this.sortMode = sortMode;
        buildPopup();
    }

    private void buildPopup() {
        View popupView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.v3_station_popup_window_layout, null);

        lineText = popupView.findViewById(R.id.line_text);
        alphaText = popupView.findViewById(R.id.sort_by_alpha_text);
        areaText = popupView.findViewById(R.id.sort_by_area_tv);
        // Posted rather than called directly, so the sizes are read on a later pass of the view's
        // message queue, not during construction.
        postTextSizeSync();

        LinearLayout routeOption = popupView.findViewById(R.id.sort_by_route);
        LinearLayout areaOption = popupView.findViewById(R.id.sort_by_area);
        LinearLayout lineOption = popupView.findViewById(R.id.sort_by_line);

        ImageView routeSelect = popupView.findViewById(R.id.sort_by_route_select);
        ImageView areaSelect = popupView.findViewById(R.id.sort_by_area_select);
        ImageView lineSelect = popupView.findViewById(R.id.sort_by_line_select);
        View line2 = popupView.findViewById(R.id.line2);

        routeOption.setOnClickListener(v -> onRouteClick(v));
        areaOption.setOnClickListener(v -> onAreaClick(v));
        // The row with id sort_by_line reports kAlphabetic, while the route row reports kLine.
        lineOption.setOnClickListener(v -> onAlphabeticClick(v));

        // Compact mode hides only the area row and its divider. areaText still takes part in the
        // size sync, so its size can still pull the other labels smaller.
        if (compact) {
            areaOption.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
        }

        // Any mode other than kLine and kLrZone, including null, falls through to the else branch
        // and checks the sort_by_line row.
        if (sortMode == MtrUtils.SortMethod.kLine) {
            routeSelect.setVisibility(View.VISIBLE);
            areaSelect.setVisibility(View.INVISIBLE);
            lineSelect.setVisibility(View.INVISIBLE);
        } else if (sortMode == MtrUtils.SortMethod.kLrZone) {
            routeSelect.setVisibility(View.INVISIBLE);
            areaSelect.setVisibility(View.VISIBLE);
            lineSelect.setVisibility(View.INVISIBLE);
        } else {
            routeSelect.setVisibility(View.INVISIBLE);
            areaSelect.setVisibility(View.INVISIBLE);
            lineSelect.setVisibility(View.VISIBLE);
        }

        // The popup is focusable, and its background is the fully transparent color 0.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
    }

    private void postTextSizeSync() {
        alphaText.post(this::syncTextSizes);
    }

    // Gives all three labels the smallest of their current text sizes
    private void syncTextSizes() {
        float areaSize = areaText.getTextSize();
        float lineSize = lineText.getTextSize();
        float sortSize = alphaText.getTextSize();
        float smallerSize = areaSize > lineSize ? lineSize : areaSize;
        if (smallerSize > sortSize) {
            smallerSize = sortSize;
        }
        // Each size is applied in its own posted task, one per label, after the minimum is
        // computed.
        postTextSize(areaText, smallerSize);
        postTextSize(lineText, smallerSize);
        postTextSize(alphaText, smallerSize);
    }

    private void onRouteClick(View v) {
        listener.onSortSelected(MtrUtils.SortMethod.kLine);
        dismissPopup();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onAreaClick(View v) {
        listener.onSortSelected(MtrUtils.SortMethod.kLrZone);
        dismissPopup();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onAlphabeticClick(View v) {
        listener.onSortSelected(MtrUtils.SortMethod.kAlphabetic);
        dismissPopup();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void postTextSize(TextView textView, float size) {
        textView.post(() -> applyTextSize(textView, size));
    }

    private void applyTextSize(TextView textView, float px) {
        // Example: 36px at density 3 gives 36 / 3 = 12, applied as 12 dp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, pxToDp(px));
    }

    private float pxToDp(float value) {
        return value / context.getResources().getDisplayMetrics().density;
    }

    public void dismissPopup() {
        // Does nothing if the popup is null or not showing, so it may be called more than once.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void showPopup() {
        // The default vertical offset is 5dp; the horizontal offset is 5dp in both show methods.
        showPopupAt(ScreenUtils.dpToPx(context, 5));
    }

    public void showPopupAt(int yOffset) {
        // Only yOffset is caller-controlled. The window, anchor and x offset are fixed at
        // construction.
        PopupUtils.show(popupWindow, anchor, ScreenUtils.dpToPx(context, 5), yOffset);
    }

    public void refreshLabels() {
        // The alphabetical string goes to lineText and the exit string to alphaText. areaText is
        // not reloaded.
        lineText.setText(context.getString(R.string.v3_sort_alphabetical));
        alphaText.setText(context.getString(R.string.v3_sort_by_exit));
        // Syncing again lets new text pick up the current smallest size, but it cannot enlarge
        // labels that have already shrunk.
        postTextSizeSync();
    }
}
