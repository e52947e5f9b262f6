/*
 * Shows checkout cart lines in a RecyclerView list that may also hold a header view and a footer
 * view from the base adapter. Each data row is filled from the product inside its item: name,
 * required points, quantity, subtotal and collection location. When a product has a collection
 * location description, a toggle image shows or hides that text. The expanded flag is kept on the
 * item, so a recycled holder redraws the state of whichever item it is bound to. Header and footer
 * rows are told apart by view type before any data lookup.
 */
package com.fenbetec.mtrmobile.MTRClubV2.adapter;

import Util.AccessibilityTool;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbetec.mtrmobile.MTRClubV2.activity.MCCheckoutActivity;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BpsUpdateCartResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;
import com.fenbetec.mtrmobile.R;

import java.util.List;

public class CheckoutAdapter extends BaseHFAdapter<MCCheckoutActivity.CheckoutItem> {


    /**
     * Listener stored through setOnItemClick; it stays null until a caller sets one.
     */
    OnItemClick mListener;

    public CheckoutAdapter(Activity activity, List<MCCheckoutActivity.CheckoutItem> list){
        super(activity,list);
    }


    public void setOnItemClick(OnItemClick listener){
        this.mListener=listener;
    }

    /**
     * Callback contract that receives the data position and the item of a clicked row.
     */
    public interface OnItemClick {
        void onClick(int position,MCCheckoutActivity.CheckoutItem data);
    }

    /**
     * Returns 0 for position 0 only when a header view exists, and 1 for the last position only
     * when a footer view exists; every other position gets DEFAULT_TYPE_COUNT. For example, with a
     * header, a footer and three items, positions 0 to 4 give 0, default, default, default, 1.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0 && mHeaderView != null) {
            return 0;
        } else if (position == getItemCount() - 1 && mFooterView != null) {
            return 1;
        }
        int type=DEFAULT_TYPE_COUNT;
        MCCheckoutActivity.CheckoutItem item = mDatas.get(position -HEADER_COUNT);

        return type;
    }

    /**
     * Turns the view type from getItemViewType back into a holder. The stored header or footer
     * view is wrapped as it is, and any other type inflates a new checkout cell without attaching
     * it, since RecyclerView attaches it itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mHeaderView != null && viewType == 0) {
            return new ViewHolder(mHeaderView);
        }
        if (mFooterView != null && viewType == 1) {
            return new BaseHFAdapter.ViewHolder(mFooterView);
        }
        return new CheckoutViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mc_cell_redemption_checkout, parent,false));
    }


    /**
     * Keeps the toggle image, the description text and the spoken accessibility label in step with
     * one state. When expanded, the label offers to hide the detail; when collapsed, it offers to
     * show it.
     */
    private void expandMoreInfo(CheckoutViewHolder viewHolder, boolean isExpand){

        if(isExpand){
            viewHolder.getImv_more_info().setImageResource(R.drawable.btn_moreinfo_expand);
            viewHolder.getTv_more_info_msg().setVisibility(View.VISIBLE);
            AccessibilityTool.setContentDescription(viewHolder.getImv_more_info(), viewHolder.getImv_more_info().getResources().getString(R.string.vi_bps_redemption_history_details_hide_detail_btn), AccessibilityTool.DescriptionType.BUTTON, viewHolder.getImv_more_info().getContext());

        }else{
            viewHolder.getImv_more_info().setImageResource(R.drawable.btn_moreinfo_collapse);
            viewHolder.getTv_more_info_msg().setVisibility(View.GONE);
            AccessibilityTool.setContentDescription(viewHolder.getImv_more_info(), viewHolder.getImv_more_info().getResources().getString(R.string.vi_bps_redemption_history_details_show_detail_btn), AccessibilityTool.DescriptionType.BUTTON, viewHolder.getImv_more_info().getContext());
        }

    }

