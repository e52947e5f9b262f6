/*
 * Shows a gift cart as a RecyclerView list, with an optional header view before the cart rows and
 * an optional footer view after them; each row shows one GiftCartItem's product, quantity,
 * subtotal and collection location. getItemViewType gives the header type 0 and the footer type 1,
 * and onCreateViewHolder uses those codes to either wrap the shared header or footer view or
 * inflate a new cart cell. onBindViewHolder fills a cell and routes its add, minus and close
 * buttons to the OnItemClick listener, which it reads at bind time, so setOnItemClick has to be
 * called before rows bind for their buttons to respond. Each row's more-info panel follows the
 * item's own expand flag, which a tap flips, so the open or closed state stays with the data when
 * holders are recycled. calculateTotalQuntity totals the points for the whole cart from each
 * item's required points and quantity.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.MTRClubV2.activity.MCGiftCartActivity;
import com.fenbetec.mtrmobile.MTRClubV2.network.MCAPIManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.Tools;

import java.util.List;

/**
 * The base adapter's data list holds cart items, and a cart row's index in that list is its
 * adapter position minus HEADER_COUNT.
 */
public class GiftCartAdapter extends BaseHFAdapter<MCGiftCartActivity.GiftCartItem> {

    public GiftCartAdapter(Activity activity, List<MCGiftCartActivity.GiftCartItem> list){
        super(activity, list);
    }

    /**
     * When this is null, onBindViewHolder clears the button listeners, so those buttons do
     * nothing.
     */
    OnItemClick mListener;
    public void setOnItemClick(OnItemClick mListener) {
        this.mListener = mListener;
    }

    /**
     * Every callback receives the item's index in the data list, which is the adapter position
     * minus HEADER_COUNT, together with the bound item itself.
     */
    public interface OnItemClick {
        public void onClickAddQuality(int position, MCGiftCartActivity.GiftCartItem item);
        public void onClickMinusQuality(int position, MCGiftCartActivity.GiftCartItem item);
        public void onClickClose(int position, MCGiftCartActivity.GiftCartItem item);
    }

