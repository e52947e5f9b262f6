package pager;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.nextTrain.LSNextTrainHRStationDetailObject;
import com.fenbetec.mtrmobile.tools.AppUtils;

import java.util.List;

import app.line.LineResources;
import tabs.TabItem2;

/**
 * Pages of the heavy-rail station page, one per line tab, with the custom tab view of each: the
 * title on the line's colour and the red alert icon when the line has an alert. The tab view's
 * tag is the line alias.
 */
public class LineTabPagerAdapter extends FragmentStatePagerAdapter {
    private final Context context;
    private final List<TabItem2> tabs;

    public LineTabPagerAdapter(Context context, FragmentManager fm, List<TabItem2> tabs) {
        super(fm);
        this.context = context;
        this.tabs = tabs;
    }

    public View getTabView(int position) {
        TabItem2 item = tabs.get(position);
        View tabView = LayoutInflater.from(context).inflate(R.layout.next_train_custom_tab, null);
        TextView name = tabView.findViewById(R.id.nt_tab_name);
        if (!TextUtils.isEmpty(item.lineAlias)) {
            name.setBackgroundResource(LineResources.getTxtButtonDrawable(item.lineAlias));
        }
        name.setPadding(AppUtils.scaleIntToPixels(7), AppUtils.scaleIntToPixels(3),
                AppUtils.scaleIntToPixels(7), AppUtils.scaleIntToPixels(3));
        name.setText(item.title);
        ImageView alertIcon = tabView.findViewById(R.id.nt_red_alert_icon_img);
        alertIcon.setVisibility(item.hasAlert ? View.VISIBLE : View.GONE);
        tabView.setTag(item.lineAlias);
        return tabView;
    }

    @Override
    public LSNextTrainHRStationDetailObject getItem(int position) {
        return tabs.get(position).fragment;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }
}
