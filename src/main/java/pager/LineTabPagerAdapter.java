package pager;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.nextTrain.LSNextTrainHRStationDetailObject;

import java.util.List;

import app.line.LineResources;
import tabs.TabItem2;

/**
 * Pages of the heavy rail next train page, one per line tab, in the order given: page i is the
 * detail page of tab i. getTabView builds tab i's custom view (next_train_custom_tab): the title
 * on the line's colour and the red alert icon when the line has an alert; the caller styles the
 * head and end marks of the selected tab.
 */
public class LineTabPagerAdapter extends FragmentPagerAdapter {

    private final Context context;
    private final List<TabItem2> tabs;

    public LineTabPagerAdapter(Context context, FragmentManager fm, List<TabItem2> tabs) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.tabs = tabs;
    }

    @Override
    public LSNextTrainHRStationDetailObject getItem(int position) {
        return tabs.get(position).fragment;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).title;
    }

    public View getTabView(int position) {
        TabItem2 item = tabs.get(position);
        View view = LayoutInflater.from(context).inflate(R.layout.next_train_custom_tab, null);
        TextView name = view.findViewById(R.id.nt_tab_name);
        name.setText(item.title);
        if (!TextUtils.isEmpty(item.lineAlias)) {
            view.findViewById(R.id.nt_tab_head).setBackgroundResource(LineResources.getLineColor(item.lineAlias));
            view.findViewById(R.id.nt_tab_end).setBackgroundResource(LineResources.getLineColor(item.lineAlias));
        }
        ImageView alert = view.findViewById(R.id.nt_red_alert_icon_img);
        alert.setVisibility(item.hasAlert ? View.VISIBLE : View.GONE);
        view.setTag(item.lineAlias);
        return view;
    }
}
