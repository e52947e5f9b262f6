/*
 * Lists redemption history records in a RecyclerView with optional header and footer views from
 * BaseHFAdapter. Every data row uses one view type and the mc_cell_redemption_history layout,
 * showing the redeem date, the order number and the points deducted. Row backgrounds alternate by
 * data index. Taps go to the OnItemClick listener with the row's index into mDatas and its item.
 */
package com.fenbetec.mtrmobile.MTRClubV2.adapter;

import android.app.Activity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenbetec.mtrmobile.MTRClubV2.activity.MCRedemptionHistoryActivity;
import com.fenbetec.mtrmobile.R;

import java.util.List;

public class RedemptionHistoryAdapter extends BaseHFAdapter<MCRedemptionHistoryActivity.RedemptionHistoryItem> {
    OnItemClick mListener;

    public RedemptionHistoryAdapter(Activity context, List<MCRedemptionHistoryActivity.RedemptionHistoryItem> datas) {
        super(context, datas);
    }

    public void setOnItemClick(OnItemClick l) {
        this.mListener = l;
    }

    @Override
    public int getItemViewType(final int position) {
        // Codes 0 and 1 mark the header and footer when those views exist; all data rows share
        // DEFAULT_TYPE_COUNT, which onCreateViewHolder treats as the item layout.
        if (position == 0 && mHeaderView != null) {
            return 0;
        } else if (position == getItemCount() - 1 && mFooterView != null) {
            return 1;
        } else {

            MCRedemptionHistoryActivity.RedemptionHistoryItem item = mDatas.get(position - HEADER_COUNT);
            return DEFAULT_TYPE_COUNT;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mHeaderView != null && viewType == 0) {
            // Header and footer views are wrapped in the plain ViewHolder below, which binds
            // nothing.
            return new ViewHolder(mHeaderView);
        }

        if (mFooterView != null && viewType == 1) {
            return new ViewHolder(mFooterView);
        }

        return new ItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mc_cell_redemption_history, parent, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only ItemViewHolder rows are filled; header and footer rows pass through untouched.
        if (mDatas.size() > 0) {
            if (holder instanceof ItemViewHolder) {
                final ItemViewHolder viewHold = (ItemViewHolder) holder;

                // If HEADER_COUNT is 1, adapter position 1 reads mDatas index 0.
                final MCRedemptionHistoryActivity.RedemptionHistoryItem item = mDatas.get(position - HEADER_COUNT);
                viewHold.getDate_tv().setText(item.getData().getRedeem_date());
                // Appending an empty string converts the order number to a String, so setText
                // shows it as text whatever its type.
                viewHold.getOrder_no_tv().setText(item.getData().getOrder_no() + "");
                viewHold.getBouns_point_deduct_tv().setText(item.getData().getBp_deducted());

                // Striping uses the data index, so the first record gets rgb_251_251_251 and the
                // next gets white, whether or not a header is shown.
                if ((position - HEADER_COUNT) % 2 == 0) {
                    viewHold.getCell_background().setBackgroundColor(ContextCompat.getColor(activity, R.color.rgb_251_251_251));
                } else {
                    viewHold.getCell_background().setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
                }

                // position is captured at bind time, so the reported index is the one from the
                // row's latest bind.
                viewHold.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mListener != null) {
                            mListener.onClick(position - HEADER_COUNT, item);
                        }
                    }
                });
            }
        }
    }

    private void expandMoreInfo(ItemViewHolder viewHold, boolean isExpand) {

    }

    public interface OnItemClick {
        /**
         * index is the position in mDatas, not the adapter position.
         */
        void onClick(int index, MCRedemptionHistoryActivity.RedemptionHistoryItem item);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private View rootView;
        private View cell_background;
        private TextView bouns_point_deduct_tv;
        private TextView order_no_tv;
        private TextView date_tv;

        public ItemViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.rootView);
            cell_background = itemView.findViewById(R.id.cell_background);
            date_tv = (TextView) itemView.findViewById(R.id.date_tv);
            bouns_point_deduct_tv = (TextView) itemView.findViewById(R.id.bouns_point_deduct_tv);
            order_no_tv = (TextView) itemView.findViewById(R.id.order_no_tv);
        }

        public View getRootView() {
            return rootView;
        }

        public View getCell_background() {
            return cell_background;
        }

        public TextView getBouns_point_deduct_tv() {
            return bouns_point_deduct_tv;
        }

        public TextView getOrder_no_tv() {
            return order_no_tv;
        }

        public TextView getDate_tv() {
            return date_tv;
        }
    }

    /**
     * Plain holder for the header and footer views.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
