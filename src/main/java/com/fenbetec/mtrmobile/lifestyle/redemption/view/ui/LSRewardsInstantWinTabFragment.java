/*
 * Shows one page of the instant-win pager, either the campaign, active or redeemed list, chosen by
 * the "tab" argument. It borrows the view model and click listener from a parent
 * LSRewardsInstantWinListFragment. The page binds the matching LiveData list to its RecyclerView
 * and restores the list position from the shared selectIndex, using the scroll offset it tracked.
 * On the active page it also watches the load state: when loading succeeds, it opens the item
 * whose chance id matches the id pending on LSRewardsTabsActivity, or shows a not-found dialog. It
 * clears that id either way.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding6.InstantWinTabBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseFragment;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.CustomDecoration;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.InstantWinCampaign;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsInstantWinAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsInstantWinViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DialogHelper;
import app.deeplink.FloatingAvatarController;

public class LSRewardsInstantWinTabFragment extends LifeStyleBaseFragment {
    private static final String KEY_TAB = "tab";
    /**
     * Defaults to 0, the campaign page, when no arguments were set.
     */
    private int tab = 0;
    private InstantWinTabBinding binding;
    private LSRewardsInstantWinViewModel viewModel;
    private LSRewardsInstantWinListFragment parentFragment;
    private LSRewardsInstantWinAdapter adapter;
    /**
     * Holds the last scrollY reported by the scroll listener. The field belongs to the fragment
     * rather than its view, so a rebuilt view can use the value in moveToPosition.
     */
    private int listBottom = 0;

    /**
     * Does nothing unless the host is LSRewardsTabsActivity and it returns a non-null controller.
     */
    private void attachScrollViewForFAB(ViewGroup scrollView) {
        if (getActivity() != null && getActivity() instanceof LSRewardsTabsActivity) {
            FloatingAvatarController lsFloatingAvatarManager = ((LSRewardsTabsActivity)getActivity()).getLSFloatingAvatarManager();
            if (lsFloatingAvatarManager != null) {
                lsFloatingAvatarManager.attach(scrollView);
            }
        }
    }

    /**
     * The tab number goes into the arguments so that onCreate can read it back after the system
     * recreates the fragment.
     */
    public static LSRewardsInstantWinTabFragment getInstance(int tab) {
        LSRewardsInstantWinTabFragment fragment = new LSRewardsInstantWinTabFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TAB, tab);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The layout must give the RecyclerView a LinearLayoutManager; its orientation decides the
     * divider direction.
     */
    private void setDivider() {
        LinearLayoutManager layoutManager = (LinearLayoutManager)binding.recyclerView.getLayoutManager();
        CustomDecoration dividerItemDecoration =
                new CustomDecoration(getActivity(),
                        layoutManager.getOrientation(),
                        false);
        dividerItemDecoration.setDrawable(getActivity().getDrawable(R.drawable.divider_instant_win_list));
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
    }

    /**
     * @param position the position to move
     */
    public void moveToPosition(LinearLayoutManager layoutManager, RecyclerView recyclerView, int position) {
        // Brings that item into view. Any exception is swallowed, which leaves the list where it was.
        try{
            int firstItem = 0;
            int lastItem = 0;
            // When items are laid out and listBottom is not greater than the list height, the list
            // is only scrolled by listBottom. In that case position is ignored.
            if(listBottom > binding.recyclerView.getHeight()
                    || layoutManager.findFirstVisibleItemPosition() == RecyclerView.NO_POSITION) {
                firstItem = layoutManager.findFirstVisibleItemPosition();
                lastItem = layoutManager.findLastVisibleItemPosition();

                // When nothing is laid out, first and last are both -1 (NO_POSITION). For example,
                // position 4 fails both comparisons and goes to scrollToPosition(4).
                if (position <= firstItem ){
                    recyclerView.scrollToPosition(position);
                }
                else if ( position <= lastItem ){
                    // The child index is relative to the first visible item. For example, with
                    // first 3 and position 5, child 2 is used. Scrolling by its top aligns it with the
                    // list's top edge.
                    int top = recyclerView.getChildAt(position - firstItem).getTop();
                    recyclerView.scrollBy(0, top);
                }
                else{
                    recyclerView.scrollToPosition(position);
                }
            }else {
                recyclerView.scrollBy(0, listBottom);
            }
        }catch (Exception ignored){

        }

    }

    @NonNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return super.getDefaultViewModelCreationExtras();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            tab = args.getInt(KEY_TAB);
        }

        // Getting the model from the parent makes every page share the same lists and selection.
        // Any other parent throws before a view is built.
        if (getParentFragment() instanceof LSRewardsInstantWinListFragment) {
            parentFragment = (LSRewardsInstantWinListFragment) getParentFragment();
            viewModel = parentFragment.getViewModel();
        } else {
            throw new AssertionError("Parent Fragment must be LSRewardsStampListFragment!");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing the parent as the listener sends every item click to
        // LSRewardsInstantWinListFragment.onItemClick.
        adapter = new LSRewardsInstantWinAdapter(parentFragment);
        binding = InstantWinTabBinding.inflate(inflater, container, false);
        binding.setAdapter(adapter);
        binding.setViewModel(viewModel);
        // With the view lifecycle as owner, the observers below are removed when the view is
        // destroyed, so a rebuilt view does not add duplicates.
        binding.setLifecycleOwner(getViewLifecycleOwner());

        setDivider();
        // Each page writes its own number here, so currentTab ends up holding the tab of whichever
        // page's view was created most recently.
        viewModel.currentTab.setValue(tab);
        // Any tab value other than 0 or 2 is shown as the active list.
        if(tab == LSRewardsInstantWinListFragment.STATUS_CAMPAIGN){
            viewModel.campaignList.observe(getViewLifecycleOwner(), instantWinCampaigns -> {
                binding.setList((instantWinCampaigns == null || instantWinCampaigns.size() < 0 )? null : instantWinCampaigns);
            });
        }else if(tab == LSRewardsInstantWinListFragment.STATUS_REDEEMED){
            viewModel.redeemedList.observe(getViewLifecycleOwner(), instantWinCampaigns -> {
                binding.setList((instantWinCampaigns == null || instantWinCampaigns.size() < 0 )? null : instantWinCampaigns);
            });
        }else{
            viewModel.activeList.observe(getViewLifecycleOwner(), instantWinCampaigns -> {
                binding.setList((instantWinCampaigns == null || instantWinCampaigns.size() < 0 )? null : instantWinCampaigns);
            });

            // The pending-id check runs only on the active page, and only when the state is
            // SUCCESS.
            viewModel.state.observe(getViewLifecycleOwner(), state -> {
                if(state.status.equals(Resource.Status.SUCCESS)){
                    if(getActivity() != null && getActivity() instanceof LSRewardsTabsActivity) {
                        // The pending id is compared with each active item's member chance id. The
                        // first match opens its detail screen and clears the id, then the loop
                        // stops.
                        if (!TextUtils.isEmpty(((LSRewardsTabsActivity) getActivity()).instantPreOpenID)) {
                            if (viewModel.activeList.getValue() != null) {
                                for (InstantWinCampaign campaign : viewModel.activeList.getValue()) {
                                    if (campaign.getInstantWin().getMemInstWinChanceID().equals(((LSRewardsTabsActivity) getActivity()).instantPreOpenID)) {
                                        Intent intent = new Intent(getContext(), LSRewardsInstantWinDetailActivity.class);
                                        intent.putExtra("InstantWinCampaign", campaign);
                                        startActivity(intent);
                                        ((LSRewardsTabsActivity) getActivity()).instantPreOpenID = null;
                                        break;
                                    }
                                }
                            }

                            // If the id is still set here, no item matched or the list was null.
                            // Clearing it before showing the dialog keeps later SUCCESS states
                            // from showing the dialog again.
                            if (!TextUtils.isEmpty(((LSRewardsTabsActivity) getActivity()).instantPreOpenID)) {
                                ((LSRewardsTabsActivity) getActivity()).instantPreOpenID = null;
                                new DialogHelper.AlertDialogBuilder(getActivity())
                                        .setMessage(getString(R.string.ls_content_not_found))
                                        .setCancelable(false)
                                        .setPositiveButton(getString(R.string.Button_OK), null).show();
                            }
                        }
                    }
                }
            });
        }

        // This runs before layout, so no items are visible. For example, with selectIndex 5 the
        // first branch goes to scrollToPosition(5).
        moveToPosition((LinearLayoutManager)binding.recyclerView.getLayoutManager(), binding.recyclerView, viewModel.selectIndex.getValue());
        binding.recyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Stores the offset that moveToPosition uses the next time this page's view is
                // created.
                listBottom = scrollY;
            }
        });
        attachScrollViewForFAB((ViewGroup) binding.getRoot());
        return binding.getRoot();
    }
}
