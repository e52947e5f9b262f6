/*
 * Shows the club home screen: a looping banner carousel with page dots and two promotion lists,
 * Exclusive Benefits and Shopping Privilege. Each time the fragment resumes, callAPI fetches
 * promotions and passes the same response to the three setup methods, and a null response empties
 * all three. initUI must run before callAPI, because the setup methods use the views and list
 * adapters it creates. A tap logs the click, then opens a detail page when the item has no URL or
 * a web view when the URL starts with http or https.
 */
package com.fenbetec.mtrmobile.MTRClubV2.fragment;

import Util.FlurryHelper;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.MTRClubV2.activity.MCHomeActivity;
import com.fenbetec.mtrmobile.MTRClubV2.adapter.PromotionItemAdapter;
import com.fenbetec.mtrmobile.MTRClubV2.helper.ImageScaleManager;
import com.fenbetec.mtrmobile.MTRClubV2.helper.MCTools;
import com.fenbetec.mtrmobile.MTRClubV2.network.MCAPIManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.GetPromotionResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BannerResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.PromotionItemResponse;
import com.fenbetec.mtrmobile.MTRClubV2.widget.IndicatorPageAdapter;
import com.fenbetec.mtrmobile.MTRClubV2.widget.LoopViewPager;
import com.fenbetec.mtrmobile.MTRClubV2.widget.PageIndicatorHelper;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.Tools;

import java.util.List;

public class MCHomeFragment extends MCBaseFragment {

	/**
	 * View fields stay null until initUI runs from onViewCreated, and the setup methods
	 * dereference them without checks.
	 */
	LoopViewPager vp_banner;
	LinearLayout ll_dots;
	private TextView tvRegistrationPromoTitle, tvRegistrationPromoLink;
	RecyclerView rv_eb_item, rv_sp_item;

