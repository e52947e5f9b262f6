/*
 * Shows one tab of a station's next-train detail list, built from an item list and the API and CMS
 * responses that newInstance packs into the arguments. The tab number picks the tip text, the
 * ViewModel slot that receives this tab's ListView, and the static selection on
 * LSNextTrainLRStationDetailPage to look for. Tab 0 matches platformNumber against platform_id and
 * centres that row, while any other tab matches routeId against route_no. NextTrainLrCmsViewModel
 * is scoped to the activity, so its list views, scroll footer and scroll map are shared with
 * anything else that reads it from that activity. updateData swaps in fresh data after the
 * fragment exists.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route.next_train_detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseFragment;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.CmsResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.response.LSNextTrainLRApiResponse;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.V3LSNextBusBannerBottomSheetDialogFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;

import app.obmero.info.NextTrainLRStationDetailAdapter;
import app.route.binding.LSNextTrainLRDetailBinding;
import app.nexttrain2.NextTrainLrCmsViewModel;

public class LSNextTrainLRDetailTabFragment extends LifeStyleBaseFragment {

    private LSNextTrainLRDetailBinding binding;
    private NextTrainLRStationDetailAdapter adapter;
    private int tab = 0;

    /**
     * Raw list whose elements are cast to LSNextTrainLRStationDetailPage.Item wherever they are
     * read, so any other element type fails with a ClassCastException.
     */
    private ArrayList items;

    private LSNextTrainLRApiResponse response;
    private CmsResponse cmsResponse;
    private NextTrainLrCmsViewModel viewModel;

    /**
     * Always build this fragment through here, because onCreate reads back exactly these keys.
     */
    public static LSNextTrainLRDetailTabFragment newInstance(
            int tab, ArrayList items, LSNextTrainLRApiResponse response, CmsResponse cmsResponse, String entryPoint, String stationId) {
        LSNextTrainLRDetailTabFragment fragment = new LSNextTrainLRDetailTabFragment();
        Bundle args = new Bundle();
        args.putInt("tab", tab);
        args.putSerializable("newItemList", items);
        args.putSerializable("apiResponse", response);
        // The CmsResponse goes under the "exceptionMsg" key, and onCreate reads it from that same
        // key.
        args.putSerializable("exceptionMsg", cmsResponse);
        args.putString("by_entry_point", entryPoint);
        args.putString("stationId", stationId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // With no arguments, tab stays 0 and the list and responses stay null.
        if (bundle != null) {
            tab = bundle.getInt("tab");
            items = (ArrayList) bundle.getSerializable("newItemList");
            response = (LSNextTrainLRApiResponse) bundle.getSerializable("apiResponse");
            cmsResponse = (CmsResponse) bundle.getSerializable("exceptionMsg");

            bundle.getString("stationId");
            bundle.getString("by_entry_point");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_next_train_lr_detail_list1, container, false);
        binding.setLifecycleOwner(this);
        binding.listView.setShadowVisible(false);

        // Tab 0 gets the route tip text and every other tab gets the platform tip text.
        if (tab == 0) {
            binding.tipText.setText(requireContext().getString(R.string.v3_next_train_lr_route_tip1));
        } else {
            binding.tipText.setText(requireContext().getString(R.string.v3_next_train_lr_plat_tip1));
        }

        // Activity scope means each tab fragment of the same page gets the same ViewModel
        // instance.
        viewModel = ViewModelProviders.of(getActivity()).get(NextTrainLrCmsViewModel.class);
        // The platform id comes from the host page, so this fragment only works inside
        // LSNextTrainLRStationDetailPage.
        adapter = new NextTrainLRStationDetailAdapter(getContext(), tab, items, response, cmsResponse,
                ((LSNextTrainLRStationDetailPage) requireActivity()).platformId);
        // The remark text goes to a bottom-sheet banner shown on the child fragment manager, so
        // the dialog is owned by this fragment.
        adapter.setOnClickListener(new NextTrainLRStationDetailAdapter.RemarkClickListener() {
            @Override
            public void onClick(View view, String msg) {
                V3LSNextBusBannerBottomSheetDialogFragment banner = new V3LSNextBusBannerBottomSheetDialogFragment();
                Bundle bannerBundle = new Bundle();
                bannerBundle.putString("msg", msg);
                banner.setArguments(bannerBundle);
                banner.show(getChildFragmentManager(), banner.getTag());
            }
        });
        binding.listView.setAdapter(adapter);

        // Inflated with no parent; the inner ads container is given to the host's showTooltip
        // together with the content layout.
        View ad = LayoutInflater.from(requireContext()).inflate(R.layout.footer_ad_container, null);
        LinearLayout ads = (LinearLayout) ad.findViewById(R.id.llAdsContainer);
        binding.listView.addFooterView(ad);
        ((LSNextTrainLRStationDetailPage)requireActivity()).showTooltip(ads, binding.contentLayout);

        // Each tab publishes its ListView into a separate ViewModel slot: listView for tab 0,
        // altListView for the others.
        if (tab == 0) {
            viewModel.listView.setValue(binding.listView);
            // The platform positions are built only once per shared ViewModel; positionsBuilt is
            // read here and not set in this file.
            if (viewModel.hasData.getValue()) {
                if (!viewModel.positionsBuilt.getValue()) {
                    buildPlatformPositions();
                }

                // A scroll footer stored in the ViewModel is added after the ad footer, so it sits
                // below the ad.
                if (viewModel.scrollFooter.getValue() != null) {
                    binding.listView.addFooterView(viewModel.scrollFooter.getValue());
                }
            }

            // The search stops at the first platform-section row that has a platform. For example,
            // if platformNumber is "3" and row 5 is the first whose platform_id turns into "3"
            // through string concatenation, row 5 is centred.
            if (LSNextTrainLRStationDetailPage.platformNumber != null &&
                    !LSNextTrainLRStationDetailPage.platformNumber.isEmpty() && !adapter.items.isEmpty()) {
                for (int i = 0; i < adapter.items.size(); i++) {
                    if (((LSNextTrainLRStationDetailPage.Item) adapter.items.get(i)).isPlatformSection() &&
                            ((LSNextTrainLRStationDetailPage.Item) adapter.items.get(i)).getPlatform() != null) {
                        if (LSNextTrainLRStationDetailPage.platformNumber.equals("" + ((LSNextTrainLRStationDetailPage.Item) adapter.items.get(i)).getPlatform().platform_id)) {
                            final int index = i;
                            // The one-second delay lets the list finish layout first, so getHeight
                            // and getChildAt(0) return real sizes.
                            binding.listView.postDelayed(() -> scrollToCenter(index), 1000);
                            break;
                        }
                    }
                }
            }
        } else {
            viewModel.altListView.setValue(binding.listView);

            // Same search as for tab 0, but it compares routeId with route_no and puts the row's
            // top at mid-height instead of centring it.
            if (LSNextTrainLRStationDetailPage.routeId != null &&
                    !LSNextTrainLRStationDetailPage.routeId.isEmpty() && !adapter.items.isEmpty()) {
                for (int i = 0; i < adapter.items.size(); i++) {
                    if (((LSNextTrainLRStationDetailPage.Item) adapter.items.get(i)).isPlatformSection() &&
                            ((LSNextTrainLRStationDetailPage.Item) adapter.items.get(i)).getPlatform() != null) {
                        if (LSNextTrainLRStationDetailPage.routeId.equals("" + ((LSNextTrainLRStationDetailPage.Item) adapter.items.get(i)).getPlatform().route_no)) {
                            final int index = i;
                            binding.listView.postDelayed(() -> scrollToTop(index), 1000);
                            break;
                        }
                    }
                }
            }
        }

        setListener();

        return binding.getRoot();
    }

    // Puts the top of the row at the vertical middle of the list.
    private void scrollToTop(int index) {
        int offset = binding.listView.getHeight() / 2;
        binding.listView.smoothScrollToPositionFromTop(index, offset);
    }

    // Centres the row vertically in the list.
    private void scrollToCenter(int index) {
        // The first visible child's height stands in for the row height. For example, a list 800
        // px tall with a 100 px first child gives 400 − 50 = 350 px from the top.
        int offset = binding.listView.getHeight() / 2 - binding.listView.getChildAt(0).getHeight() / 2;
        binding.listView.smoothScrollToPositionFromTop(index, offset);
    }

    private void setListener() {
        ((LSNextTrainLRStationDetailPage)requireActivity()).refreshSystemTime();
        binding.refreshBar.refreshButton.setOnClickListener(this::onRefreshClick);
    }

    private void onRefreshClick(@NonNull View view) {
        ((LSNextTrainLRStationDetailPage) requireActivity()).reloadWithLoading();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Indexes are positions in items. Each platform item that has a header number posts a new
     * one-entry map of platform_id to index, so after the loop scrollMap holds only the last such
     * item.
     */
    private void buildPlatformPositions() {
        for (int i = 0; i < items.size(); i++) {
            if (!((LSNextTrainLRStationDetailPage.Item) items.get(i)).hasNoHeaderNumber() &&
                    (((LSNextTrainLRStationDetailPage.Item) items.get(i)).getPlatform() != null) &&
                    tab == 0) {
                HashMap<String, Integer> positionList = new HashMap<>();
                positionList.put(String.valueOf(((LSNextTrainLRStationDetailPage.Item) items.get(i)).getPlatform().platform_id), i);
                viewModel.scrollMap.setValue(positionList);
            }
        }
    }

    public TextView getTitleView(){
        if(binding != null){
            return binding.refreshBar.titleText;
        }else{
            return null;
        }
    }

    /**
     * Stores the new data even when there is no adapter yet, so a later onCreateView builds from
     * it. Returns early while the fragment is detached, leaving the old fields in place.
     */
    public void updateData(ArrayList items, LSNextTrainLRApiResponse response, CmsResponse cmsResponse){
        if (getActivity() == null || !isAdded()) return;
        this.items = items;
        this.response = response;
        this.cmsResponse = cmsResponse;
        // With an adapter already present, it is refilled and notified; otherwise a new one is
        // built with the same remark-banner listener as in onCreateView.
        if(adapter!=null){
            adapter.updateData(getContext(), tab, items, response, cmsResponse);
            adapter.notifyDataSetChanged();
        }else{
            adapter = new NextTrainLRStationDetailAdapter(getContext(), tab, items, response, cmsResponse,
                    ((LSNextTrainLRStationDetailPage) requireActivity()).platformId);
            adapter.setOnClickListener(new NextTrainLRStationDetailAdapter.RemarkClickListener() {
                @Override
                public void onClick(View view, String msg) {
                    V3LSNextBusBannerBottomSheetDialogFragment banner = new V3LSNextBusBannerBottomSheetDialogFragment();
                    Bundle bannerBundle = new Bundle();
                    bannerBundle.putString("msg", msg);
                    banner.setArguments(bannerBundle);
                    banner.show(getChildFragmentManager(), banner.getTag());
                }
            });
        }
    }
}
