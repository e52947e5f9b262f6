/*
 * One tab page of the light-rail station detail screen. newInstance stores the tab number, item
 * list, LR API response and CMS exception message in the argument bundle, and onCreate reads them
 * back. onCreateView builds an LSNextTrainLRAdapter from those values and registers its list view
 * in the activity-scoped NextTrainLrCmsViewModel, as listView for tab 0 and as altListView for any
 * other tab. When the view model has data, tab 0 also publishes platform positions and adds the
 * shared scroll footer. The host pushes fresh data later through updateItems.
 */
package com.fenbetec.mtrmobile.nextTrain;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import lrbinding.NextTrainLrDetailListBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseFragment;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.CmsResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.response.LSNextTrainLRApiResponse;

import adapter.LSNextTrainLRAdapter;
import app.nexttrain2.NextTrainLrCmsViewModel;

import java.util.ArrayList;
import java.util.HashMap;

public class LSNextTrainLRDetailTabFragment extends LifeStyleBaseFragment {

    /**
     * Tab 0 is the only tab that publishes platform indexes and attaches the footer.
     */
    private int tab = 0;
    private ArrayList itemList;
    private NextTrainLrCmsViewModel viewModel;
    private LSNextTrainLRAdapter adapter;
    private LSNextTrainLRApiResponse apiResponse;
    private CmsResponse exceptionMsg;
    private NextTrainLrDetailListBinding binding;
    private int selectedIndex = 0;

    public LSNextTrainLRDetailTabFragment() {
    }

    /**
     * The three data objects go in through putSerializable, so they must be Serializable. A
     * recreated fragment reads them back from the same bundle.
     */
    public static LSNextTrainLRDetailTabFragment newInstance(
            int tab, ArrayList itemList, LSNextTrainLRApiResponse apiResponse, CmsResponse exceptionMsg) {
        LSNextTrainLRDetailTabFragment appointmentRecordsTabFragment = new LSNextTrainLRDetailTabFragment();
        Bundle args = new Bundle();
        args.putInt("tab", tab);
        args.putSerializable("newItemList", itemList);
        args.putSerializable("apiResponse", apiResponse);
        args.putSerializable("exceptionMsg", exceptionMsg);
        appointmentRecordsTabFragment.setArguments(args);
        return appointmentRecordsTabFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args1 = getArguments();
        // With no arguments the fields keep their defaults: tab 0 and null data.
        if (args1 != null) {
            tab = args1.getInt("tab");
            itemList = (ArrayList) args1.getSerializable("newItemList");
            apiResponse = (LSNextTrainLRApiResponse) args1.getSerializable("apiResponse");
            exceptionMsg = (CmsResponse) args1.getSerializable("exceptionMsg");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_next_train_lr_detail_list, container, false);
        binding.setLifecycleOwner(this);
        // Scoped to the activity, so every tab and the host share one NextTrainLrCmsViewModel.
        viewModel = ViewModelProviders.of(getActivity()).get(NextTrainLrCmsViewModel.class);
        adapter = new LSNextTrainLRAdapter(getContext(), tab, itemList, apiResponse, exceptionMsg);
        binding.listView.setAdapter(adapter);
        binding.listView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int i, int i1, int i2, int i3) {

            }
        });


        if(tab == 0) {
            viewModel.listView.setValue(binding.listView);
            // positionsBuilt decides whether the index map is published. Nothing in this class
            // sets it, so it must be set elsewhere.
            if(viewModel.hasData.getValue()) {
                if(!viewModel.positionsBuilt.getValue()) {
                    publishPlatformIndexes();
                }
                // The footer View comes from the shared view model, so each time tab 0 recreates
                // its view it reuses the same View object.
                if(viewModel.scrollFooter.getValue() != null) {
                    binding.listView.addFooterView(viewModel.scrollFooter.getValue());
                }
            }
        }
        else {
            viewModel.altListView.setValue(binding.listView);
        }

        return binding.getRoot();

    }

    /**
     * The fields are stored first, so if the view has not been created yet, onCreateView later
     * builds its adapter from this new data. If an adapter already exists it is updated in place
     * and the list is redrawn.
     */
    public void updateItems(ArrayList itemList, LSNextTrainLRApiResponse apiResponse, CmsResponse exceptionMsg) {
        this.itemList = itemList;
        this.apiResponse = apiResponse;
        this.exceptionMsg = exceptionMsg;
        if(adapter != null) {
            adapter.update(getContext(), tab, itemList,apiResponse, exceptionMsg);
            adapter.notifyDataSetChanged();
        }
        else {
            adapter = new LSNextTrainLRAdapter(getContext(), tab,itemList,apiResponse, exceptionMsg);
        }
    }

    /**
     * Walks itemList, which must hold LSNextTrainLRStationDetailPage.Item objects. For each item
     * that is not headerless and has a platform, it sets scrollMap to a new one-entry map from the
     * platform id string to the item's index. Each setValue replaces the previous one. For
     * example, platforms at positions 0 and 3 leave scrollMap holding only the position-3 entry,
     * though observers active at the time receive both maps in turn.
     */
    private void publishPlatformIndexes() {
        for(int i = 0; i < itemList.size(); i++) {
            if(!((LSNextTrainLRStationDetailPage.Item) itemList.get(i)).isHeaderless() && ((LSNextTrainLRStationDetailPage.Item) itemList.get(i)).getPlatform() != null
                && tab == 0) {
                HashMap<String, Integer> map = new HashMap<>();
                map.put(String.valueOf(((LSNextTrainLRStationDetailPage.Item) itemList.get(i)).getPlatform().platform_id),i);
                viewModel.scrollMap.setValue(map);
            }
        }
    }
}
