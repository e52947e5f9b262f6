/*
 * Shows one station car park promotion. A parcelable promotion from the intent is shown directly.
 * Otherwise the promotion is loaded by promotion_uid through CmsApi, and the first entry of the
 * result is shown. loadPromotion sets the source of promotionRequest, and promotionList maps each
 * resource into its list of entries. The description is rendered with tappable links.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route.carpark;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSLinkMovementMethod;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSSpannableStringGenerator;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarparkPromotion;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSStationCarparkPromotionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.ResultLiveData;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.binding8.StationCarparkPromotionBinding;

import app.cms.mapper.ResourceMapper;

import java.util.ArrayList;
import java.util.List;

public class LSStationCarparkPromotionDetailActivity extends LifeStyleBaseActivity {

    /**
     * Becomes the holder of the CMS request once loadPromotion hands it a source.
     */
    public final ResourceMapper promotionRequest = new ResourceMapper();
    /**
     * Maps each resource into its entries list, or into an empty list when the resource or its
     * data is null.
     */
    public final LiveData promotionList = Transformations.map(promotionRequest, r -> extractEntries((Resource2) r));

    private StationCarparkPromotionBinding binding;
    private StationCarparkPromotion promotion;
    private String promotionUid;

    /**
     * Returns an empty list rather than null, so the observer only has to check the size.
     */
    private static List extractEntries(Resource2 resource) {
        return resource != null && resource.data != null ?
                ((LSCMSStationCarparkPromotionResponse) resource.data).getEntries() : new ArrayList(0);
    }

    private static void trackClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Builds a spannable from the description and link_configs, and each link tap is tracked.
     * LSLinkMovementMethod is set so that the links respond to taps.
     */
    private void showPromotion(StationCarparkPromotion promotion) {
        binding.setPromotion(promotion);
        SpannableString description = LSSpannableStringGenerator.getSpan(
                this,
                promotion.description,
                promotion.link_configs,
                "",
                v -> trackClick(v));

        binding.titleText.setText(description);
        binding.titleText.setMovementMethod(LSLinkMovementMethod.getInstance());
    }

    private void init() {
        binding.exitInfoActionbar.titleText.setText(getString(R.string.v3_carpark_promotion_detail_title));

        binding.exitInfoActionbar.image.setVisibility(View.GONE);
        binding.exitInfoActionbar.exitInfoActionbar.setVisibility(View.GONE);
        binding.exitInfoActionbar.footerButton.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // A promotion passed in the intent takes priority, and the uid is used only when there is
        // none. When there is neither, only the action bar is set up.
        if (promotion != null) {
            showPromotion(promotion);
        } else if (!TextUtils.isEmpty(promotionUid)) {
            loadPromotion(promotionUid);
            promotionList.observe(this, result -> {
                List<StationCarparkPromotion> promotion = (List<StationCarparkPromotion>) result;
                // A null or empty result leaves the content unfilled. With several entries, only
                // the first is shown.
                if (promotion != null && promotion.size() > 0) {
                    showPromotion(promotion.get(0));
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_lsstation_carpark_promotion_detail1);
        binding.setLifecycleOwner(this);

        // Both extras are read before init, because init chooses its path from them.
        promotion = getIntent().getParcelableExtra("StationCarparkPromotion");
        promotionUid = getIntent().getStringExtra("promotion_uid");
        init();
    }

    /**
     * Fetches by uid through getMtrMallByUid and makes that result the source of promotionRequest,
     * which feeds promotionList.
     */
    public void loadPromotion(String promotionId) {
        ResultLiveData<LSCMSStationCarparkPromotionResponse> result = CmsApi.getInstance().getMtrMallByUid(promotionId);

        promotionRequest.setSource(result);
    }
}
