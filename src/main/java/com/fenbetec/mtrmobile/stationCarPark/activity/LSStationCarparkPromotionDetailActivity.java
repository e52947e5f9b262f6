/*
 * Shows one station car park promotion, taken from a Parcelable Intent extra or, when none is
 * given, fetched by uid. A fetch puts the CmsResult into resourceSource, promotions maps it to the
 * entry list, and the observer set in init shows the first entry. showPromotion binds it to the
 * layout and turns its description into linked text.
 */
package com.fenbetec.mtrmobile.stationCarPark.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.databinding.DataBindingUtil;

import databinding.StationCarparkPromotionDetailBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource3;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSLinkMovementMethod;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSSpannableStringGenerator;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarparkPromotion;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSStationCarparkPromotionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApiManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import livedata.MutableResourceSource;

import java.util.ArrayList;
import java.util.List;

public class LSStationCarparkPromotionDetailActivity extends LifeStyleBaseActivity {

    private StationCarparkPromotionDetailBinding binding;

    private StationCarparkPromotion promotion;
    private String promotionUid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_lsstation_carpark_promotion_detail);
        binding.setLifecycleOwner(this);

        promotion = getIntent().getParcelableExtra("StationCarparkPromotion");
        promotionUid = getIntent().getStringExtra("promotion_uid");

        init();
    }

    private void init() {
        // A Parcelable promotion takes priority. The uid is used only when there is none and the
        // uid is non-empty; with neither, nothing is shown.
        if (promotion != null) {
            showPromotion(promotion);
        } else if (!TextUtils.isEmpty(promotionUid)) {
            requestPromotion(promotionUid);
            // Observing after the request still gets the result, because LiveData hands its latest
            // value to a newly active observer.
            promotions.observe(this, p -> {
                onPromotionsLoaded(p);
            });
        }
    }

    /**
     * A null or empty list shows nothing; only the first promotion is used.
     */
    private void onPromotionsLoaded(List<StationCarparkPromotion> promotion) {
        if (promotion != null) {
            if (promotion.size() > 0) {
                showPromotion(promotion.get(0));
            }
        }
    }

    /**
     * Must stay declared above promotions: instance fields are initialised in order, and the
     * initializer of promotions reads resourceSource.
     */
    public final MutableResourceSource<LSCMSStationCarparkPromotionResponse> resourceSource = new MutableResourceSource<>();

    /**
     * Returns an empty list when the resource or its data is missing. getEntries itself may still
     * return null, which onPromotionsLoaded tolerates.
     */
    private static List<StationCarparkPromotion> extractPromotions(Resource3<LSCMSStationCarparkPromotionResponse> worker) {
        if (worker != null && worker.data != null) {
            return worker.data.getEntries();
        }
        return new ArrayList<>(0);
    }

    /**
     * Transformations.map reruns extractPromotions on each resourceSource change while promotions
     * has an active observer.
     */
    public final LiveData<List<StationCarparkPromotion>> promotions = Transformations.map(resourceSource, LSStationCarparkPromotionDetailActivity::extractPromotions);

    private static void trackViewClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void showPromotion(StationCarparkPromotion p) {
        binding.setPromotion(p);

        // Taps on links in the description are reported through trackViewClick.
        SpannableString descriptionSpannableString = LSSpannableStringGenerator.getSpan(this, p.description, p.link_configs, "", LSStationCarparkPromotionDetailActivity::trackViewClick);

        binding.description.setText(descriptionSpannableString);
        // The movement method lets the TextView pass touches to the link spans.
        binding.description.setMovementMethod(LSLinkMovementMethod.getInstance());
    }

    public void requestPromotion(String uid) {
        CmsResult<LSCMSStationCarparkPromotionResponse> result = CmsApiManager.getInstance().requestStationCarparkPromotion(uid);
        resourceSource.setResult(result);
    }
}
