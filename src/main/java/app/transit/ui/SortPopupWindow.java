/*
 * Shows a dropdown of four sort choices anchored to a view, with a check mark on the option passed
 * in. The constructor stores its arguments and builds the popup at once, so show or showAtOffset
 * can be called straight away. Each row click reports its option to the listener and then closes
 * the popup.
 */
package app.transit.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.v3.utils.DisplayExtensionsKt;
import com.fenbetec.mtrmobile.v3.utils.PopupUtils;

import views.ViewUtils;

public class SortPopupWindow {

    private final Context context;
    private PopupWindow popupWindow;
    private final View anchor;
    private final SortPopupWindow.OnSortSelectedListener listener;
    /**
     * Fixed at construction: it only decides which check mark is shown and is not updated when a
     * row is tapped.
     */
    private final AppUtils.SortOption sortType;

    public interface OnSortSelectedListener {
        void onSortChanged(AppUtils.SortOption sort);
    }

    public SortPopupWindow(Context ctx, View anchor, SortPopupWindow.OnSortSelectedListener listener, AppUtils.SortOption sortOrder) {
        super();
        this.context = ctx;
        this.anchor = anchor;
        this.listener = listener;
        this.sortType = sortOrder;
        initPopup();
    }

    @SuppressLint("MissingInflatedId")
    private void initPopup() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the root's layout params from the XML are dropped and the
        // popup's WRAP_CONTENT size applies.
        View popupView = inflater.inflate(R.layout.v3_malls_popup_window_layout, null);

        // layoutSortHigh holds the recommend row, layoutSortLow the ascending-points row and
        // layoutSortHigh2Low the descending-points row.
        LinearLayout layoutSortHigh = popupView.findViewById(R.id.sort_by_recommend);
        LinearLayout layoutSortLow = popupView.findViewById(R.id.sort_by_point_asc);
        LinearLayout layoutSortHigh2Low = popupView.findViewById(R.id.sort_by_point_desc);
        LinearLayout sortEndSoon =  popupView.findViewById(R.id.sort_by_end_soon);
        ImageView sortByRecommendSelect = popupView.findViewById(R.id.sort_by_recommend_select);
        ImageView sortByPointAscSelect = popupView.findViewById(R.id.sort_by_point_asce_select);
        ImageView sortByPointDescSelect = popupView.findViewById(R.id.sort_by_point_desc_select);
        ImageView sortByEndSoonSelect = popupView.findViewById(R.id.sort_by_end_soon_select);

        ViewUtils.setClickListener(layoutSortHigh, this::onRecommendClick);
        ViewUtils.setClickListener(layoutSortLow, this::onLowToHighClick);
        ViewUtils.setClickListener(layoutSortHigh2Low, this::onHighToLowClick);
        ViewUtils.setClickListener(sortEndSoon, this::onEndSoonClick);

        // Exactly one check mark is made visible, and INVISIBLE keeps the space of each hidden
        // mark. If sortType matches none of the four, for example null, every mark keeps its
        // layout default.
        if (sortType == AppUtils.SortOption.kRecommend) {
            sortByRecommendSelect.setVisibility(View.VISIBLE);
            sortByPointAscSelect.setVisibility(View.INVISIBLE);
            sortByPointDescSelect.setVisibility(View.INVISIBLE);
            sortByEndSoonSelect.setVisibility(View.INVISIBLE);
        } else if (sortType == AppUtils.SortOption.kLowToHigh) {
            sortByRecommendSelect.setVisibility(View.INVISIBLE);
            sortByPointAscSelect.setVisibility(View.VISIBLE);
            sortByPointDescSelect.setVisibility(View.INVISIBLE);
            sortByEndSoonSelect.setVisibility(View.INVISIBLE);
        } else if (sortType == AppUtils.SortOption.kHighToLow) {
            sortByRecommendSelect.setVisibility(View.INVISIBLE);
            sortByPointAscSelect.setVisibility(View.INVISIBLE);
            sortByPointDescSelect.setVisibility(View.VISIBLE);
            sortByEndSoonSelect.setVisibility(View.INVISIBLE);
        } else if ( sortType == AppUtils.SortOption.kEndSoon) {
            sortByRecommendSelect.setVisibility(View.INVISIBLE);
            sortByPointAscSelect.setVisibility(View.INVISIBLE);
            sortByPointDescSelect.setVisibility(View.INVISIBLE);
            sortByEndSoonSelect.setVisibility(View.VISIBLE);
        }


        // Passing true makes the window focusable, so it takes key events and a back press or an
        // outside tap closes it. The transparent background lets outside touches dismiss it on
        // older platform versions too.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // Background transparent
    }

    public void dismiss() {
        // The guard makes a second call, or a call before the popup is shown, do nothing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void onRecommendClick(View view) {
        // The listener runs before the popup closes, so it sees the window still showing.
        this.listener.onSortChanged(AppUtils.SortOption.kRecommend);
        dismiss();
    }

    private void onLowToHighClick(View view) {
        this.listener.onSortChanged(AppUtils.SortOption.kLowToHigh);
        dismiss();
    }

    private void onHighToLowClick(View view) {
        this.listener.onSortChanged(AppUtils.SortOption.kHighToLow);
        dismiss();
    }

    private void onEndSoonClick(View view) {
        this.listener.onSortChanged(AppUtils.SortOption.kEndSoon);
        dismiss();
    }

    public void show() {
        // Uses a 5dp vertical offset; both show paths also fix the horizontal offset at 5dp.
        showAtOffset(DisplayExtensionsKt.dpToPx(context, 5));
    }

    public void showAtOffset(int yOffset) {
        PopupUtils.show(popupWindow, anchor, DisplayExtensionsKt.dpToPx(context, 5), yOffset);
    }

}
