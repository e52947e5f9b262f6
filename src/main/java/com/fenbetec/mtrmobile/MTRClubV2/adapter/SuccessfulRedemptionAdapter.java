/*
 * Binds a list of successful-redemption items to RecyclerView rows on top of BaseHFAdapter, which
 * supplies the optional header and footer views and the backing list. getItemViewType tags the
 * header and footer positions. onCreateViewHolder gives those a plain holder and inflates a
 * redemption cell for every other row. onBindViewHolder fills only the redemption cells. Each cell
 * can show an expandable details text whose open or closed state lives on the data item, so a
 * recycled view is restored to the right state on every bind.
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

import com.fenbetec.mtrmobile.MTRClubV2.activity.MCGiftCartActivity;
import com.fenbetec.mtrmobile.MTRClubV2.activity.MCSuccessfulRemeptionActivity;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;
import com.fenbetec.mtrmobile.R;

import java.util.List;

public class SuccessfulRedemptionAdapter extends BaseHFAdapter<MCSuccessfulRemeptionActivity.SuccessfulRedemptionItem> {

    OnItemClick mListener;

    public SuccessfulRedemptionAdapter(Activity applicationContext, List<MCSuccessfulRemeptionActivity.SuccessfulRedemptionItem> datas) {
        super(applicationContext, datas);
    }

    public void setOnItemClick(OnItemClick listener) {
        mListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is type 0 only when a header is set, and the last position is type 1 only
        // when a footer is set; every other row returns DEFAULT_TYPE_COUNT, and onCreateViewHolder
        // relies on these same codes.
        int viewType = DEFAULT_TYPE_COUNT;
        if (position == 0 && mHeaderView != null) {
            viewType = 0;
        } else if (position == getItemCount() - 1  && mFooterView != null){
            viewType = 1;
        } else {
            int itemPosition = position - HEADER_COUNT;
            MCSuccessfulRemeptionActivity.SuccessfulRedemptionItem item = mDatas.get(itemPosition);
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer views are wrapped as they are; because of the null checks, a type code
        // of 0 or 1 with no matching view falls through to a redemption cell.
        if (mHeaderView != null && viewType == 0) {
            return new ViewHolder(mHeaderView);
        } else if (mFooterView != null && viewType == 1) {
            return new ViewHolder(mFooterView);
        } else {
            return new SuccessfulRedemptionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mc_cell_successful_redemption, parent, false));
        }
    }

    /**
     * Applies one expand state to a row. Expanded shows the details text and labels the button
     * with the hide-detail string for accessibility. Collapsed hides the text with GONE so it
     * takes no space, and labels the button with the show-detail string.
     */
    private void expandMoreInfo(final SuccessfulRedemptionViewHolder itemViewHolder, boolean isExpand){

        if(isExpand){
            itemViewHolder.getImv_more_info().setImageResource(R.drawable.btn_moreinfo_expand);
            itemViewHolder.getTv_more_info().setVisibility(View.VISIBLE);
            AccessibilityTool.setContentDescription(itemViewHolder.getImv_more_info(),itemViewHolder.getImv_more_info().getResources().getString(R.string.vi_bps_redemption_history_details_hide_detail_btn), AccessibilityTool.DescriptionType.BUTTON, itemViewHolder.getImv_more_info().getContext());
        }else{
            itemViewHolder.getImv_more_info().setImageResource(R.drawable.btn_moreinfo_collapse);
            itemViewHolder.getTv_more_info().setVisibility(View.GONE);
            AccessibilityTool.setContentDescription(itemViewHolder.getImv_more_info(),itemViewHolder.getImv_more_info().getResources().getString(R.string.vi_bps_redemption_history_details_show_detail_btn),  AccessibilityTool.DescriptionType.BUTTON, itemViewHolder.getImv_more_info().getContext());
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer holders are skipped. Subtracting HEADER_COUNT maps the adapter
        // position to a list index; for example, with one header row, position 3 reads mDatas
        // index 2.
        if (mDatas.size() > 0) {
            if (holder instanceof SuccessfulRedemptionViewHolder) {

                final SuccessfulRedemptionViewHolder viewHolder = ((SuccessfulRedemptionViewHolder) holder);
                int itemPosition = position - HEADER_COUNT;
                final MCSuccessfulRemeptionActivity.SuccessfulRedemptionItem item = mDatas.get(itemPosition);

                viewHolder.getTv_subtitle().setText(item.getData().getProduct_name().getValue());
                viewHolder.getTv_quantily().setText(item.getData().getQuantity());
                // Appending an empty string makes the points value a String, so setText shows it
                // as text rather than reading a number as a resource id.
                viewHolder.getTv_bonus_points_required().setText(item.getData().getSubtotal_bp() + "");

                viewHolder.getTv_collection_location().setText(item.getData().getCollection_location().getValue() + "");

                // The period is cleared explicitly when absent because the holder may be recycled
                // and would otherwise keep the previous item's period.
                if(item.getData().getCollection_period() != null){
                    viewHolder.getTv_period().setText(item.getData().getCollection_period());
                }else{
                    viewHolder.getTv_period().setText("");
                }

                viewHolder.getTv_status().setText(item.getData().getStatus().getValue());

                final LangResponse langResponse = item.getData().getCollection_location_desc();
                // The details button appears only when the description has non-empty text. The
                // regex swaps each br tag, with or without attributes or a closing slash, for a
                // newline, so "Gate A<br/>Exit B" shows on two lines.
                if(langResponse!=null && langResponse.getValue()!=null && !langResponse.getValue().isEmpty()){
                    // Turn <br> tags into line breaks
                    String remark = langResponse.getValue().replaceAll("<br(.*?)\\/?>", "\n");
                    viewHolder.getTv_more_info().setText(remark);
                    viewHolder.getImv_more_info().setVisibility(View.VISIBLE);
                    // The listener is reattached on every bind so that it captures this row's item
                    // and holder and not those of a row previously bound to the same view.
                    viewHolder.getImv_more_info().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The flag is toggled on the data item, not on the view, so the state
                            // survives scrolling and recycling.
                            item.setExpand(!item.isExpand());
                            expandMoreInfo(viewHolder,item.isExpand());
                        }
                    });
                    // Draws the stored state at bind time so a reused holder does not keep the
                    // previous row's expanded or collapsed look.
                    expandMoreInfo(viewHolder,item.isExpand());
                }else{
                    // Without details, the text, icon and listener are all reset, so a recycled
                    // holder cannot show or toggle another row's details.
                    viewHolder.getTv_more_info().setText("");
                    viewHolder.getTv_more_info().setVisibility(View.GONE);
                    viewHolder.getImv_more_info().setVisibility(View.GONE);
                    viewHolder.getImv_more_info().setOnClickListener(null);
                }

            }
        }
    }

    /**
     * Looks up each subview once when the cell is inflated, so binding only calls getters and does
     * not search the view tree again.
     */
    public class SuccessfulRedemptionViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView tv_subtitle;
        private TextView tv_collection_location;
        private TextView tv_more_info;
        private TextView tv_period;
        private TextView tv_status;
        private TextView tv_quantily;
        private TextView tv_bonus_points_required;
        private ImageView imv_more_info;

        public SuccessfulRedemptionViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView.findViewById(R.id.rootView);
            this.tv_subtitle = itemView.findViewById(R.id.tv_subtitle);
            this.tv_collection_location = itemView.findViewById(R.id.tv_collection_location);
            this.tv_more_info = itemView.findViewById(R.id.tv_more_info);
            this.tv_period = itemView.findViewById(R.id.tv_period);
            this.tv_status = itemView.findViewById(R.id.tv_status);
            this.tv_quantily = itemView.findViewById(R.id.tv_quantily);
            this.tv_bonus_points_required = itemView.findViewById(R.id.tv_bonus_points_required);
            this.imv_more_info = itemView.findViewById(R.id.imv_more_info);
        }

        public View getRootView() {
            return rootView;
        }

        public TextView getTv_subtitle() {
            return tv_subtitle;
        }

        public TextView getTv_collection_location() {
            return tv_collection_location;
        }

        public TextView getTv_more_info() {
            return tv_more_info;
        }

        public TextView getTv_period() {
            return tv_period;
        }

        public TextView getTv_status() {
            return tv_status;
        }

        public TextView getTv_quantily() {
            return tv_quantily;
        }

        public TextView getTv_bonus_points_required() {
            return tv_bonus_points_required;
        }

        public ImageView getImv_more_info() {
            return imv_more_info;
        }
    }

    /**
     * Holder for the header and footer views; it adds nothing because onBindViewHolder never fills
     * those views.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClick {
        void onClick(int type, MCGiftCartActivity.GiftCartItem item);
    }
}
