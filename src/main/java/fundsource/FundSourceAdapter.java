/*
 * A list adapter that shows fund source entries as rows with a logo, a channel name and a
 * sign-status label, and passes row taps to a FundSourceView callback. setData refills the
 * adapter's own list from incoming data and triggers a redraw; getCount, getItem and getItemId
 * read that list, and getView binds it to recycled row views through a ViewHolder. The callback is
 * kept until detach clears it, after which taps on rows do nothing.
 */
package fundsource;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbetec.mtrqrcode.R;
import com.fenbetec.mtrqrcode.general.data.TcmFundSourcesData;
import com.fenbetec.mtrqrcode.general.util.uictrl.TcmViewOnClickListener;
import imageloader.WebImageManager;

public class FundSourceAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    private FundSourceView callback;

    private TcmFundSourcesData fundSourcesData = new TcmFundSourcesData();

    public FundSourceAdapter(Activity activity, FundSourceView callback) {
        this.callback = callback;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Row click listeners check the callback when the tap happens, so clearing it here also
     * silences listeners already attached to visible rows.
     */
    public void detach() {
        this.callback = null;
    }

    @Override
    public TcmFundSourcesData.FundSourceBean getItem(int position) {
        // Returns null when no list is held, so getView can leave the row blank instead of
        // binding.
        if (fundSourcesData == null || fundSourcesData.getList() == null || fundSourcesData.getList().size() < position) {
            return null;
        }
        
        return fundSourcesData.getList().get(position);
    }

    public void setData(TcmFundSourcesData data)
    {
        // The held list is cleared in place and refilled, so entries from an earlier call are
        // dropped and the caller's data object is only read, never stored.
        if (fundSourcesData != null && fundSourcesData.getList() != null) {
            fundSourcesData.getList().clear();
        }else{
            fundSourcesData = new TcmFundSourcesData();
        }
        
        // Only entries with sign status "00", "02" or "06" are listed
        for (TcmFundSourcesData.FundSourceBean bean : data.getList()) {
            if(bean.getSignStatus().equals("00") || bean.getSignStatus().equals("02") || bean.getSignStatus().equals("06")){
                fundSourcesData.getList().add(bean);
            }
        }
        // Makes attached list views ask again for getCount and getView, so the filtered list
        // appears on screen.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (fundSourcesData == null || fundSourcesData.getList() == null) {
            return 0;
        }

        return fundSourcesData.getList().size();
    }

    @Override
    public long getItemId(int position) {
        if (fundSourcesData == null || fundSourcesData.getList() == null || fundSourcesData.getList().size() < position) {
            return 0;
        }

        // The item id is the channel id parsed as an int, so a channel id that is not a decimal
        // number makes this throw NumberFormatException.
        return Integer.parseInt(fundSourcesData.getList().get(position).getChannelId());
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // A row view is inflated only when there is no recycled one, and its holder is kept in the
        // view tag, so the child lookups run once per row view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_normal, parent, false);
            viewHolder = new ViewHolder(convertView);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Clears text left over from the entry this recycled view showed before, so a null item
        // returns a blank row.
        viewHolder.reset();

        TcmFundSourcesData.FundSourceBean item = getItem(position);
        
        if(null == item) {
            return convertView;
        }
        
        viewHolder.logoView.setVisibility(View.VISIBLE);
        // The same default logo resource is given for both drawable arguments while the icon loads
        // from its URL.
        WebImageManager.getInstance().displaySized(item.getIconUrl(), viewHolder.logoView, R.drawable.icon_default_small_logo, R.drawable.icon_default_small_logo);
        // The listener reads the entry by position from the held list when tapped, so it reports
        // the channel at that position in the current list, even if setData has run since binding.
        viewHolder.layoutItem.setOnClickListener(new TcmViewOnClickListener() {
            @Override
            public void onActionClick(View view) {
                if (callback != null) {
                    String channelId = fundSourcesData.getList().get(position).getChannelId();
                    callback.showDetail(channelId);
                }
            }
        });

        viewHolder.detailView.setText(item.getChannelName());
        viewHolder.rightDetailView.setText(TcmFundSourcesData.getSignStatusShow(item.getSignStatus()));

        if ("04".equalsIgnoreCase(item.getSignStatus())) {
            if (viewHolder.inUseView != null)
                viewHolder.inUseView.setVisibility(View.GONE);
        } else {
            if (viewHolder.inUseView != null)
                viewHolder.inUseView.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Caches the row's child views once; any of them may be null if the layout lacks that id,
     * which reset and the in-use checks allow for.
     */
    private static class ViewHolder {
        private RelativeLayout layoutItem;
        private ImageView logoView;
        private TextView detailView;
        private TextView rightDetailView;
        private View inUseView;

        public void reset() {
            if (detailView != null)
                detailView.setText("");

            if (rightDetailView != null)
                rightDetailView.setText("");

        }

        /**
         * With a null view every field stays null.
         */
        private ViewHolder(View view) {
            if (view != null) {
                layoutItem = (RelativeLayout) view.findViewById(R.id.ll_item);
                logoView = (ImageView) view.findViewById(R.id.iv_logo);
                detailView = (TextView) view.findViewById(R.id.tv_detail);
                rightDetailView = (TextView) view.findViewById(R.id.tv_right_detail);
                inUseView = view.findViewById(R.id.v_in_used);
            }
        }
    }
}
