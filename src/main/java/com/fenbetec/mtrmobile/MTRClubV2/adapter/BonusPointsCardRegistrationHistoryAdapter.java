/*
 * Shows bonus points card registration history as striped rows in a RecyclerView, reusing
 * BaseHFAdapter's header and footer handling. Every data row shares one view type, so any holder
 * that is not a header or footer is an ItemViewHolder, built from
 * mc_cell_bonus_points_card_registration_history. Binding reads the BpHistory inside each item. It
 * writes date, points earned and card code as text, then colours the background by list index.
 */
package com.fenbetec.mtrmobile.MTRClubV2.adapter;

import Util.LogUtil;

import android.app.Activity;
import android.content.Context;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenbetec.mtrmobile.MTRClubV2.activity.MCBonusPointsCardRegistrationHistoryActivity;
import com.fenbetec.mtrmobile.MTRClubV2.activity.MCCheckoutActivity;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BonusPointsRegistrationHistoryResponse;
import com.fenbetec.mtrmobile.R;

import java.util.List;

public class BonusPointsCardRegistrationHistoryAdapter extends BaseHFAdapter<MCBonusPointsCardRegistrationHistoryActivity.BonusPointsCardRegistrationHistoryItem>{

    OnItemClick mListener;
    public BonusPointsCardRegistrationHistoryAdapter(Activity activity, List<MCBonusPointsCardRegistrationHistoryActivity.BonusPointsCardRegistrationHistoryItem> mDatas) {
        super(activity, mDatas);
    }

    public void setOnItemClick(OnItemClick listener){
        this.mListener = listener;
    }

    /**
     * Header and footer rows keep their base codes; every data row returns DEFAULT_TYPE_COUNT (2),
     * giving a single data row type.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0 && mHeaderView != null) {
            return TYPE_HEADER;
        } else if (position == (getItemCount() - 1) && mFooterView != null) {
            return TYPE_FOOTER;
        } else {
            MCBonusPointsCardRegistrationHistoryActivity.BonusPointsCardRegistrationHistoryItem item = mDatas.get(position - HEADER_COUNT);
            return DEFAULT_TYPE_COUNT;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than header or footer builds a fresh ItemViewHolder inflated against the
        // parent.
        RecyclerView.ViewHolder holder;
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            holder = new BaseHFAdapter.ViewHolder(mHeaderView);
        } else if (mFooterView != null && viewType == TYPE_FOOTER) {
            holder = new BaseHFAdapter.ViewHolder(mFooterView);
        } else{
            holder = new ItemViewHolder(parent.getContext(), parent);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // An empty list binds nothing; header and footer need no data.
        if (mDatas.size() > 0) {
            if (holder instanceof ItemViewHolder) {
                ItemViewHolder viewHolder = (ItemViewHolder) holder;
                MCBonusPointsCardRegistrationHistoryActivity.BonusPointsCardRegistrationHistoryItem item = mDatas.get(position - HEADER_COUNT);
                BonusPointsRegistrationHistoryResponse.BpHistory data  = item.getData();

                LogUtil.Debug("onBindViewHolder", "data.getDate() = " + data.getDate());
                // Concatenating with an empty string turns each field into text whatever its type,
                // so it can be passed straight to setText.
                viewHolder.getTv_date().setText("" + data.getDate());
                viewHolder.getTv_bonus_points_earned().setText("" + data.getBp_earned());
                viewHolder.getTv_bonus_points_caed_code().setText("" + data.getBp_card_code());

                // Stripes use the list index rather than the adapter position, so a header does
                // not shift them. With a header, position 1 is index 0 and gets the
                // rgb_251_251_251 colour, and position 2 is index 1 and gets white.
                if((position- HEADER_COUNT) % 2 == 0){
                    viewHolder.getCell_background().setBackgroundColor(ContextCompat.getColor(activity, R.color.rgb_251_251_251));
                }else{
                    viewHolder.getCell_background().setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
                }
            }
        }
    }

    /**
     * Looks up its views once at construction. cell_background is the view whose colour
     * alternates; the card code is read from the view with id tv_bonus_points_caed_code.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private View cell_background;
        private TextView tv_date;
        private TextView tv_bonus_points_caed_code;
        private TextView tv_bonus_points_earned;

        public ItemViewHolder(Context context, ViewGroup parent) {
            super(LayoutInflater.from(context).inflate(R.layout.mc_cell_bonus_points_card_registration_history, parent, false));
            this.rootView =itemView.findViewById(R.id.rootView);
            this.cell_background =itemView.findViewById(R.id.cell_background);
            this.tv_date = itemView.findViewById(R.id.tv_date);
            this.tv_bonus_points_caed_code = itemView.findViewById(R.id.tv_bonus_points_caed_code);
            this.tv_bonus_points_earned = itemView.findViewById(R.id.tv_bonus_points_earned);
        }

        public View getCell_background() {
            return cell_background;
        }

        public TextView getTv_date() {
            return tv_date;
        }

        public TextView getTv_bonus_points_earned() {
            return tv_bonus_points_earned;
        }

        public TextView getTv_bonus_points_caed_code() {
            return tv_bonus_points_caed_code;
        }
    }




    public interface OnItemClick {
        public void onClick(int position, MCCheckoutActivity.CheckoutItem item);
    }
}
