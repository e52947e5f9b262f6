/*
 * Shows one tab of stamp card campaigns in a RecyclerView: the tab value from the arguments
 * chooses expiredList when it is 1 and activeList otherwise. It must be nested in
 * LSRewardsStampListFragment, whose view model it shares and whose onItemClick receives row
 * clicks. Each time its list is delivered, it binds the list and calls moveToPosition with
 * selectIndex, using listBottom, the offset last recorded by the scroll listener. When hosted by
 * LSRewardsTabsActivity, it also attaches its root to that activity's floating avatar controller.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding6.StampTabBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseFragment;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsStampAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampViewModel;
import app.deeplink.FloatingAvatarController;

public class LSRewardsStampTabFragment extends LifeStyleBaseFragment {
    /**
     * This stays 0, the active list, when no arguments are set.
     */
    private int tab = 0;
    private StampTabBinding binding;
    private LSRewardsStampViewModel viewModel;
    private LSRewardsStampAdapter adapter;
    private LSRewardsStampListFragment parentFragment;
    private static final String KEY_TAB = "tab";
    /**
     * Vertical scroll offset in pixels, set on every scroll and read by moveToPosition.
     */
    private int listBottom = 0;

    /**
     * The tab is stored in the arguments so it is kept when the framework recreates the fragment.
     */
    public static LSRewardsStampTabFragment getInstance(int tab) {
        LSRewardsStampTabFragment fragment = new LSRewardsStampTabFragment();

        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TAB, tab);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            tab = bundle.getInt(KEY_TAB);
        }

        // Without this parent there is no shared view model, so creation fails at once.
        if (getParentFragment() instanceof LSRewardsStampListFragment) {
            parentFragment = (LSRewardsStampListFragment) getParentFragment();
        } else {
            throw new AssertionError("Parent Fragment must be LSRewardsStampListFragment!");
        }
        viewModel = parentFragment.getViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent fragment, which implements the adapter's OnItemClickListener, receives row
        // clicks.
        adapter = new LSRewardsStampAdapter(parentFragment);
        binding = StampTabBinding.inflate(inflater, container, false);
        binding.setAdapter(adapter);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        setDivider();
        if(tab ==1) {
            // Observing with the view lifecycle owner drops the observer when the view is
            // destroyed, so a recreated view does not register a second one.
            viewModel.expiredList.observe(getViewLifecycleOwner(), list -> {
                if(list == null || list.size() < 0)
                    binding.setList(null);
                else
                    binding.setList(list);
                // The scroll position is restored after every delivery, such as the reload in the
                // parent's onResume.
                moveToPosition((LinearLayoutManager) binding.recyclerView.getLayoutManager(), binding.recyclerView,viewModel.selectIndex.getValue());
            });
        }else{
            viewModel.activeList.observe(getViewLifecycleOwner(), list -> {
                if(list == null || list.size()<0) {
                    binding.setList(null);
                }else {
                    binding.setList(list);
                }
                moveToPosition((LinearLayoutManager) binding.recyclerView.getLayoutManager(), binding.recyclerView,viewModel.selectIndex.getValue());
            });
        }
        binding.recyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                listBottom = binding.recyclerView.computeVerticalScrollOffset();
            }
        });
        attachScrollViewForFAB((ViewGroup) binding.getRoot());
        return binding.getRoot();
    }

    // Scrolls the list so that the item at the given position becomes visible
    public void moveToPosition(LinearLayoutManager manager,RecyclerView view,int position ) {
        try {
            // The target item is located only when the recorded offset exceeds the list height.
            // Otherwise the list scrolls back to the recorded offset.
            if (listBottom > binding.recyclerView.getHeight()) {
                int first = manager.findFirstVisibleItemPosition();
                int last = manager.findLastVisibleItemPosition();
                if (position <= first) {
                    view.scrollToPosition(position);
                } else if (position <= last) {
                    // n indexes the attached children from the first visible one; for example,
                    // with first 3 and position 5, n is 2, and scrolling by that child's top moves
                    // item 5 to the top.
                    int n = position - first;
                    view.scrollBy(0, view.getChildAt(n).getTop());
                } else {
                    view.scrollToPosition(position);
                }
            } else {
                // The list scrolls by the gap between the recorded and current offsets; for
                // example, recorded 300 and current 0 scroll it down 300 pixels.
                view.scrollBy(0, listBottom - view.computeVerticalScrollOffset());
            }
        }catch (Exception ex){

        }
    }

    private void setDivider() {
        LinearLayoutManager manager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
        // The divider follows the layout manager's orientation, so the layout must supply a
        // LinearLayoutManager.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), manager.getOrientation());
        dividerItemDecoration.setDrawable(getActivity().getDrawable(R.drawable.divider_stamp_card_list));
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
    }

    private void attachScrollViewForFAB(ViewGroup parent) {
        // Outside LSRewardsTabsActivity, or when it has no controller, nothing is attached.
        if (getActivity() != null) {
            if (getActivity() instanceof LSRewardsTabsActivity) {
                FloatingAvatarController manager = ((LSRewardsTabsActivity)getActivity()).getLSFloatingAvatarManager();
                if (manager != null) {
                    manager.attach(parent);
                }
            }
        }
    }
}
