package adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.CmsResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.response.LSNextTrainLRApiResponse;
import com.fenbetec.mtrmobile.nextTrain.LSNextTrainLRStationDetailPage;
import com.fenbetec.mtrmobile.tools.AppUtils;

import java.util.ArrayList;

/**
 * The rows of one light rail next train tab, one per LSNextTrainLRStationDetailPage.Item in the
 * order given: a platform header ("Platform 3", or the route number in route order, tab 1), a
 * train (route number, destination, arrival time, two cars marked), or a message row taken from
 * the CMS static messages (system error, all routes out, end of service, no train, disrupted
 * route, the remind message).
 */
public class LSNextTrainLRAdapter extends BaseAdapter {

    private Context context;
    private int tab;
    private ArrayList<LSNextTrainLRStationDetailPage.Item> items = new ArrayList<>();
    private CmsResponse messages;

    public LSNextTrainLRAdapter(Context context, int tab, ArrayList items, LSNextTrainLRApiResponse response, CmsResponse messages) {
        update(context, tab, items, response, messages);
    }

    @SuppressWarnings("unchecked")
    public void update(Context context, int tab, ArrayList items, LSNextTrainLRApiResponse response, CmsResponse messages) {
        this.context = context;
        this.tab = tab;
        this.items = items != null ? items : new ArrayList<>();
        this.messages = messages;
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
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isHeader(items.get(position)) ? 0 : 1;
    }

    private static boolean isHeader(LSNextTrainLRStationDetailPage.Item item) {
        return item.isPlatformHeader() && !item.isHeaderless();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LSNextTrainLRStationDetailPage.Item item = items.get(position);
        TextView view = convertView instanceof TextView ? (TextView) convertView : newRow(parent.getContext(), isHeader(item));
        view.setText(textOf(item));
        return view;
    }

    private TextView newRow(Context context, boolean header) {
        TextView text = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        text.setPadding(padding, padding, padding, padding);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, header ? 14 : 16);
        if (header) {
            text.setTypeface(Typeface.DEFAULT_BOLD);
            text.setBackgroundColor(Color.parseColor("#F2F2F2"));
        }
        return text;
    }

    private String textOf(LSNextTrainLRStationDetailPage.Item item) {
        if (item.isSystemError()) {
            return message(Message.SYSTEM_ERROR);
        }
        if (item.isAllRoutesError()) {
            return message(Message.ALL_ROUTES);
        }
        if (item.isEndOfService()) {
            return message(Message.END_OF_SERVICE);
        }
        if (item.isRemarks()) {
            return message(Message.REMIND);
        }
        boolean english = AppUtils.isEnglish();
        if (isHeader(item)) {
            LSNextTrainLRApiResponse.LightRailRouteList platform = item.getPlatform();
            if (platform == null) {
                return "";
            }
            return tab == 1 && platform.route_no != null ? platform.route_no
                    : (english ? "Platform " : "月台 ") + platform.platform_id;
        }
        if (item.isNoRoutes()) {
            return message(Message.NO_TRAIN);
        }
        LSNextTrainLRApiResponse.LightRailRouteData route = item.getRoute();
        if (route == null) {
            return "";
        }
        if (item.isDisrupted()) {
            return route.route_no + "  " + message(Message.ROUTE_EXCEPTION);
        }
        String cars = route.train_length >= 2 ? "  ▮▮" : "  ▮";
        return route.route_no + "  " + (english ? route.dest_en : route.dest_ch)
                + "  " + (english ? route.time_en : route.time_ch) + cars;
    }

    private enum Message { SYSTEM_ERROR, ALL_ROUTES, END_OF_SERVICE, NO_TRAIN, ROUTE_EXCEPTION, REMIND }

    private String message(Message which) {
        if (messages == null || messages.getStaticMsg() == null) {
            return "";
        }
        switch (which) {
            case SYSTEM_ERROR:
                return messages.getStaticMsg().system_error_message();
            case ALL_ROUTES:
                return messages.getStaticMsg().all_route_exception_message();
            case END_OF_SERVICE:
                return messages.getStaticMsg().end_of_service_message();
            case NO_TRAIN:
                return messages.getStaticMsg().no_train_message();
            case ROUTE_EXCEPTION:
                return messages.getStaticMsg().route_exception_message();
            default:
                return messages.getStaticMsg().remind_message();
        }
    }
}