    @Override
    public int getItemViewType(int position) {
        // Cart rows keep DEFAULT_TYPE_COUNT. Types 0 and 1 are used only when a header or footer
        // view exists, so with no header, position 0 is an ordinary cart row.
        int type = DEFAULT_TYPE_COUNT;

        if (position == 0 && mHeaderView != null) {
            type = 0;
        } else if (position == getItemCount() - 1 && mFooterView != null) {
            type = 1;
        } else {
            MCGiftCartActivity.GiftCartItem item = mDatas.get(position - HEADER_COUNT);
        }

        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        // Each header or footer holder wraps the one shared header or footer view. The null checks
        // send a type of 0 or 1 with no matching view on to the cart-cell branch.
        if(mHeaderView != null && viewType == 0){
            holder = new ViewHolder(mHeaderView);
        }
        else if(mFooterView != null && viewType == 1){
            holder = new ViewHolder(mFooterView);
        }
        else{
            // The cell is inflated with attachToRoot false because the RecyclerView adds item
            // views to itself.
            holder = new GiftCartViewHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.mc_gift_cart_cell, parent, false));
        }

        return holder;
    }

    /**
     * Returns the sum of required points times quantity over all items, for example "50" × 2 plus
     * "30" × 1 gives 130, and 0 for an empty cart. Integer.parseInt throws NumberFormatException
     * when a required_bp string is not a whole number, and the int total wraps around silently if
     * it overflows.
     */
    public int calculateTotalQuntity(){
        int points = 0;
        for(int i = 0; i < getDatas().size(); i++){
            int quniaity = getDatas().get(i).getQuality();
            points += Integer.parseInt(getDatas().get(i).getProduct().getRequired_bp()) * quniaity;
        }
        return points;
    }

    /**
     * Swaps the arrow icon and shows or hides the message. While expanded it sets the middle
     * group's bottom margin to 0 so the message sits directly below it, and it restores
     * margin_10pt when collapsed. The accessibility label names what the next tap will do: "hide"
     * while open, "show" while closed. The cast requires rel_middle_group to sit inside a
     * LinearLayout.
     */
    private void expandMoreInfo(GiftCartViewHolder viewHolder, boolean isExpand){
        if(isExpand){
            viewHolder.getImvArrow().setImageResource(R.drawable.btn_moreinfo_expand);
            viewHolder.getGift_cart_more_info_msg().setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.getRel_middle_group().getLayoutParams();
            params.bottomMargin = 0;
            viewHolder.getRel_middle_group().setLayoutParams(params);

            AccessibilityTool.setContentDescription(viewHolder.getImvArrow(),
                        viewHolder.getImvArrow().getResources().getString(R.string.vi_bps_redemption_history_details_hide_detail_btn),
                        AccessibilityTool.DescriptionType.BUTTON,
                        viewHolder.getImvArrow().getContext());
        }
        else{
            viewHolder.getImvArrow().setImageResource(R.drawable.btn_moreinfo_collapse);
            viewHolder.getGift_cart_more_info_msg().setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.getRel_middle_group().getLayoutParams();
            // getDimension returns pixels as a float, and the cast truncates any fraction.
            params.bottomMargin = (int)viewHolder.getRootView().getResources().getDimension(R.dimen.margin_10pt);
            viewHolder.getRel_middle_group().setLayoutParams(params);

            AccessibilityTool.setContentDescription(viewHolder.getImvArrow(),
                        viewHolder.getImvArrow().getResources().getString(R.string.vi_bps_redemption_history_details_show_detail_btn),
                        AccessibilityTool.DescriptionType.BUTTON,
                        viewHolder.getImvArrow().getContext());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Header and footer holders fail the instanceof check, so binding changes nothing on them.
        if(mDatas.size() > 0){
            if (holder instanceof GiftCartViewHolder) {
                GiftCartViewHolder viewHolder = (GiftCartViewHolder) holder;
                MCGiftCartActivity.GiftCartItem item = mDatas.get(position - HEADER_COUNT);

                // This runs on every bind because a recycled holder may still show the previous
                // item's expanded or collapsed state.
                expandMoreInfo(viewHolder, item.isExpand());
                // When the product has no image, no image load is requested.
                if(item.getProduct().getProduct_image() != null) {
                    MCAPIManager.getInstance().loadImage(item.getProduct().getProduct_image(), viewHolder.getImvIcon());
                }
                viewHolder.getTvTitle().setText(""+ item.getProduct().getProduct_name().getValue());
                viewHolder.getTvRBP().setText(""+item.getProduct().getRequired_bp());
                // Concatenating with "" turns the int into text, so setText(CharSequence) is
                // called instead of setText(int), which would treat the number as a string
                // resource id.
                viewHolder.getTvQuality().setText("" + item.getQuality());
                viewHolder.getTv_gift_cart_subtotal().setText("" + item.getSubtotal_bp());
                viewHolder.getTvCollectionLocation().setText(""+ item.getProduct().getCollection_location().getValue());

                // The arrow and the tap-to-expand handler are active only when the product has a
                // non-empty collection location description.
                if(item.getProduct().getCollection_location_desc() != null &&
                        !"".equals(item.getProduct().getCollection_location_desc().getValue())){

                    // The description is rendered as formatted HTML text, not shown as plain text.
                    Tools.toTextViewHtmlFormat(viewHolder.getGift_cart_more_info_msg(), item.getProduct().getCollection_location_desc().getValue(), 0);

                    viewHolder.getImvArrow().setVisibility(View.VISIBLE);
                    // The handler captures this bind's item and holder, and each later bind
                    // replaces it.
                    viewHolder.getRel_more_info().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            item.setExpand(!item.isExpand());
                            expandMoreInfo(viewHolder, item.isExpand());
                        }
                    });
                }
                else{
                    viewHolder.getImvArrow().setVisibility(View.GONE);
                    // Removes a handler left on a recycled holder by an earlier item that had a
                    // description.
                    viewHolder.getRel_more_info().setOnClickListener(null);
                }

                if (mListener != null){
                    // One listener serves all three buttons and picks the callback by comparing
                    // the clicked view's identity.
                    View.OnClickListener l = new View.OnClickListener() {
                        public void onClick(View v) {
                            if (v == viewHolder.getImvQuantilyAdd()){
                                // The position is the one captured at bind time. Callbacks after
                                // the list changes receive it unless the row has been rebound
                                // since.
                                mListener.onClickAddQuality(position - HEADER_COUNT, item);
                            }
                            else if (v == viewHolder.getImvQuantilyMinus()){
                                mListener.onClickMinusQuality(position - HEADER_COUNT, item);
                            }
                            else if (v == viewHolder.getImvClose()){
                                mListener.onClickClose(position - HEADER_COUNT, item);
                            }
                        }
                    };

                    viewHolder.getImvQuantilyAdd().setOnClickListener(l);
                    viewHolder.getImvQuantilyMinus().setOnClickListener(l);
                    viewHolder.getImvClose().setOnClickListener(l);
                }
                else{
                    // Clearing the listeners stops a recycled holder from keeping callbacks bound
                    // to another item.
                    viewHolder.getImvQuantilyAdd().setOnClickListener(null);
                    viewHolder.getImvQuantilyMinus().setOnClickListener(null);
                    viewHolder.getImvClose().setOnClickListener(null);
                }

                AccessibilityTool.setContentDescription(viewHolder.getImvClose(),
                        viewHolder.getImvClose().getResources().getString(R.string.vi_bps_gift_cart_remove_gift),
                        AccessibilityTool.DescriptionType.BUTTON,
                        viewHolder.getImvClose().getContext());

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

                // The title and the value are combined into one announcement for the whole
                // subtotal group, using the subtotal text set earlier in this bind.
                AccessibilityTool.setContentDescription(viewHolder.getRel_gift_cart_subtotal_group(),
                        viewHolder.getTv_gift_cart_subtotal_title().getText().toString() + " " + viewHolder.getTv_gift_cart_subtotal().getText().toString(),
                        AccessibilityTool.DescriptionType.NORMAL,
                        viewHolder.getTvQuality().getContext());

            }
        }
    }

    /**
     * Looks up each child view once when the holder is created, so binding does not repeat the
     * lookups.
     */
    public class GiftCartViewHolder extends RecyclerView.ViewHolder {

        private View rootView;
        private RelativeLayout rel_middle_group;
        private RelativeLayout rel_more_info;
        private ImageView imvArrow;
        private TextView tvTitle;
        private TextView tvCollectionLocation;
        private TextView gift_cart_more_info_msg;
        private TextView tvRBP;
        private TextView tvQuality;
        private ImageView imvIcon;
        private ImageView imvQuantilyMinus;
        private ImageView imvQuantilyAdd;
        private TextView tv_gift_cart_subtotal_title;
        private TextView tv_gift_cart_subtotal;
        private ImageView imvClose;
        private RelativeLayout rel_gift_cart_subtotal_group;

        public GiftCartViewHolder(View itemView) {
            super(itemView);
            // rootView supplies the Resources that expandMoreInfo uses to read the collapsed
            // margin.
            rootView = itemView.findViewById(R.id.rootView);
            rel_more_info = (RelativeLayout) itemView.findViewById(R.id.rel_more_info);
            rel_middle_group = (RelativeLayout) itemView.findViewById(R.id.rel_middle_group);
            rel_gift_cart_subtotal_group = (RelativeLayout) itemView.findViewById(R.id.rel_gift_cart_subtotal_group);

            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvRBP = (TextView) itemView.findViewById(R.id.tvRBP);
            tvQuality = (TextView) itemView.findViewById(R.id.tvQuality);
            tvCollectionLocation = (TextView) itemView.findViewById(R.id.tvCollectionLocation);
            tv_gift_cart_subtotal_title = (TextView) itemView.findViewById(R.id.tv_gift_cart_subtotal_title);
            imvIcon = (ImageView) itemView.findViewById(R.id.imvIcon);
            imvArrow = (ImageView) itemView.findViewById(R.id.gift_cart_more_info_arrow);
            imvQuantilyMinus = (ImageView) itemView.findViewById(R.id.imvQuantilyMinus);
            imvQuantilyAdd = (ImageView) itemView.findViewById(R.id.imvQuantilyAdd);
            gift_cart_more_info_msg = (TextView) itemView.findViewById(R.id.gift_cart_more_info_msg);
            tvCollectionLocation = (TextView) itemView.findViewById(R.id.tvCollectionLocation);
            tv_gift_cart_subtotal = (TextView) itemView.findViewById(R.id.tv_gift_cart_subtotal);
            imvClose = (ImageView) itemView.findViewById(R.id.imvClose);
        }

        public RelativeLayout getRel_middle_group() {
            return rel_middle_group;
        }

        public ImageView getImvClose() {
            return imvClose;
        }

        public TextView getTv_gift_cart_subtotal() {
            return tv_gift_cart_subtotal;
        }

        public RelativeLayout getRel_more_info() {
            return rel_more_info;
        }

        public View getRootView() {
            return rootView;
        }

        public ImageView getImvArrow() {
            return imvArrow;
        }

        public TextView getTvTitle() {
            return tvTitle;
        }

        public TextView getTvCollectionLocation() {
            return tvCollectionLocation;
        }

        public TextView getGift_cart_more_info_msg() {
            return gift_cart_more_info_msg;
        }

        public TextView getTvRBP() {
            return tvRBP;
        }

        public TextView getTvQuality() {
            return tvQuality;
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

        public RelativeLayout getRel_gift_cart_subtotal_group() {
            return rel_gift_cart_subtotal_group;
        }

        public TextView getTv_gift_cart_subtotal_title() {
            return tv_gift_cart_subtotal_title;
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
