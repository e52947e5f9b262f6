package app.obmero.info;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import app.route.binding.NextTrainTabItem;

/**
 * Pager adapter of the heavy rail next train page over its line tabs, kept as given: page i is
 * the detail fragment of tab i. Positions must lie in 0..getCount()-1.
 */
public class NextTrainTabAdapter extends FragmentStatePagerAdapter {

    public List<NextTrainTabItem> items;
    Context context;

    public NextTrainTabAdapter(Context context, FragmentManager fm, List<NextTrainTabItem> items) {
        super(fm);
        this.context = context;
        this.items = items;
    }

    @Override
    public Fragment getItem(int position) {
        return items.get(position).fragment;
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
