/*
 * Shows one station car park: its live space count, regular charges and offers, special offers,
 * service counters, and map, terms and hotline actions. onCreate reads the car park uid from the
 * Intent and asks the view model for availability. It also asks for settings unless the Intent
 * already carries a refresh interval. The observers registered in setListener feed bindDetail and
 * bindAvailability, and bindDetail stores the carpark code that later detail requests use.
 * Pull-to-refresh and a Handler timer both run loadDetail, which cancels the pending timer;
 * finishRefresh, reached from an availability callback, re-enables pulling and re-arms the timer,
 * and onPause/onResume stop and restart it.
 */
package com.fenbetec.mtrmobile.stationCarPark.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import databinding.StationCarparkDetailBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource3;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.ui.PullToRefreshHeader;
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui.LSCopiesActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.Charge;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.Offer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarparkDetail;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallCarParkAvailabilityResponse;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import com.fenbetec.mtrmobile.v3.utils.imageloader.ImageLoader2;

import viewmodel.StationCarparkDetailViewModel;

import in.srain.cube.views.ptr.PtrHandler;

import utilV2.Logger;

public class LSStationCarparkDetailActivity extends LifeStyleBaseActivity {

    private static final String TAG = "LSStationCarparkDetailActivity";

    private StationCarparkDetailViewModel viewModel;
    private StationCarparkDetailBinding binding;

    /**
     * carparkUid keys the availability request; carparkCode stays null until bindDetail copies it
     * from the loaded detail, and both loadDetail and bindDetail pass it to requestDetail.
     */
    private String carparkUid;
    private String carparkCode;

    private PullToRefreshHeader refreshHeader;
    /**
     * False while a pull-triggered load is running, so checkCanDoRefresh refuses a second pull
     * until finishRefresh sets it back to true.
     */
    private boolean canRefresh = true;

    /**
     * Auto-refresh period in milliseconds; startAutoRefresh ignores values of 0 or less. Starting
     * at -1 marks it as unknown, so a first settings result of 0 still counts as a change in the
     * settings observer.
     */
    private long refreshInterval = -1;

    /**
     * Created while the activity is constructed on the main thread, so refreshRunnable runs on the
     * UI thread.
     */
    private final Handler handler = new Handler();

    /**
     * The same instance is posted and removed, which lets removeCallbacks in stopAutoRefresh
     * cancel the pending run.
     */
    private final Runnable refreshRunnable = () -> loadDetail();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = ViewModelProviders.of(this).get(StationCarparkDetailViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lsstation_carpark_detail);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        carparkUid = getIntent().getStringExtra("carpark_uid");

        // A caller-supplied interval is passed straight to postDelayed as milliseconds, and no
        // settings are requested. Otherwise refreshInterval stays -1 until the settings observer
        // sets it.
        if (getIntent().hasExtra("auto_refresh_time")) {
            refreshInterval = getIntent().getLongExtra("auto_refresh_time", 0);
        } else {
            viewModel.requestSettings();
        }

        refreshHeader = new PullToRefreshHeader(this);
        refreshHeader.refreshLastUpdateTime();
        binding.refreshLayout.setHeaderView(refreshHeader);
        binding.refreshLayout.disableWhenHorizontalMove(true);

