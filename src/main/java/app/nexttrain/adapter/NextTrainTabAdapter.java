/*
 * Serves tab pages and tab views from a list of TabItem, where each position carries the page
 * detail, name, tag and red-alert flag. getItem returns that detail as the page, so it must be a
 * Fragment subtype. createTabView builds a custom tab view that shows the name over a drawable
 * chosen by the tag and toggles the alert icon. It also stores that same tag on the view.
 */
package app.nexttrain.adapter;

import android.content.Context;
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

import app.listbinding.TabItem;

import app.line.LineResources;

public class NextTrainTabAdapter extends FragmentStatePagerAdapter {

    /**
     * Read on every call without copying, so getCount and all getters follow the current list
     * contents.
     */
    public List<TabItem> tabs;
    Context context;
    public NextTrainTabAdapter(Context context, FragmentManager fm,  List<TabItem> tabs) {
        super(fm);
        this.context = context;
        this.tabs = tabs;
    }


    public String getTabName(int position) {
        LayoutInflater.from(context).inflate( R.layout.next_train_hr_station_detail_page, null);

        return tabs.get(position).tabName;
    }

    public View createTabView(int position) {
        View tabLayout = LayoutInflater.from(context).
                inflate(R.layout.next_train_custom_tab, null);
        TextView tv = (TextView) tabLayout.findViewById(R.ViewIds.nt_tab_name);
        // The padding of 7 and 3 scaled units is set after the background, because setting a
        // background resource can replace the view's padding.
        tv.setBackgroundResource(LineResources.getTxtButtonDrawable(getTabTag(position)));
        tv.setPadding(
                AppUtils.scaleIntToPixels(7),
                AppUtils.scaleIntToPixels(3),
                AppUtils.scaleIntToPixels(7),
                AppUtils.scaleIntToPixels(3)
        );
        tv.setText(getTabName(position));
        ImageView iv = (ImageView) tabLayout.findViewById(R.ViewIds.nt_red_alert_icon_img);
        // The alert icon is GONE rather than INVISIBLE when there is no alert, so it takes no
        // space in the tab.
        if(isRedAlert(position)) {
            iv.setVisibility(View.VISIBLE);
        } else {
            iv.setVisibility(View.GONE);
        }
        // The view carries the same tag that chose its background, so the tag can be read back
        // from the view.
        tabLayout.setTag(getTabTag(position));
        return tabLayout;
    }

    @Override
    public LSNextTrainHRStationDetailObject getItem(int position) {
        return tabs.get(position).detail;
    }

    public boolean isRedAlert(int position) {
        return tabs.get(position).redAlert;
    }

    public String getTabTag(int position) {
        return tabs.get(position).tabTag;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }


}
