/*
 * Lists past card registrations as read-only rows, one cell per history record, with the header
 * and footer handling of the base adapter. Each cell shows the registration date, card number,
 * purchase date, confirmation number and status text. Row backgrounds alternate by data index.
 * Tapping a row only writes a debug log line.
 */
package com.fenbetec.mtrmobile.MTRClubV2.adapter;

import Util.LogUtil;

import android.app.Activity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.MTRClubV2.activity.MCZalveLorRegistrationHistoryActivity;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BpsZalveLorDataResponse;
import com.fenbetec.mtrmobile.R;

import java.util.List;

public class ZalveLorRegistrationHistoryAdapter extends BaseHFAdapter<MCZalveLorRegistrationHistoryActivity.ZalveLorRegistrationHistoryItem>{
    public ZalveLorRegistrationHistoryAdapter(Activity activity, List<MCZalveLorRegistrationHistoryActivity.ZalveLorRegistrationHistoryItem> list){
        super(activity,list);
    }


    /**
     * View type 0 with a header and view type 1 with a footer reuse the stored views; every other
     * type inflates a history cell.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mHeaderView != null && viewType == 0) {
            return new ViewHolder(mHeaderView);
        }
        if (mFooterView != null && viewType == 1) {
            return new BaseHFAdapter.ViewHolder(mFooterView);
        }
        return new ListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mc_city_saver_reg_history_cell, parent,false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // An empty data list binds nothing, so header and footer holders are left as they are.
        if (mDatas.size() <= 0) return;
        if (holder instanceof ListHolder) {
            final MCZalveLorRegistrationHistoryActivity.ZalveLorRegistrationHistoryItem item = mDatas.get(position -HEADER_COUNT);
            final ListHolder viewHolder =(ListHolder) holder;
            BpsZalveLorDataResponse.ZalveLorHistory data = item.getData();
            // String concatenation turns each field into text before it is shown; the status comes
            // from the value of its nested object.
            viewHolder.tv_reg_date.setText("" + data.getRegistration_date());
            viewHolder.tv_card_no.setText("" + data.getZalvelor_no());
            viewHolder.tv_purchase_date.setText("" + data.getPurchase_date());
            viewHolder.tv_confirm_no.setText("" + data.getRegistration_no());
            viewHolder.tv_status.setText(data.getRegistration_status().getValue());
            //  The background of the cell alternates between rgb(251, 251, 251) and white
            if((position - HEADER_COUNT) % 2 == 0){
                // Even data indexes get the rgb_251_251_251 colour and odd ones get white; for
                // example, indexes 0, 2 and 4 are tinted and 1 and 3 are white. Both branches set
                // a colour because a recycled holder would otherwise keep the previous row's
                // background.
                viewHolder.getCell_bg_ll().setBackgroundColor(ContextCompat.getColor(activity, R.color.rgb_251_251_251));
            }else{
                viewHolder.getCell_bg_ll().setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            }
            // Only logs the position and its parity; no callback or state change follows.
            viewHolder.getCell_bg_ll().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtil.Debug("","position = " + position + " -- (position-HEADER_COUNT) % 2 = " + (position-HEADER_COUNT) % 2);
                }
            });
        }
    }
    /**
     * Caches the cell views once per holder; binding reads the fields directly and uses a getter
     * only for the background.
     */
    class ListHolder extends RecyclerView.ViewHolder{

        LinearLayout cell_bg_ll;
        TextView tv_reg_date, tv_card_no, tv_purchase_date, tv_confirm_no;
        TextView tv_status;

        public LinearLayout getCell_bg_ll() {
            return cell_bg_ll;
        }

        public TextView getTv_reg_date() {
            return tv_reg_date;
        }

        public TextView getTv_card_no() {
            return tv_card_no;
        }

        public TextView getTv_purchase_date() {
            return tv_purchase_date;
        }

        public TextView getTv_confirm_no() {
            return tv_confirm_no;
        }

        public TextView getTv_status() {
            return tv_status;
        }

        public ListHolder(View itemView) {
            super(itemView);
            cell_bg_ll = itemView.findViewById(R.id.history_cell_background);
            tv_reg_date = itemView.findViewById(R.id.history_reg_date_tv);
            tv_card_no = itemView.findViewById(R.id.history_card_no_tv);
            tv_purchase_date = itemView.findViewById(R.id.history_purchase_date_tv);
            tv_confirm_no = itemView.findViewById(R.id.history_confirm_no_tv);
            tv_status = itemView.findViewById(R.id.history_status_tv);
        }
    }
}
