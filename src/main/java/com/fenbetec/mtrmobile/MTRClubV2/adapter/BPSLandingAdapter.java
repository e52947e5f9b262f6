/*
 * Adapts the BPS landing list to a RecyclerView, adding two row kinds on top of BaseHFAdapter's
 * optional header and footer: tappable function rows and section title rows. getItemViewType turns
 * each item's ITEM_TYPE into a view type code. onCreateViewHolder inflates the matching layout
 * from that code, and onBindViewHolder fills it from mDatas. Positions are turned into list
 * indexes by subtracting HEADER_COUNT. Taps go to the OnItemClick set through setOnItemClick.
 */
package com.fenbetec.mtrmobile.MTRClubV2.adapter;

import Util.AccessibilityTool;
import Util.LogUtil;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbetec.mtrmobile.MTRClubV2.fragment.MCBPSFragment;
import com.fenbetec.mtrmobile.MTRClubV2.manager.BpsManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.MCAPIManager;
import com.fenbetec.mtrmobile.R;

import java.util.List;

public class BPSLandingAdapter extends BaseHFAdapter<MCBPSFragment.BpsItem> {
    /**
     * Receives row taps; while it is null, taps on rows do nothing.
     */
    OnItemClick mListener;

    public BPSLandingAdapter(Activity activity, List<MCBPSFragment.BpsItem> mDatas) {
        super(activity, mDatas);
    }

    public void setOnItemClick(OnItemClick listener){
        this.mListener = listener;
    }

