package systeminfo;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenbetec.mtrqrcode.general.sdk.TcmFundSourceBeans;

import java.util.ArrayList;
import java.util.List;

/** Read-only rows of the payment SDKs the QR module knows: channel name and SDK version. */
public class SystemInfoFundSourceAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<TcmFundSourceBeans.SdkBean> beans = new ArrayList<>();

    public SystemInfoFundSourceAdapter(Activity activity) {
        inflater = LayoutInflater.from(activity);
    }

    public void setFundSourceBeans(TcmFundSourceBeans fundSourceBeans) {
        beans.clear();
        if (fundSourceBeans != null && fundSourceBeans.getSdk() != null) {
            beans.addAll(fundSourceBeans.getSdk());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public TcmFundSourceBeans.SdkBean getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        TcmFundSourceBeans.SdkBean bean = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(bean.getChannelName());
        ((TextView) view.findViewById(android.R.id.text2)).setText(bean.getVersion());
        return view;
    }
}