    /**
     * Header and footer holders fall through untouched; only checkout rows read data, at list
     * index position minus HEADER_COUNT.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (mDatas.size() <= 0) return;
        if (holder instanceof CheckoutViewHolder) {
            final CheckoutViewHolder viewHolder =(CheckoutViewHolder) holder;
            final MCCheckoutActivity.CheckoutItem item = mDatas.get(position -HEADER_COUNT);
            BpsUpdateCartResponse.Product product = item.getData();

            viewHolder.getTvTitle().setText(product.getProduct_name().getValue());
            // Concatenating with an empty string turns each value into its text form before it is
            // shown.
            viewHolder.getTv_required_bonus().setText(""+product.getRequired_bp());
            viewHolder.getTv_quantily().setText(""+product.getQuantity());
            viewHolder.getTv_subtotal().setText(""+product.getSubtotal_bp());
            viewHolder.getTv_service().setText(product.getCollection_location().getValue());


            LangResponse langResponse = product.getCollection_location_desc();
            // A null description, a null value and an empty string all count as having nothing to
            // show. The text is cleared, both views are hidden and the click listener is removed,
            // so a recycled holder keeps no handler from an earlier item.
            if(langResponse == null || langResponse.getValue() == null || langResponse.getValue().isEmpty()){ //** no more info

                viewHolder.getTv_more_info_msg().setText("");
                viewHolder.getTv_more_info_msg().setVisibility(View.GONE);
                viewHolder.getImv_more_info().setVisibility(View.GONE);
                viewHolder.getImv_more_info().setOnClickListener(null);

            }else { //** have more info

                String remark = langResponse.getValue();
                // Each HTML br tag, with or without attributes or a closing slash, becomes a line
                // break; for example "Gate A<br/>Exit B" shows as two lines.
                remark = remark.replaceAll("<br(.*?)\\/?>", "\n");
                viewHolder.getTv_more_info_msg().setText(remark);
                viewHolder.getImv_more_info().setVisibility(View.VISIBLE);
                viewHolder.getImv_more_info().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The flag is flipped on the item rather than the holder, so the state
                        // survives scrolling and rebinding.
                        item.setExpand(!item.isExpand());
                        expandMoreInfo(viewHolder, item.isExpand());
                    }
                });
                // Applied on every bind so a reused holder shows this item's saved state and not
                // the previous item's.
                expandMoreInfo(viewHolder, item.isExpand());
            }


        }
    }



    /**
     * Looks up each cell view once when the holder is built, so binding only sets values; the
     * title is the view with the tv_subtitle id.
     */
    public class CheckoutViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView tvTitle;

        private TextView tv_service;
        private TextView tv_required_bonus;
        private TextView tv_quantily;
        private TextView tv_subtotal;
        private TextView tv_more_info_msg;
        private ImageView imv_more_info;

        public TextView getTv_more_info_msg() {
            return tv_more_info_msg;
        }

        public View getRootView() {
            return rootView;
        }

        public TextView getTvTitle() {
            return tvTitle;
        }

        public TextView getTv_service() {
            return tv_service;
        }

        public TextView getTv_required_bonus() {
            return tv_required_bonus;
        }

        public TextView getTv_quantily() {
            return tv_quantily;
        }

        public TextView getTv_subtotal() {
            return tv_subtotal;
        }

        public ImageView getImv_more_info() {
            return imv_more_info;
        }

        public CheckoutViewHolder(View itemView) {
            super(itemView);
            rootView=itemView.findViewById(R.id.rootView);
            tvTitle=(TextView)itemView.findViewById(R.id.tv_subtitle);
            tv_service= (TextView) itemView.findViewById(R.id.tv_service);
            tv_required_bonus= (TextView) itemView.findViewById(R.id.tv_required_bonus);
            tv_quantily= (TextView) itemView.findViewById(R.id.tv_quantily);
            tv_subtotal= (TextView) itemView.findViewById(R.id.tv_subtotal);
            imv_more_info= (ImageView) itemView.findViewById(R.id.imv_more_info);
            tv_more_info_msg= (TextView) itemView.findViewById(R.id.tv_more_info_msg);
        }
    }
}
