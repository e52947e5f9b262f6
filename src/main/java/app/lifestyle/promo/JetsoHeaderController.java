/*
 * Builds the offers header view and fills it once three results have arrived. The constructor
 * takes an activity-scoped view model, registers observers on it and starts the promotion and
 * offer loads. Each handler stores its part. When promotionResponse, offerResponse and offers are
 * all present, bindHeader inflates a pager header and hands it to the banner adapter. An offer
 * result can also open a detail page for a uid that the hosting activity carries.
 */
package app.lifestyle.promo;

import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import app.lifestyle.viewmodel2.JetsoViewModel;
import app.model.loyalty.OffersHolder;
import app.search.binding.HotOfferRecyclerAdapter;
import app.search.binding.JetsoOfferPagerAdapter;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.ui.LSJetsoDetailActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.ui.LSPointEarningLatestPromotionActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.JetsoOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSJetsoOfferResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSJetsoPromotionResponse;
import com.fenbetec.mtrmobile.tools.AppUtils;

import databinding.JetsoBinding;
import databinding.TabLayoutBinding;

import java.util.List;

public class JetsoHeaderController {
    public JetsoViewModel viewModel;
    private final View root;
    private List<JetsoOffer> offers;
    private LSCMSJetsoPromotionResponse promotionResponse;
    private LSCMSJetsoOfferResponse offerResponse;
    private HotOfferRecyclerAdapter bannerAdapter;
    private JetsoOfferPagerAdapter headerAdapter;
    private JetsoBinding binding;

    public JetsoHeaderController(ViewGroup container, baseActivity activity) {
        // ViewModelProviders.of(activity) scopes the view model to the activity, so other users
        // within the same activity share its data.
        viewModel = ViewModelProviders.of(activity).get(JetsoViewModel.class);
        bannerAdapter = new HotOfferRecyclerAdapter(activity);
        bannerAdapter.setLifecycleOwner(activity);

        // The container supplies layout params, but the view is not attached to it. The caller
        // adds getRoot() to the view tree.
        binding = JetsoBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
        binding.setLifecycleOwner(activity);
        binding.setViewModel(viewModel);
        binding.setJetso(bannerAdapter);

        observeViewModel(activity);
        viewModel.loadPromotions();
        viewModel.loadOffers();
        initViews();

        root = binding.getRoot();
    }

    /**
     * Failed results, results still loading and null data are ignored, so any earlier response is
     * kept.
     */
    private void onPromotionResult(baseActivity activity, Resource2<LSCMSJetsoPromotionResponse> res) {
        if (res.status == Resource2.Status.SUCCESS && res.data != null) {
            promotionResponse = res.data;
            if (isReady()) {
                bindHeader(activity);
            }
        }
    }

    private void onOfferResult(baseActivity activity, Resource2<LSCMSJetsoOfferResponse> res) {
        if (res.status == Resource2.Status.SUCCESS && res.data != null) {
            offerResponse = res.data;
            if (isReady()) {
                bindHeader(activity);
            }

            // Deep-link step, run on every successful offer result while the activity holds a
            // non-empty uid. A match opens the detail page, passing the whole offer as an extra
            // keyed by its class name, and then clears the uid so later results do not open it
            // again. No match shows a not-found dialog and keeps the uid, so the next result
            // checks again.
            if (activity != null && activity instanceof LSPointEarningLatestPromotionActivity) {
                LSPointEarningLatestPromotionActivity promotionActivity = (LSPointEarningLatestPromotionActivity) activity;
                if (!TextUtils.isEmpty(promotionActivity.getJetsoUid())) {
                    boolean isNotFound = true;
                    for (JetsoOffer model : res.data.getEntries()) {
                        // Each entry's uid must be non-null, and the first matching entry wins.
                        if (model.uid.equals(promotionActivity.getJetsoUid())) {
                            Intent intent = new Intent(activity, LSJetsoDetailActivity.class);
                            intent.putExtra(JetsoOffer.class.getName(), model);
                            activity.startActivity(intent);
                            isNotFound = false;
                            break;
                        }
                    }

                    if (isNotFound) {
                        new ErrorDialogs.ConfirmDialogBuilder(activity)
                                .setMessage(activity.getString(R.string.ls_content_not_found))
                                .setCancelable(false)
                                .setPositiveButton(activity.getString(R.string.Button_OK), null)
                                .show();
                    } else {
                        promotionActivity.clearJetsoUid();
                    }
                }
            }
        }
    }

    /**
     * Fed by the heroJetsoOffers observer. bindHeader reads that LiveData again instead of using
     * this field, which only serves isReady.
     */
    private void onOffersChanged(baseActivity activity, List<JetsoOffer> offers) {
        this.offers = offers;
        if (isReady()) {
            bindHeader(activity);
        }
    }

    private void observeViewModel(baseActivity activity) {
        viewModel.promotionSource.observeResult(activity, res ->
                onPromotionResult(activity, res));

        viewModel.offerSource.observeResult(activity, res ->
                onOfferResult(activity, res));

        viewModel.heroJetsoOffers.observe(activity, jetsoOffers ->
                onOffersChanged(activity, jetsoOffers));
    }

    /**
     * Can run more than once, since each of the three handlers calls it. Each call builds a new
     * pager adapter and header binding and replaces the banner adapter's header. Does nothing
     * while the hero offers list is null or empty.
     */
    void bindHeader(baseActivity activity) {
        if (viewModel.heroJetsoOffers.getValue() != null && viewModel.heroJetsoOffers.getValue().size() > 0) {
            headerAdapter = new JetsoOfferPagerAdapter();

            OffersHolder tabViewModel = new OffersHolder();
            tabViewModel.extraInfo = headerAdapter;
            tabViewModel.offers = viewModel.heroJetsoOffers.getValue();

            // Inflated with no parent. The header is put in place through bannerAdapter.setHeader
            // below.
            TabLayoutBinding jetsoHeaderBinding =
                    DataBindingUtil.inflate(
                            LayoutInflater.from(activity), R.layout.view_ls_jetso_header, null, false);


            jetsoHeaderBinding.setTabViewModel(tabViewModel);
            jetsoHeaderBinding.setLifecycleOwner(activity);
            // The cast expects LinearLayout params on the pager. Null params leave its height
            // unchanged.
            LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams)
                    jetsoHeaderBinding.viewPager.getLayoutParams());
            if (params != null) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                // Height is three quarters of the screen width plus a scaled 150. On a screen 1080
                // pixels wide, 1080 * 3 / 4 = 810, plus scaleIntToPixels(150).
                params.height = (displayMetrics.widthPixels * 3 / 4) + AppUtils.scaleIntToPixels(150);
                jetsoHeaderBinding.viewPager.setLayoutParams(params);
            }
            // The true argument makes the tab layout refresh when the pager adapter's content
            // changes.
            jetsoHeaderBinding.tabLayout.setupWithViewPager(jetsoHeaderBinding.viewPager, true);

            bannerAdapter.setHeader(jetsoHeaderBinding);
        }
    }

    /**
     * Passing this check does not skip bindHeader's own check that the hero offers list is not
     * empty.
     */
    private boolean isReady() {
        return promotionResponse != null
                && offerResponse != null
                && offers != null;
    }

    private void initViews() {
    }

    public View getRoot() {
        return root;
    }

}
