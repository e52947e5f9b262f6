/*
 * Shows the list of redeemable gifts in a RecyclerView, with an optional header view and footer
 * view around the gift rows. Each gift row shows the product's image, name, redemption period,
 * required points, remarks, a quantity chooser and an add-to-cart button. getItemViewType and
 * onCreateViewHolder use type 0 for the header and 1 for the footer, and inflate a gift cell for
 * every other row. onBindViewHolder fills a gift cell, hides the add-to-cart controls whenever the
 * product carries a non-empty status text, and sends quantity and add-to-cart clicks to the
 * OnItemClick listener that is set at that moment. The remarks panel follows the expand flag
 * stored on each item, and resetQuality calls reset on every item.
 */
package com.fenbetec.mtrmobile.MTRClubV2.adapter;

import Util.AccessibilityTool;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.MTRClubV2.activity.MCGiftRedemptionActivity;
import com.fenbetec.mtrmobile.MTRClubV2.network.MCAPIManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.Tools;

import java.util.List;

/**
 * The data list holds gift items, and a gift row's index in it is its adapter position minus
 * HEADER_COUNT.
 */
public class GiftRedemptionAdapter extends BaseHFAdapter<MCGiftRedemptionActivity.GiftRedemptionItem> {

    public GiftRedemptionAdapter(Activity activity, List<MCGiftRedemptionActivity.GiftRedemptionItem> list){
        super(activity, list);
    }

    /**
     * Changes only the item objects. Rows already on screen show the change only after they are
     * bound again.
     */
    public void resetQuality(){
        for(int i = 0; i < getDatas().size(); i++){
            getDatas().get(i).reset();
        }
    }

    OnItemClick mListener;
    public void setOnItemClick(OnItemClick mListener) {
        this.mListener = mListener;
    }

    /**
     * Every callback receives the adapter position exactly as onBindViewHolder received it, with
     * no HEADER_COUNT subtracted, together with the bound item.
     */
    public interface OnItemClick {
        public void onClickAddQuality(int position, MCGiftRedemptionActivity.GiftRedemptionItem item);
        public void onClickMinusQuality(int position, MCGiftRedemptionActivity.GiftRedemptionItem item);
        public void onClickAddToCart(int position, MCGiftRedemptionActivity.GiftRedemptionItem item);
    }

