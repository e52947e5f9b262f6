/*
 * Supplies the pages of a ViewPager with one LSProfilePointTabFragment per tab title. The page
 * count equals the number of stored titles. Each page is created with its position in a "tabIndex"
 * argument and recorded by weak reference. bindTabs attaches the adapter to the pager if needed
 * and passes non-null titles to setTabTitles, which always notifies the pager.
 */
package app.profile2;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui.LSProfilePointTabFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ProfilePointPagerAdapter extends FragmentStatePagerAdapter {
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Weak references let fragments that the pager has dropped be garbage collected. Creating a
     * page again overwrites its entry.
     */
    private SparseArray<WeakReference<LSProfilePointTabFragment>> fragmentRefs = new SparseArray<>();

    protected ProfilePointPagerAdapter() {
        super(null);
    }

    @Override
    public LSProfilePointTabFragment getItem(int position) {
        // Builds a new fragment on every call. The "tabIndex" argument tells the fragment which
        // tab it stands for.
        LSProfilePointTabFragment result = new LSProfilePointTabFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tabIndex", position);
        result.setArguments(bundle);
        this.fragmentRefs.put(position, new WeakReference<>(result));
        return result;

    }

    @Override
    public int getCount() {
        return tabTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles.get(position);
    }

    public void setTabTitles(List<String> tabTitles) {
        // A null list empties the current list in place. A different list is kept by reference, so
        // later changes the caller makes to it show up here. The same list is left as it is, but
        // the pager is notified in every case.
        if(tabTitles == null) {
            this.tabTitles.clear();
        } else if (this.tabTitles != tabTitles) {
            this.tabTitles = tabTitles;
        }
        this.notifyDataSetChanged();
    }

    public static void bindTabs(ViewPager pager, ProfilePointPagerAdapter adapter, List<String> titles) {
        // Swapping only when the adapter differs keeps an attached pager from resetting on every
        // bind.
        if (pager.getAdapter() != adapter) {
            pager.setAdapter(adapter);
        }

        if (adapter != null && titles != null) {
            adapter.setTabTitles(titles);
        }
    }
}