        binding.refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Blocks further pulls until finishRefresh runs.
                canRefresh = false;
                loadDetail();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull only refreshes when the scroll view is at its top, so dragging down
                // inside scrolled content scrolls it instead.
                if (binding.scrollView.getScrollY() > 0) {
                    return false;
                }
                return canRefresh;
            }
        });

        setListener();
        viewModel.requestAvailability(carparkUid);
    }

    private void setListener() {
        // Takes refresh_time from the first settings entry and converts it from seconds to
        // milliseconds, e.g. 30 becomes 30000. Missing or empty entries give 0, which turns the
        // timer off. A post is made only when the value changes, so an identical repeated setting
        // adds no extra post.
        viewModel.settingsResource.observeResource(this, worker -> {
            long refreshTime = 0l;
            if (worker.data != null && worker.data.getEntries() != null && worker.data.getEntries().size() > 0) {
                refreshTime = worker.data.getEntries().get(0).refresh_time * 1000L;
            }
            if (refreshInterval != refreshTime) {
                refreshInterval = refreshTime;
                if (refreshInterval > 0) {
                    handler.postDelayed(refreshRunnable, refreshTime);
                }
            }
        });

        viewModel.detailLiveData.observe(this, detail -> bindDetail(detail));

        viewModel.availabilityResource.observeResource(this, worker -> bindAvailability(worker));
    }

    /**
     * Reached from the observer added in loadDetail; the resource contents are not inspected, and
     * any delivery ends the refresh.
     */
    private void onCarparkResourceLoaded(Resource3 worker) {
        finishRefresh();
    }

    /**
     * Re-enables pulling, stamps the header's last update time, collapses the header and re-arms
     * the timer that loadDetail cancelled.
     */
    private void finishRefresh() {
        canRefresh = true;

        if (binding.refreshLayout != null) {
            refreshHeader.refreshLastUpdateTime();
            binding.refreshLayout.refreshComplete();
        }

        startAutoRefresh();
    }

    /**
     * Hides the view for null or empty text and never makes it visible again, so the view stays
     * gone.
     */
    private void setTextOrHide(TextView textView, String text) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Appends one inflated row per charge to chargesContainer. The row is inflated with a null
     * parent, so it gets its layout params only when addView adds it.
     */
    private void addChargeViews(List<Charge> source) {

        View view;
        TextView titleTextView;
        TextView rateTextView;
        TextView unitTextView;

        for (Charge item : source) {
            view = (ConstraintLayout) LayoutInflater.from(this).inflate(R.layout.item_station_carpark_chage, null, false);

            titleTextView = view.findViewById(R.id.tvTitle);
            rateTextView = view.findViewById(R.id.tvRate);
            unitTextView = view.findViewById(R.id.tvUnit);

            setTextOrHide(titleTextView, item.title);
            setTextOrHide(rateTextView, item.rate);
            setTextOrHide(unitTextView, item.unit);

            binding.chargesContainer.addView(view);
        }
    }

    /**
     * Builds one fare card per non-null offer into parent; bindDetail passes showIcon as true only
     * for special offers. Subtitle rows and their divider are revealed only when the offer has
     * subtitles. Cards whose first terms entry is non-null open those terms on tap.
     */
    private void addOfferViews(LinearLayout parent, List<Offer> source, boolean showIcon) {

        LinearLayout itemView, subtitleContainer;
        View lineView;

        TextView titleTextView;
        TextView paymentMethodTextView;

        TextView subtitleTextView;
        TextView availableTextView;
        TextView rateTextView;
        TextView unitTextView;

        ConstraintLayout subitemView;

        for (Offer item : source) {
            if (item == null) {
                continue;
            }

            itemView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.view_station_carpark_fare_item, null, false);

            if (showIcon) {
                ImageView iconImageView = itemView.findViewById(R.id.ivIcon);

                // The icon appears only with showIcon and a non-empty url; otherwise ivIcon keeps
                // the visibility set in its layout.
                if (item.icon != null && !TextUtils.isEmpty(item.icon.url)) {
                    String url = item.icon.url;
                    if (!TextUtils.isEmpty(url)) {
                        iconImageView.setVisibility(View.VISIBLE);
                        ImageLoader2.createRequest(url).into(iconImageView);
                    }
                }
            }

            titleTextView = itemView.findViewById(R.id.tvTitle);
            paymentMethodTextView = itemView.findViewById(R.id.tvPaymentMethod);

            setTextOrHide(titleTextView, item.title);
            setTextOrHide(paymentMethodTextView, item.payment_method);

            if (item.subtitle != null && item.subtitle.size() > 0) {
                subtitleContainer = itemView.findViewById(R.id.ll_subtitle);
                subtitleContainer.setVisibility(View.VISIBLE);

                lineView = itemView.findViewById(R.id.vSubTitleLine);
                lineView.setVisibility(View.VISIBLE);

                for (Offer.Subtitle subtitle : item.subtitle) {

                    subitemView = (ConstraintLayout) LayoutInflater.from(this).inflate(R.layout.view_station_carpark_fare_subtitle_item, null, false);

                    subtitleTextView = subitemView.findViewById(R.id.tvSubtitle);
                    availableTextView = subitemView.findViewById(R.id.tvAvailable);
                    rateTextView = subitemView.findViewById(R.id.tvRate);
                    unitTextView = subitemView.findViewById(R.id.tvUnit);

                    setTextOrHide(subtitleTextView, subtitle.title);
                    setTextOrHide(availableTextView, subtitle.available);
                    setTextOrHide(rateTextView, subtitle.rate);
                    setTextOrHide(unitTextView, subtitle.unit);

                    subtitleContainer.addView(subitemView);
                }
            }

            parent.addView(itemView);

            // The params are read after parent.addView because the card was inflated without a
            // parent and only gets LinearLayout params once it is added; the 16 dp bottom margin
            // spaces the cards apart.
            LinearLayout.LayoutParams itemParams = (LinearLayout.LayoutParams) itemView.getLayoutParams();
            itemParams.bottomMargin = AppUtils.dpToPx(16);

            if (item.tnc != null && item.tnc.size() > 0 && item.tnc.get(0) != null) {
                itemView.setOnClickListener(v -> {
                    openTermsAndConditions(item, v);
                });
            }
        }
    }

    /**
     * Opens LSCopiesActivity with only the first terms entry of the offer; addOfferViews attaches
     * this handler only when that entry is non-null. The click is tracked after the launch.
     */
    private void openTermsAndConditions(Offer offer, View view) {
        Intent intent = new Intent(this, LSCopiesActivity.class);
        intent.putExtra("KEY_TITLE", getString(R.string.ls_terms_and_conditions));
        intent.putExtra("KEY_OFFER_TNC", offer.tnc.get(0));
        startActivity(intent);

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Starts driving directions only when map info exists; the click is tracked in either case.
     */
    private void openMap(StationCarparkDetail carparkDetail, View view) {
        if (carparkDetail.google_map_info != null) {
            AppUtils.openGoogleMapDriving(this, carparkDetail.google_map_info.getLatLongForGMap());
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The chained checks make sure the first regular charge terms entry exists before it is passed
     * on; the click is tracked even when nothing opens.
     */
    private void openRegularChargeTnc(StationCarparkDetail carparkDetail, View view) {
        if (carparkDetail.regular_charge != null
                && carparkDetail.regular_charge.term_and_condition != null
                && carparkDetail.regular_charge.term_and_condition.size() > 0
                && carparkDetail.regular_charge.term_and_condition.get(0) != null) {
            Intent intent = new Intent(this, LSCopiesActivity.class);
            intent.putExtra("KEY_TITLE", getString(R.string.ls_terms_and_conditions));
            intent.putExtra("KEY_OFFER_TNC", carparkDetail.regular_charge.term_and_condition.get(0));
            startActivity(intent);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Positive button handler: hands the hotline number to the inherited checkPermissionCallPhone,
     * then records the dialog click.
     */
    private void callHotlineConfirmed(StationCarparkDetail carparkDetail, DialogInterface dialog, int id) {
        checkPermissionCallPhone(carparkDetail.service_counter.hotline);

        SensorsDataAutoTrackHelper.trackDialog(dialog, id);
    }

    /**
     * The confirmation dialog appears only when a hotline number is present; the tap is tracked
     * either way.
     */
    private void showCallDialog(StationCarparkDetail carparkDetail, View view) {
        if (!TextUtils.isEmpty(carparkDetail.service_counter.hotline)) {
            AlertDialog callDialog = new AlertDialog.Builder(this)
                    .setMessage(String.format(this.getString(R.string.shop_call_phone_number), carparkDetail.service_counter.hotline))
                    .setPositiveButton(R.string.MD_Call_Dialog_OK, (dialog, id) -> {
                        callHotlineConfirmed(carparkDetail, dialog, id);
                    })
                    .setNegativeButton(R.string.MD_Call_Dialog_Cancel, null)
                    .create();
            callDialog.show();

            // getButton is called after show() because AlertDialog creates its buttons only when
            // the dialog is shown. setAllCaps(false) keeps the labels in their given case.
            callDialog.getButton(DialogInterface.BUTTON_POSITIVE).setAllCaps(false);
            callDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * A null detail is ignored. Each section is made visible only when its list has content, and
     * new views are appended to the existing containers.
     */
    private void bindDetail(StationCarparkDetail detail) {
        if (detail == null) {
            return;
        }

        final StationCarparkDetail carparkDetail = detail;

        // Without a regular_charge, both the charges and the regular offers are null and those
        // sections are skipped.
        final List<Charge> charges = carparkDetail.regular_charge != null ? carparkDetail.regular_charge.charge : null;
        final List<Offer> offers = carparkDetail.regular_charge != null ? carparkDetail.regular_charge.offer : null;

        final List<Offer> specialOffers = carparkDetail.special_offer;
        final List<StationCarparkDetail.ServiceCounter.Location> locations = carparkDetail.service_counter != null ? carparkDetail.service_counter.locations : null;

        if (charges != null) {
            addChargeViews(charges);
        }

        if (offers != null && offers.size() > 0) {
            binding.regularOffersHeader.setVisibility(View.VISIBLE);
            addOfferViews(binding.regularOffersContainer, offers, false);
        }

        if (specialOffers != null && specialOffers.size() > 0) {
            binding.specialOffersSection.setVisibility(View.VISIBLE);
            binding.specialOffersHeader.setVisibility(View.VISIBLE);
            addOfferViews(binding.specialOffersContainer, specialOffers, true);
        }

        if (locations != null && locations.size() > 0) {
            LinearLayout.LayoutParams itemParams;

            TextView counterTextView;
            for (StationCarparkDetail.ServiceCounter.Location item : locations) {

                // Counters with empty text are skipped.
                if (TextUtils.isEmpty(item.counter)) {
                    continue;
                }

                // Each counter label is built in code: black, 14 dp, at most two lines, and
                // ellipsized at the end.
                counterTextView = new TextView(this);
                counterTextView.setMaxLines(2);
                counterTextView.setEllipsize(TextUtils.TruncateAt.END);
                counterTextView.setTextColor(this.getColor(R.color.black));
                counterTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
                counterTextView.setText(item.counter);

                binding.serviceCounterContainer.addView(counterTextView);

                // indexOf gives the position of the first equal element, so every counter except
                // the list's first gets a 16 dp top margin. If the first location is skipped as
                // empty, the first counter shown still gets that margin. The params exist only
                // after addView.
                if (locations.indexOf(item) != 0) {
                    itemParams = (LinearLayout.LayoutParams) counterTextView.getLayoutParams();
                    itemParams.setMargins(0, AppUtils.dpToPx(16), 0, 0);
                }
            }
        }

        // The listeners capture this detail object, and each bind replaces them, so taps act on
        // the most recently bound detail.
        binding.carparkInfo.iconImage.setOnClickListener(v -> openMap(carparkDetail, v));
        binding.regularTncButton.setOnClickListener(v -> openRegularChargeTnc(carparkDetail, v));
        binding.callButton.setOnClickListener(v -> showCallDialog(carparkDetail, v));

        // The code is kept for loadDetail, and detail is then requested for it.
        carparkCode = carparkDetail.carpark_code;
        viewModel.requestDetail(carparkCode);
    }

    private void bindAvailability(Resource3<LSCMSMTRMallCarParkAvailabilityResponse> worker) {

        // && binds tighter than ||, so the last clause means a successful response with no
        // entries. A null resource, LOADING, or that empty success all show the grey carpark_empty
        // text.
        if (worker == null || worker.status == Resource3.ResourceStatus.LOADING || worker.status == Resource3.ResourceStatus.SUCCESS && (worker.data == null || worker.data.getEntries() == null || worker.data.getEntries().size() <= 0)) {
            binding.carparkInfo.availabilityText.setTextColor(this.getColor(R.color.gray6f));
            binding.carparkInfo.availabilityText.setText(this.getText(R.string.carpark_empty));
            return;
        }

        // Any remaining non-success status, such as an error, gets the same grey text.
        if (worker.status != Resource3.ResourceStatus.SUCCESS) {
            binding.carparkInfo.availabilityText.setTextColor(this.getColor(R.color.gray6f));
            binding.carparkInfo.availabilityText.setText(this.getText(R.string.carpark_empty));
            return;
        }

        // Only the first entry is read.
        LSCMSMTRMallCarParkAvailabilityResponse.Entries availability = worker.data.getEntries().get(0);

        if (availability != null) {
            // If the entry's formatted string equals carpark_empty, it is shown in grey. Otherwise
            // carpark_availability must be an integer string: 0 shows a red "0", and any other
            // number shows the raw value in green, e.g. "12" is shown as 12.
            if (availability.getCarparkAvailabilityString(this).contentEquals(this.getText(R.string.carpark_empty))) {
                binding.carparkInfo.availabilityText.setTextColor(this.getColor(R.color.gray6f));
                binding.carparkInfo.availabilityText.setText(this.getText(R.string.carpark_empty));
            } else {
                if (Integer.parseInt(availability.carpark_availability) == 0) {
                    binding.carparkInfo.availabilityText.setTextColor(this.getColor(R.color.red_b1));
                    binding.carparkInfo.availabilityText.setText(String.valueOf(0));
                } else {
                    binding.carparkInfo.availabilityText.setTextColor(Color.parseColor("#54a300"));
                    binding.carparkInfo.availabilityText.setText(String.valueOf(availability.carpark_availability));
                }
            }
        } else {
            binding.carparkInfo.availabilityText.setTextColor(this.getColor(R.color.gray6f));
            binding.carparkInfo.availabilityText.setText(this.getText(R.string.carpark_empty));
        }
    }

    /**
     * Cancels the pending timer first, so the timer cannot run while a pull-triggered load is
     * under way. It then requests detail for carparkCode and hooks availabilityResource so that
     * finishRefresh ends the refresh.
     */
    private void loadDetail() {
        stopAutoRefresh();

        viewModel.requestDetail(carparkCode);
        viewModel.availabilityResource.observeResource(this, worker -> onCarparkResourceLoaded(worker));
    }

    /**
     * Posts a single delayed run only when the interval is positive; any exception from the post
     * is logged.
     */
    public void startAutoRefresh() {
        if (refreshInterval > 0) {
            try {
                handler.postDelayed(refreshRunnable, refreshInterval);
            } catch (Exception e) {
                Logger.error(TAG, "Error: ", e);
            }
        }
    }

    /**
     * Removes every pending post of refreshRunnable.
     */
    public void stopAutoRefresh() {
        try {
            handler.removeCallbacks(refreshRunnable);
        } catch (Exception e) {
            Logger.error(TAG, "Error: ", e);
        }
    }

    /**
     * Stops the timer while the activity is not in the foreground; onResume re-arms it with the
     * current interval.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopAutoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        startAutoRefresh();
    }
}
