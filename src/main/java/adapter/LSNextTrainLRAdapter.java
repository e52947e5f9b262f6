package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.CmsResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.response.LSNextTrainLRApiResponse;
import com.fenbetec.mtrmobile.nextTrain.LSNextTrainLRStationDetailPage;
import com.fenbetec.mtrmobile.tools.AppUtils;

import java.util.ArrayList;

/**
 * Rows of one tab of the Light Rail station page (tab 0 by platform, tab 1 by route): a header per
 * platform (its number) or route (its number), then its trains (route, destination, time, cars),
 * or the CMS message of the state that replaces them (no train, route exception, all routes down,
 * end of service, system error), and the remark line at the end.
 */
public class LSNextTrainLRAdapter extends BaseAdapter {
    private Context context;
    private int tab;
    private ArrayList items;
    private LSNextTrainLRApiResponse response;
    private CmsResponse cms;

    public LSNextTrainLRAdapter(Context context, int tab, ArrayList items, LSNextTrainLRApiResponse response, CmsResponse cms) {
        update(context, tab, items, response, cms);
    }

    /**
     * Takes new rows; the caller notifies the list.
     */
    public void update(Context context, int tab, ArrayList items, LSNextTrainLRApiResponse response, CmsResponse cms) {
        this.context = context;
        this.tab = tab;
        this.items = items != null ? items : new ArrayList();
        this.response = response;
        this.cms = cms;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.cell_next_train_lr_row, parent, false);
        TextView title = view.findViewById(R.id.tv_title);
        TextView destination = view.findViewById(R.id.tvDestination);
        TextView time = view.findViewById(R.id.tv_time);
        LSNextTrainLRStationDetailPage.Item item = (LSNextTrainLRStationDetailPage.Item) items.get(position);
        boolean english = AppUtils.isEnglish();

        String titleText = "";
        String destinationText = "";
        String timeText = "";
        LSNextTrainLRApiResponse.LightRailRouteData route = item.getRoute();
        if (item.isPlatformHeader() && !item.isHeaderless() && item.getPlatform() != null) {
            LSNextTrainLRApiResponse.LightRailRouteList platform = item.getPlatform();
            titleText = tab == 0 ? context.getString(R.string.Label_Platform) + " " + platform.platform_id
                    : platform.route_no;
        } else if (route != null) {
            titleText = tab == 0 ? route.route_no : context.getString(R.string.Label_Platform) + " " + route.platform_id;
            destinationText = english ? route.dest_en : route.dest_ch;
            timeText = english ? route.time_en : route.time_ch;
            if (route.train_length > 0) {
                timeText = timeText + " (" + route.train_length + ")";
            }
        } else if (cms != null && cms.getStaticMsg() != null) {
            if (item.isNoRoutes()) {
                destinationText = cms.getStaticMsg().no_train_message();
            } else if (item.isDisrupted()) {
                destinationText = cms.getStaticMsg().route_exception_message();
            } else if (item.isAllRoutesError()) {
                destinationText = cms.getStaticMsg().all_route_exception_message();
            } else if (item.isEndOfService()) {
                destinationText = cms.getStaticMsg().end_of_service_message();
            } else if (item.isSystemError()) {
                destinationText = cms.getStaticMsg().system_error_message();
            } else if (item.isRemarks()) {
                destinationText = cms.getStaticMsg().remind_message();
            }
        }
        show(title, titleText);
        show(destination, destinationText);
        show(time, timeText);
        return view;
    }

    private static void show(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
