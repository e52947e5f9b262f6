/*
 * List adapter for the fund source picker. setFundSources copies into the adapter's own list only
 * those entries whose sign status fits the binding or unbound view. getView renders each entry as
 * a row with a name, a logo, a selected tick and a divider. Tapping a row calls
 * presenter.selectChannel, which in BaseGarroRaPresenter updates the model and, on a change,
 * notifies its listener; the adapter does not refresh itself on the click.
 */
package garrora;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbetec.mtrqrcode.R;
import com.fenbetec.mtrqrcode.general.data.TcmFundSourcesData;
import com.fenbetec.mtrqrcode.general.data.TcmFundSourcesData.FundSourceBean;
import com.fenbetec.mtrqrcode.general.util.uictrl.TcmViewOnClickListener;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import imageloader.WebImageManager;
import tcm.logging.TcmLogger;

public class GarroRaAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    private Context context;
    /**
     * Filled only by setFundSources; getItem, getCount and the click handler all read this
     * filtered list, whose beans are shared with the caller.
     */
    private TcmFundSourcesData fundSources = new TcmFundSourcesData();

    private FundSourcePresenter presenter;
    private FundSourceListener selectionListener;


    public GarroRaAdapter(Context context, FundSourcePresenter presenter, FundSourceListener listener) {
        this.selectionListener = listener;
        this.context = context;
        this.presenter = presenter;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public FundSourceBean getItem(int position) {
        if (fundSources != null && fundSources.getList() != null && fundSources.getList().size() >= position) {
            return fundSources.getList().get(position);
        }

        return null;
    }

    @Override
    public long getItemId(int position) {
        if (fundSources != null && fundSources.getList() != null && fundSources.getList().size() >= position) {
            // Channel ids must parse as integers here; a non-numeric id throws
            // NumberFormatException.
            return Integer.parseInt(fundSources.getList().get(position).getChannelId());
        }
        return 0;
    }

    public void setFundSources(TcmFundSourcesData fundSources, final boolean isBinding) {
        // The existing list is cleared in place; a new holder is made only if the current one or
        // its list is null.
        if (this.fundSources != null && this.fundSources.getList() != null) {
            this.fundSources.getList().clear();
        } else {
            this.fundSources = new TcmFundSourcesData();
        }

        // The binding view shows status "00" and the unbound view shows "01". Any other status
        // appears in neither, and the match is case-sensitive, unlike the channel id checks. A
        // null argument leaves the list empty.
        String fundSourceStatus = isBinding ? "00" : "01";

        if(fundSources != null){
            for (FundSourceBean data : fundSources.getList()) {

                if(data.getSignStatus().equals(fundSourceStatus)){
                    this.fundSources.getList().add(data);
                }
            }
        }

        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        if (fundSources != null && fundSources.getList() != null) {
            return fundSources.getList().size();
        }

        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ItemViewHolder h;

        // A new row stores its holder in the tag and a recycled row reuses it, so the view lookups
        // run once per row view.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_mtr_payments_select, parent, false);

            h = new ItemViewHolder(convertView);

            convertView.setTag(h);
        } else {
            h = (ItemViewHolder) convertView.getTag();
        }

        // Without a context, or for a position with no bean, the row is returned unbound, so a
        // recycled view keeps whatever it last showed.
        if (this.context == null) {
            return convertView;
        }

        FundSourceBean data = getItem(position);
        if (data == null) {
            return convertView;
        }
        h.itemLayout.setContentDescription(data.getChannelName());
        // INVISIBLE rather than GONE keeps the tick's space in the layout whether or not the row
        // is selected.
        h.selectedView.setVisibility(data.isSelect() ? View.VISIBLE : View.INVISIBLE);

        //Updating Payments Item Logo Data
        h.nameView.setVisibility(View.VISIBLE);
        h.nameView.setText(data.getChannelName());
        // The logo is hidden when loading starts and on failure, and is shown only on completion.
        // A cancel leaves its visibility as it was.
        WebImageManager.getInstance().displayWith(data.getIconUrl(), h.logoView, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                TcmLogger.getLogHelper().logEvent("TcmGarroRaAdapter", "onLoadingStarted: " + imageUri);
                h.logoView.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                TcmLogger.getLogHelper().logEvent("TcmGarroRaAdapter", "onLoadingFailed: " + imageUri);
                h.logoView.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                TcmLogger.getLogHelper().logEvent("TcmGarroRaAdapter", "onLoadingComplete: " + imageUri);
                h.logoView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                TcmLogger.getLogHelper().logEvent("TcmGarroRaAdapter", "onLoadingCancelled: " + imageUri);
            }
        });

        // The last row has no divider; for example, with three rows only position 2 hides it.
        if ((position + 1) == getCount()) {
            h.dividerView.setVisibility(View.GONE);
        } else {
            h.dividerView.setVisibility(View.VISIBLE);
        }

        // A new listener is set on each bind so that it carries this row's position. The channel
        // id is read from the filtered list at the moment of the tap.
        h.itemLayout.setOnClickListener(new TcmViewOnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    String channelId = fundSources.getList().get(position).getChannelId();
                    presenter.selectChannel(channelId);
                }
                // Reports the click to the Sensors Data auto-track helper whether or not a
                // presenter is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return convertView;
    }

    /**
     * Caches the row's child views; a null row view leaves every field null.
     */
    private static class ItemViewHolder {
        private RelativeLayout itemLayout = null;
        private ImageView logoView = null;
        private TextView nameView = null;
        private ImageView selectedView = null;
        private View dividerView;
        private ItemViewHolder(View itemView) {
            if (itemView == null) {
                return;
            }

            this.itemLayout = (RelativeLayout)itemView.findViewById(R.id.rl_item);
            this.logoView = (ImageView)itemView.findViewById(R.id.iv_payment_logo);
            this.nameView = (TextView)itemView.findViewById(R.id.tv_payment_name);
            this.selectedView = (ImageView)itemView.findViewById(R.id.iv_fund_source_select);
            this.dividerView = itemView.findViewById(R.id.item_divider);
        }
    }
}