    @Override
    public int getItemViewType(int position) {
        // Gift rows keep DEFAULT_TYPE_COUNT. Type 0 and type 1 are used only when a header view or
        // a footer view exists.
        int type = DEFAULT_TYPE_COUNT;

        if (position == 0 && mHeaderView != null) {
            type = 0;
        } else if (position == getItemCount() - 1 && mFooterView != null) {
            type = 1;
        } else {
            MCGiftRedemptionActivity.GiftRedemptionItem item = mDatas.get(position - HEADER_COUNT);
        }

        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        // The null checks send a type of 0 or 1 with no matching view on to the gift-cell branch.
        if(mHeaderView != null && viewType == 0){
            holder = new ViewHolder(mHeaderView);
        }
        else if(mFooterView != null && viewType == 1){
            holder = new ViewHolder(mFooterView);
        }
        else{
            holder = new GiftRedemptionViewHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.mc_gift_redemption_cell, parent, false));
        }

        return holder;
    }

    /**
     * Sets the arrow to match the expand state. The remarks text is visible only when the row is
     * expanded and msg is non-empty; otherwise it is GONE.
     */
    private void expandRemarks(GiftRedemptionViewHolder viewHolder, boolean isExpand, String msg){
        if(isExpand){
            viewHolder.getImvArrow().setImageResource(R.drawable.btn_expand);
            if(msg != null && msg.length() > 0) {
                viewHolder.getTvRemarks().setVisibility(View.VISIBLE);
            }else{
                viewHolder.getTvRemarks().setVisibility(View.GONE);
            }
        }
        else{
            viewHolder.getImvArrow().setImageResource(R.drawable.btn_collapse);
            viewHolder.getTvRemarks().setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Header and footer holders fail the instanceof check below, so binding changes nothing on
        // them.
        if(mDatas.size() > 0){
            if (holder instanceof GiftRedemptionViewHolder) {
                GiftRedemptionViewHolder viewHolder = (GiftRedemptionViewHolder) holder;
                MCGiftRedemptionActivity.GiftRedemptionItem item = mDatas.get(position - HEADER_COUNT);

                // The image load is requested on every bind, whatever the product image value is.
                MCAPIManager.getInstance().loadImage(item.getProduct().getProduct_image(), viewHolder.getImvIcon());
                viewHolder.getTvTitle().setText(item.getProduct().getProduct_name().getValue());
                viewHolder.getTvRedemptionPeriod().setText(item.getProduct().getRedemption_period().getValue());
                viewHolder.getTvRBP().setText(item.getProduct().getRequired_bp());

                // The remarks are rendered as HTML. getRemarks must return a non-null object here
                // and again in the empty check below.
                Tools.toTextViewHtmlFormat(viewHolder.getTvRemarks(), item.getProduct().getRemarks().getValue(), 0);

                viewHolder.getTvQuality().setText(""+item.getQuality());

                // A non-empty status replaces the add-to-cart controls with the status text.
                // INVISIBLE rather than GONE keeps the row's layout the same size in both cases.
                if(item.getProduct().getStatus() != null && item.getProduct().getStatus().getValue().length() > 0) {
                    viewHolder.getTv_expired().setVisibility(View.VISIBLE);
                    viewHolder.getTv_expired().setText(item.getProduct().getStatus().getValue());
                    viewHolder.getLin_add_cart_layout().setVisibility(View.INVISIBLE);
                }
                else
                {
                    viewHolder.getTv_expired().setVisibility(View.INVISIBLE);
                    viewHolder.getLin_add_cart_layout().setVisibility(View.VISIBLE);
                }

                // Only rows with non-empty remarks get the expandable remarks section. The current
                // expand state is applied before the tap handler is attached, so a recycled holder
                // first shows this item's state.
                if(!item.getProduct().getRemarks().getValue().equals("")) {
                    expandRemarks(viewHolder, item.isExpand(), item.getProduct().getRemarks().getValue());
                    viewHolder.getLinRemarks().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Flips the flag stored on the item, so the state survives recycling
                            // and rebinding, then redraws from it.
                            item.setExpand(!item.isExpand());
                            expandRemarks(viewHolder, item.isExpand(), item.getProduct().getRemarks().getValue());
                        }
                    });
                    viewHolder.getLinRemarks().setVisibility(View.VISIBLE);
                }
                else{
                    viewHolder.getLinRemarks().setVisibility(View.GONE);
                }

                if (mListener != null){
                    // One listener serves all three controls and picks the callback by comparing
                    // the clicked view's identity.
                    View.OnClickListener l = new View.OnClickListener() {
                        public void onClick(View v) {
                            if (v == viewHolder.getImvQuantilyAdd()){
                                mListener.onClickAddQuality(position, item);
                            }
                            else if (v == viewHolder.getImvQuantilyMinus()){
                                mListener.onClickMinusQuality(position, item);
                            }
                            else if (v == viewHolder.getTvAddToCart()){
                                mListener.onClickAddToCart(position, item);
                            }
                        }
                    };

                    viewHolder.getImvQuantilyAdd().setOnClickListener(l);
                    viewHolder.getImvQuantilyMinus().setOnClickListener(l);
                    viewHolder.getTvAddToCart().setOnClickListener(l);
                }
                else{
                    // Clearing the listeners stops a recycled holder from keeping callbacks bound
                    // to another item.
                    viewHolder.getImvQuantilyAdd().setOnClickListener(null);
                    viewHolder.getImvQuantilyMinus().setOnClickListener(null);
                    viewHolder.getTvAddToCart().setOnClickListener(null);
                }

                AccessibilityTool.setContentDescription(viewHolder.getImvQuantilyAdd(),
                        viewHolder.getImvQuantilyAdd().getResources().getString(R.string.vi_bps_gift_redemption_increase_quantity_btn),
                        AccessibilityTool.DescriptionType.BUTTON,
                        viewHolder.getImvQuantilyAdd().getContext());

                AccessibilityTool.setContentDescription(viewHolder.getImvQuantilyMinus(),
                        viewHolder.getImvQuantilyMinus().getResources().getString(R.string.vi_bps_gift_redemption_decrease_quantity_btn),
                        AccessibilityTool.DescriptionType.BUTTON,
                        viewHolder.getImvQuantilyMinus().getContext());

                // The spoken quantity is read from the text view, so this step must come after the
                // quantity text is set above.
                AccessibilityTool.setContentDescription(viewHolder.getTvQuality(),
                        String.format(viewHolder.getTvQuality().getResources().getString(R.string.vi_bps_gift_redemption_number_of_quantity), viewHolder.getTvQuality().getText().toString()),
                        AccessibilityTool.DescriptionType.NORMAL,
                        viewHolder.getTvQuality().getContext());

                AccessibilityTool.setContentDescription(viewHolder.getTvAddToCart(),
                        viewHolder.getTvAddToCart().getResources().getString(R.string.vi_bps_gift_redemption_add_to_cart),
                        AccessibilityTool.DescriptionType.BUTTON,
                        viewHolder.getTvAddToCart().getContext());
            }
        }
    }

    /**
     * Looks up each child view once when the holder is created, so binding does not repeat the
     * lookups.
     */
    public class GiftRedemptionViewHolder extends RecyclerView.ViewHolder {

        private View rootView;
        private LinearLayout linRemarks;
        private ImageView imvArrow;
        private TextView tvTitle;
        private TextView tvRedemptionPeriod;
        private TextView tvRBP;
        private TextView tvRemarks;
        private TextView tvQuality;
        private TextView tvAddToCart;
        private ImageView imvIcon;
        private ImageView imvQuantilyMinus;
        private ImageView imvQuantilyAdd;
        private LinearLayout lin_add_cart_layout;
        private TextView tv_expired;

        public GiftRedemptionViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.rootView);

            linRemarks = (LinearLayout) itemView.findViewById(R.id.linRemarks);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvRedemptionPeriod = (TextView) itemView.findViewById(R.id.tvRedemptionPeriod);
            tvRBP = (TextView) itemView.findViewById(R.id.tvRBP);
            tvRemarks = (TextView) itemView.findViewById(R.id.tvRemarks);
            tvQuality = (TextView) itemView.findViewById(R.id.tvQuality);
            tvAddToCart = (TextView) itemView.findViewById(R.id.tvAddToCart);
            imvIcon = (ImageView) itemView.findViewById(R.id.imvIcon);
            imvArrow = (ImageView) itemView.findViewById(R.id.imvArrow);
            imvQuantilyMinus = (ImageView) itemView.findViewById(R.id.imvQuantilyMinus);
            imvQuantilyAdd = (ImageView) itemView.findViewById(R.id.imvQuantilyAdd);
            lin_add_cart_layout = (LinearLayout) itemView.findViewById(R.id.lin_add_cart_layout);
            tv_expired = (TextView) itemView.findViewById(R.id.tv_expired);
        }

        public View getRootView() {
            return rootView;
        }

        public LinearLayout getLinRemarks() {
            return linRemarks;
        }

        public ImageView getImvArrow() {
            return imvArrow;
        }

        public TextView getTvTitle() {
            return tvTitle;
        }

        public TextView getTvRedemptionPeriod() {
            return tvRedemptionPeriod;
        }

        public TextView getTvRBP() {
            return tvRBP;
        }

        public TextView getTvRemarks() {
            return tvRemarks;
        }

        public TextView getTvQuality() {
            return tvQuality;
        }

        public TextView getTvAddToCart() {
            return tvAddToCart;
        }

        public ImageView getImvIcon() {
            return imvIcon;
        }

        public ImageView getImvQuantilyMinus() {
            return imvQuantilyMinus;
        }

        public ImageView getImvQuantilyAdd() {
            return imvQuantilyAdd;
        }

        public LinearLayout getLin_add_cart_layout() {
            return lin_add_cart_layout;
        }

        public TextView getTv_expired() {
            return tv_expired;
        }
    }

    /**
     * A plain holder around the header or footer view; binding never touches it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
