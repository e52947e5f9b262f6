/*
 * Shows one route's trips in an activity, from the route object passed in the intent as routeData,
 * along with its badge, description and remarks. onCreate reads the extras, gives the first trip
 * to LSNextTrainLRTripAdapter, and fills the header views from routeData, choosing English or
 * Chinese fields with AppUtils.isEnglish. The switch icon flips the expanded flag and moves the
 * adapter between the first and second trip. The action-bar icon opens LSNextTrainLRSearchDialog.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route.next_train_detail;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Size;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.response.LSNextTrainLRRoutesApiResponse;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.V3LSNextBusBannerBottomSheetDialogFragment;
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import actionbar.ActionBarItemBuilder;
import app.obmero.info.LSNextTrainLRTripAdapter;
import app.route.binding.AbstractRouteItemBinding;
import app.cyrania.LSNextTrainLRSearchDialog;
import app.transit.ui.LineResources;

public class LSNextTrainObmeRoInfoDetailPage extends LifeStyleBaseActivity {
    private AbstractRouteItemBinding binding;
    private LSNextTrainLRTripAdapter adapter;

    private LSNextTrainLRRoutesApiResponse.Route routeData = null;
    private boolean isSpecial = false;
    /**
     * False shows trip 0; true shows trip 1 when the route has exactly two trips.
     */
    private boolean expanded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        routeData = (LSNextTrainLRRoutesApiResponse.Route) getIntent().getSerializableExtra("routeData");
        isSpecial = getIntent().getBooleanExtra("isSpecial", false);
        binding = DataBindingUtil.setContentView(this, R.layout.next_train_lr_route_info_detail);
        binding.setLifecycleOwner(this);

        // The adapter starts with the first trip, or null when the route has no trips.
        adapter = new LSNextTrainLRTripAdapter(
                this,
                routeData.listTrip == null || routeData.listTrip.isEmpty() ? null : routeData.listTrip.get(0),
                routeData.routeNo,
                isSpecial);
        binding.obmeRoStationRecyclerView.setAdapter(adapter);

        // Hidden by default, so it stays hidden unless the routeData branch below turns it on.
        binding.llRouteRemark.setVisibility(View.GONE);
        if (null != routeData) {
            String routeNo = routeData.routeNo;
            // Special routes show their display code on the badge; the others show the route
            // number.
            String displayCode = isSpecial ? routeData.displayCode : routeNo;
            String remarks = AppUtils.isEnglish() ? routeData.routeRemarksEng2 : routeData.routeRemarksChi2;
            String routeRemarks = remarks == null ? "" : remarks;

            // The tappable remark row appears only for special routes whose remark text is
            // non-empty after a null becomes "".
            binding.llRouteRemark.setVisibility(isSpecial && !routeRemarks.isEmpty() ? View.VISIBLE : View.GONE);
            binding.tvRouteRemark.setText(routeRemarks);
            styleRouteBadge(binding.tvRouteNumber, displayCode, isSpecial);

            binding.routeLabel.setText(AppUtils.isEnglish() ? routeData.routeDescriptionEng : routeData.routeDescriptionChi);
            int oneWay = routeData.oneWay;
            // The switch icon appears only when oneWay is 0, and the spacer takes its place
            // whenever the icon is hidden.
            binding.ivSwitch.setVisibility(oneWay == 0 ? View.VISIBLE : View.GONE);
            binding.spaceView.setVisibility(binding.ivSwitch.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

            String routeRemarks1 = AppUtils.isEnglish() ? routeData.routeRemarksEng1 : routeData.routeRemarksChi1;
            routeRemarks1 = routeRemarks1 == null ? "" : routeRemarks1;
            binding.llRouteRemark1.setVisibility(!routeRemarks1.isEmpty() ? View.VISIBLE : View.GONE);
            // The HTML remark becomes plain text, and each double line break becomes a single one.
            String plain = Html.fromHtml(routeRemarks1, Html.FROM_HTML_MODE_LEGACY).toString().replace("\n\n", "\n");
            binding.routeRemark1.setText(plain);

            // The banner gets routeRemarks, the same text shown in tvRouteRemark.
            binding.llRouteRemark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    V3LSNextBusBannerBottomSheetDialogFragment banner = new V3LSNextBusBannerBottomSheetDialogFragment();
                    Bundle bannerBundle = new Bundle();
                    bannerBundle.putString("msg", routeRemarks);
                    banner.setArguments(bannerBundle);
                    banner.show(getSupportFragmentManager(), "LSNextTrainObmeRoInfoDetailPage");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        binding.ivSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trip count is 0 when routeData or its trip list is null or empty, and then the
                // tap changes nothing but tracking.
                int numOfTrips = 0;
                if (routeData != null && routeData.listTrip != null && !routeData.listTrip.isEmpty()) {
                    numOfTrips = routeData.listTrip.size();
                }
                if (numOfTrips > 0) {
                    LSNextTrainLRRoutesApiResponse.Trip trip = routeData.listTrip.get(0);
                    // For a two-trip route, the first tap sets expanded to true and shows trip 1,
                    // and the next tap shows trip 0 again. For a one-trip route the flag still
                    // flips but trip 0 stays.
                    expanded = !expanded;
                    // Toggle between the two directions of a two-way route
                    if (expanded && numOfTrips == 2) {
                        trip = routeData.listTrip.get(1);
                    }
                    adapter.setTrip(trip);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // 20 dp converted to pixels for this device, used as both sides of the square icon.
        int size = ScreenUtils.dpToPx(this, 20);
        binding.actionBar.addIconView(new ActionBarItemBuilder(R.drawable.v3_tip_white_icon)
                .onClick(v -> {
                    LSNextTrainLRSearchDialog lsNextTrainLRSearchDialog = new LSNextTrainLRSearchDialog(this);
                    lsNextTrainLRSearchDialog.show();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                })
                .setIconSize(new Size(size, size))
                .contentDescription(getString(R.string.ls_next_train_LR_station_route_info_search_page_title)));

    }

    /**
     * Draws the route code as a white rounded badge with a 2 dp outline in the route's colour.
     */
    private void styleRouteBadge(TextView tv, String routeLabel, boolean isSpecial) {
        // The value is passed to getColor, so it is a colour resource id; for special routes it is
        // replaced by the special-line colour.
        int color = LineResources.lrlResultLineColorIgnoringCase(routeLabel);
        String code = routeLabel;

        if (isSpecial) {
            color = R.color.lrl_result_special_line;
            // Only the code "SPR" is replaced by the localized special label; other special codes
            // are shown as they are.
            if ("SPR".equals(routeLabel)) {
                code = getString(R.string.ls_next_train_LR_station_detail_special);
            }
        }

        tv.setText(code);
        GradientDrawable badgeDrawable = new GradientDrawable();
        badgeDrawable.setShape(GradientDrawable.RECTANGLE);
        badgeDrawable.setCornerRadius(30f);
        badgeDrawable.setColor(getColor(R.color.white));
        badgeDrawable.setStroke(ScreenUtils.dpToPx(this, 2), getColor(color));
        tv.setBackground(badgeDrawable);
    }

    /**
     * These lifecycle overrides only call the superclass.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