    /**
     * Header and footer keep the base codes 0 and 1, and data rows are offset by
     * DEFAULT_TYPE_COUNT. With a header set, position 2 reads mDatas.get(1); a title item there
     * gives 1 + 2 = 3, and a text item gives 0 + 2 = 2.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0 && mHeaderView != null) {
            return TYPE_HEADER;
        } else if (position == (getItemCount() - 1) && mFooterView != null) {
            return TYPE_FOOTER;
        } else {
            MCBPSFragment.BpsItem item = mDatas.get(position - HEADER_COUNT);
            return item.getType().ordinal() + DEFAULT_TYPE_COUNT;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any code that matches no branch below falls back to the text cell layout.
        RecyclerView.ViewHolder holder;
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            holder = new BPSLandingAdapter.ViewHolder(mHeaderView);
        } else if (mFooterView != null && viewType == TYPE_FOOTER) {
            holder = new BPSLandingAdapter.ViewHolder(mFooterView);
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_TEXT.ordinal() + DEFAULT_TYPE_COUNT) {
            holder = new BPSViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bps_item_cell, parent, false));
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_TITLE.ordinal() + DEFAULT_TYPE_COUNT) {
            holder = new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bps_item_title_cell, parent, false));
        } else {
            holder = new BPSViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bps_item_cell, parent, false));
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // With an empty list nothing is bound; header and footer holders never need binding.
        if (mDatas.size() > 0) {
            if (holder instanceof BPSViewHolder) {
                BPSViewHolder viewHolder = (BPSViewHolder) holder;
                MCBPSFragment.BpsItem item = mDatas.get(position - HEADER_COUNT);
                // For a non-empty icon string, a bundled drawable keyed by the function's icon id
                // is tried first. The string is loaded through MCAPIManager only when that lookup
                // misses or the item has no functions.
                if (item.getIcon() != null && !item.getIcon().equals("")) {
                    BpsManager.BpsIcon bpsIcon = null;
                    if (item.getBpsFunctions() != null){
                        bpsIcon = BpsManager.sBpsIconMap.get(item.getBpsFunctions().getIcon_id());
                    }
                    if(bpsIcon != null){
                        LogUtil.Debug("onBindViewHolder", "bpsIcon != null");
                        viewHolder.getImv_icon().setImageResource(bpsIcon.getResIcon());
                    }else{
                        LogUtil.Debug("onBindViewHolder", "bpsIcon == null");
                        MCAPIManager.getInstance().loadImage(item.getIcon(), viewHolder.getImv_icon());
                    }
                } else {
                    // Clearing the image stops a recycled holder from keeping the icon of the row
                    // it showed before.
                    viewHolder.getImv_icon().setImageBitmap(null);
                }

                // The divider under a row is hidden when the next row is a title or when the row
                // is at the end. The bound also subtracts FOOTER_COUNT, so with 5 items and a
                // footer set, indexes 0 to 2 check their neighbour and indexes 3 and 4 hide the
                // line.
                if (position - HEADER_COUNT < mDatas.size() - 1 - FOOTER_COUNT) {
                    if (mDatas.get(position - HEADER_COUNT + 1).getType() == ITEM_TYPE.ITEM_TYPE_TITLE) {
                        viewHolder.getImgv_line_bottom().setVisibility(View.GONE);
                    } else {
                        viewHolder.getImgv_line_bottom().setVisibility(View.VISIBLE);
                    }
                } else {
                    viewHolder.getImgv_line_bottom().setVisibility(View.GONE);
                }

                viewHolder.getTv_title().setText(mDatas.get(position - HEADER_COUNT).getTitle());
                // The listener gets the list index, not the adapter position, and that index is
                // computed from the position captured when the row was bound.
                viewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(mListener != null)
                            mListener.onClick(position - HEADER_COUNT, mDatas.get(position - HEADER_COUNT));
                    }
                });
                // Function titles are described as buttons to match their click listener; section
                // titles below are described as normal text.
                AccessibilityTool.setContentDescription(viewHolder.getTv_title(), mDatas.get(position - HEADER_COUNT).getTitle(), AccessibilityTool.DescriptionType.BUTTON, viewHolder.getTv_title().getContext());
            } else if (holder instanceof TitleViewHolder) {
                TitleViewHolder viewHolder = (TitleViewHolder) holder;
                viewHolder.getTv_title().setText(mDatas.get(position - HEADER_COUNT).getTitle());
                AccessibilityTool.setContentDescription(viewHolder.getTv_title(), mDatas.get(position - HEADER_COUNT).getTitle(), AccessibilityTool.DescriptionType.NORMAL, viewHolder.getTv_title().getContext());
            }
        }
    }



    /**
     * Holds the views of bps_item_cell; the title text is the view with id tv_subtitle.
     */
    public class BPSViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView tv_title;
        private ImageView imgv_line_bottom;
        private ImageView imv_icon;

        public BPSViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView.findViewById(R.id.rootView);
            this.tv_title = itemView.findViewById(R.id.tv_subtitle);
            this.imv_icon = itemView.findViewById(R.id.imv_icon);
            this.imgv_line_bottom = itemView.findViewById(R.id.imgv_line_bottom);
        }

        public TextView getTv_title() {
            return tv_title;
        }

        public View getRootView() {
            return rootView;
        }

        public ImageView getImv_icon() {
            return imv_icon;
        }

        public ImageView getImgv_line_bottom() {
            return imgv_line_bottom;
        }
    }

    /**
     * Section heading from bps_item_title_cell; binding sets only its text and attaches no click
     * listener.
     */
    public class TitleViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView tv_title;

        public TitleViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView.findViewById(R.id.rootView);
            this.tv_title = itemView.findViewById(R.id.tv_subtitle);
        }

        public TextView getTv_title() {
            return tv_title;
        }

        public View getRootView() {
            return rootView;
        }
    }

    /**
     * Bare holder that wraps the header and footer views as supplied, with no view lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClick {
        public void onClick(int position, MCBPSFragment.BpsItem item);
    }

    /**
     * Ordinals feed the view type codes, so TEXT maps to 2 and TITLE to 3; reordering the
     * constants changes those codes.
     */
    public enum ITEM_TYPE {
        ITEM_TYPE_TEXT,
        ITEM_TYPE_TITLE
    }
}