	/**
	 * Replaced by a new instance on every setupBannerUI call, so it only ever holds the latest
	 * banner list.
	 */
	IndicatorPageAdapter indicatorPageAdapter;
	/**
	 * Created once in initUI and reused; each setup call replaces their data and click listener.
	 */
	PromotionItemAdapter eb_promotionItemAdapter, sp_promotionItemAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.mc_fragment_home, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// onViewCreated runs before onResume, so the views and adapters exist by the time callAPI
		// runs.
		initUI(view);
	}

	public void initUI(View view) {
		vp_banner = (LoopViewPager) view.findViewById(R.id.vp_banner);
		ll_dots = (LinearLayout) view.findViewById(R.id.ll_dots);
		tvRegistrationPromoTitle = (TextView) view.findViewById(R.id.tv_register_promo_title);
		tvRegistrationPromoLink = (TextView) view.findViewById(R.id.tv_registration_promo_link);
		// The link opens the registration promotion page for the host activity.
		tvRegistrationPromoLink.setClickable(true);
		tvRegistrationPromoLink.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MCTools.openMCRegistrationPromoPage(getActivity());
			}
		});
		rv_eb_item = (RecyclerView) view.findViewById(R.id.rv_eb_item);
		rv_eb_item.setLayoutManager(Tools.getLinearLayoutManager(getActivity()));
		eb_promotionItemAdapter = new PromotionItemAdapter(getActivity());

		((MCHomeActivity) getActivity()).setIcon(R.drawable.navbar_mtrclub_logo);

		rv_sp_item = (RecyclerView) view.findViewById(R.id.rv_sp_item);
		rv_sp_item.setLayoutManager(Tools.getLinearLayoutManager(getActivity()));
		sp_promotionItemAdapter = new PromotionItemAdapter(getActivity());

		// resize
		ImageScaleManager.getInstance().scaleViewToTargetRatio(vp_banner, 0, 0, ImageScaleManager.AspectRatio.PROMOTION_BANNER);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so returning to this fragment refetches the promotions and
		// rebuilds the banner adapter.
		callAPI();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	// region - API Flow

	/**
	 * Use to call API
	 */
	public void callAPI() {
		// without network, set up the UI with no data; otherwise load the promotions first
		if (!Tools.isNetworkAvailable(getActivity())) {
			// With no network, no dialog is shown; passing null clears the banner, the dots and
			// both lists.
			setupBannerUI(null);
			setupEBListUI(null);
			setupSPListUI(null);
		} else {
			// Every callback branch below calls dismissLoading first, so the indicator never stays
			// up after a response.
			showLoading(getResources().getString(R.string.Loading));
			MCAPIManager.getInstance().getPromotion(new MCAPIManager.Callback<GetPromotionResponse>() {
				@Override
				public void onSuccess(String statusCode, GetPromotionResponse response) {
					dismissLoading();
					setupBannerUI(response);
					setupEBListUI(response);
					setupSPListUI(response);
				}

				@Override
				public void onError(String errCode, LangResponse errMsg) {
					dismissLoading();
					// On this path the current banner and lists are left as they are, unlike
					// onCustomError, which clears them. A kick by the server gets its own dialog;
					// any other error shows the message with an OK button wired to
					// Tools.getDialogFinishOnClickListener.
					if (MCAPIManager.getInstance().checkIsKickedByServer(errCode)) {
						Tools.showKickByServerDialog(getActivity(), errMsg.getValue());
					} else {
						Tools.showDialog(getActivity(), errMsg.getValue(),
								getResources().getString(R.string.Button_OK),
								null,
								Tools.getDialogFinishOnClickListener(getActivity()), null
						);
					}
				}

				@Override
				public void onCustomError(String statusCode, GetPromotionResponse response) {
					// Handled like the no-network case: empty UI and no dialog.
					dismissLoading();
					setupBannerUI(null);
					setupEBListUI(null);
					setupSPListUI(null);
				}
			});
		}
	}
	// endregion

	// region - UI Flow

	/**
	 * Use to setup Banner
	 */
	public void setupBannerUI(GetPromotionResponse promotionResponse) {
		// A null response leaves an empty adapter, no dots and no auto-advance timer.
		if (promotionResponse == null) {
			indicatorPageAdapter = new IndicatorPageAdapter(getActivity());
			vp_banner.setAdapter(indicatorPageAdapter);
			ll_dots.removeAllViews();
		} else {
			List<BannerResponse> bannerList = promotionResponse.getBanner_list();
			indicatorPageAdapter = new IndicatorPageAdapter(getActivity());
			indicatorPageAdapter.setOnBannerItemClick(new IndicatorPageAdapter.OnBannerItemClick() {
				@Override
				public void onBannerItemClick(IndicatorPageAdapter.BannerItem item) {
					// The cast relies on the adapter handing back the BannerResponse objects given
					// to setBannerCouponList.
					final BannerResponse bannerResponse = (BannerResponse) item;
					FlurryHelper.promotionClick("Top Banner (before login)",
							((BannerResponse) item).getPromotion_id(),
							"MTR Club Home"
					);
					// Routing: null or empty goes to the detail page, and http or https goes to
					// the web view. Any other value, such as "tel:123", does nothing after the
					// analytics call.
					String url = bannerResponse.getUrl().getValue();
					if (url == null || url.isEmpty()) {
						MCTools.openMCDetailPage(getActivity(), bannerResponse, "Top Banner (before login)");
					} else if (url.startsWith("http://") || url.startsWith("https://")) {
						MCTools.openMCWebView(getActivity(), url);
					}
				}
			});
			indicatorPageAdapter.setBannerCouponList(bannerList);
			vp_banner.setAdapter(indicatorPageAdapter);
			ll_dots.removeAllViews();

			// One dot is made per banner, so three banners give three dots tied to vp_banner.
			PageIndicatorHelper pageIndicatorHelper = new PageIndicatorHelper(
					getActivity(), ll_dots, bannerList.size(), R.drawable.home_page_indicator_on, R.drawable.home_page_indicator_off, vp_banner
			);
			pageIndicatorHelper.addDots();
			// Auto-advance starts only when there is more than one page; a single banner stays
			// still.
			if (indicatorPageAdapter.getCount() > 1) {
				vp_banner.startCountToNextPage();
			}
		}
	}

	/**
	 * Set up EB (exclusive Benefits) list UI
	 */
	public void setupEBListUI(GetPromotionResponse response) {
		if (response != null) {
			List<PromotionItemResponse> ebList = response.getEB_list();
			// The list is passed straight to the adapter, and the listener uses the same URL
			// routing as the banners under the "Exclusive Benefits" label.
			eb_promotionItemAdapter.setData(ebList);
			eb_promotionItemAdapter.setOnPromotionItemClickListener(new PromotionItemAdapter.OnPromotionItemClickListener() {
				@Override
				public void OnPromotionItemClick(PromotionItemResponse item) {
					FlurryHelper.promotionClick("Exclusive Benefits",
							item.getPromotion_id(),
							"MTR Club Home"
					);
					String url = item.getUrl().getValue();
					if (url == null || "".equals(url)) {
						MCTools.openMCDetailPage(getActivity(), item, "Exclusive Benefits");
					} else if (url.startsWith("http://") || url.startsWith("https://")) {
						MCTools.openMCWebView(getActivity(), url);
					}
				}
			});
		} else {
			// Clearing the data keeps the list empty when there is no network or on a custom
			// error.
			eb_promotionItemAdapter.setData(null);
		}

		// The adapter is set again and then notified, so the RecyclerView rebinds on both the data
		// path and the null path.
		rv_eb_item.setAdapter(eb_promotionItemAdapter);
		eb_promotionItemAdapter.notifyDataSetChanged();
	}

	/**
	 * Set up SP (Shopping Privilege) list UI
	 */
	public void setupSPListUI(GetPromotionResponse response) {
		if (response != null) {
			List<PromotionItemResponse> spList = response.getSP_list();
			// Mirrors setupEBListUI, using its own adapter, RecyclerView and analytics label.
			sp_promotionItemAdapter.setData(spList);
			sp_promotionItemAdapter.setOnPromotionItemClickListener(new PromotionItemAdapter.OnPromotionItemClickListener() {
				@Override
				public void OnPromotionItemClick(PromotionItemResponse item) {
					FlurryHelper.promotionClick("Shopping Privilege",
							item.getPromotion_id(),
							"MTR Club Home"
					);
					String url = item.getUrl().getValue();
					if (url == null || "".equals(url)) {
						MCTools.openMCDetailPage(getActivity(), item, "Shopping Privilege");
					} else if (url.startsWith("http://") || url.startsWith("https://")) {
						MCTools.openMCWebView(getActivity(), url);
					}
				}
			});
		} else {
			sp_promotionItemAdapter.setData(null);
		}

		// Setting the adapter again and then notifying refreshes the list whether its data was
		// replaced or cleared.
		rv_sp_item.setAdapter(sp_promotionItemAdapter);
		sp_promotionItemAdapter.notifyDataSetChanged();
	}
	// endregion
}
