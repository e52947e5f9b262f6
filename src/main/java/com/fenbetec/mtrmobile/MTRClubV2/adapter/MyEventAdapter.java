/*
 * Lays out a user's event list in a RecyclerView that may carry a header and footer view from
 * BaseHFAdapter. Each data row is shown either as a section title or as a clickable event message.
 * getItemViewType gives codes 0 and 1 to the header and footer, and encodes each data row's Type
 * ordinal offset by DEFAULT_TYPE_COUNT. onCreateViewHolder decodes that code to inflate the
 * matching holder, and onBindViewHolder fills it from mDatas. Both row kinds report taps through
 * the one OnItemClick listener, passing the data index rather than the adapter position.
 */
package com.fenbetec.mtrmobile.MTRClubV2.adapter;

import Util.AccessibilityTool;

import android.app.Activity;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbetec.mtrmobile.MTRClubV2.fragment.MCMyEventFragment;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.GetMyEventResponse;
import com.fenbetec.mtrmobile.R;

import java.util.List;

public class MyEventAdapter extends BaseHFAdapter<MCMyEventFragment.MyEventItem> {
    /**
     * Stays null until setOnItemClick is called, and taps are ignored while it is null.
     */
    OnItemClick mListener;

    public MyEventAdapter(Activity context, List<MCMyEventFragment.MyEventItem> datas) {
        super(context, datas);
    }

    public void setOnItemClick(OnItemClick l) {
        this.mListener = l;
    }

    @Override
    public int getItemViewType(final int position) {
        // The header takes the first adapter position and the footer the last, but only when those
        // views are set; every other position is a data row.
        if (position == 0 && mHeaderView != null) {
            return 0;
        } else if (position == getItemCount() - 1 && mFooterView != null) {
            return 1;
        } else {

            // Subtracting HEADER_COUNT turns the adapter position into an mDatas index; if
            // HEADER_COUNT is 1, adapter position 3 reads mDatas index 2.
            MCMyEventFragment.MyEventItem item = mDatas.get(position - HEADER_COUNT);
            return DEFAULT_TYPE_COUNT + item.getType().ordinal();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mHeaderView != null && viewType == 0) {
            return new ViewHolder(mHeaderView);
        }

        if (mFooterView != null && viewType == 1) {
            return new ViewHolder(mFooterView);
        }
        // Only the MESSAGE type gets a MessageViewHolder; every other Type ordinal falls through
        // to TitleViewHolder.
        if (viewType == DEFAULT_TYPE_COUNT + MCMyEventFragment.MyEventItem.Type.MESSAGE.ordinal()) {
            return new MessageViewHolder(parent.getContext(), parent);
        } else {
            return new TitleViewHolder(parent.getContext(), parent);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Header and footer holders match neither branch below, so they keep the views they were
        // built with.
        if (mDatas.size() > 0) {

            if (holder instanceof TitleViewHolder) {
                final TitleViewHolder viewHolder = (TitleViewHolder) holder;
                final MCMyEventFragment.MyEventItem item = mDatas.get(position - HEADER_COUNT);

                viewHolder.getTv_title().setText(item.getTitle());
                // The listener captures position from this bind, so the index it reports is the
                // one valid when the row was last bound.
                viewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onClick(position - HEADER_COUNT, item);
                        }
                    }
                });
                // Titles get a NORMAL accessibility description, while message rows below use
                // BUTTON.
                AccessibilityTool.setContentDescription(viewHolder.getTv_title(), item.getTitle(), AccessibilityTool.DescriptionType.NORMAL,viewHolder.getTv_title().getContext());
            } else if (holder instanceof MessageViewHolder) {
                final MessageViewHolder viewHolder = (MessageViewHolder) holder;
                final MCMyEventFragment.MyEventItem item = mDatas.get(position - HEADER_COUNT);
                final GetMyEventResponse.EventDetail data = item.getData();
                // Message rows expect getData() and its event name to be present; the text and the
                // accessibility description both come from that event name.
                viewHolder.getTv_msg().setText(item.getData().getEvent_name().getValue());
                viewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onClick(position - HEADER_COUNT, item);
                        }
                    }
                });
                AccessibilityTool.setContentDescription(viewHolder.getTv_msg(), data.getEvent_name().getValue(), AccessibilityTool.DescriptionType.BUTTON,viewHolder.getTv_msg().getContext());
            }
        }
    }

    /**
     * Receives the index into mDatas, not the adapter position, together with that row's item.
     */
    public interface OnItemClick {
        void onClick(int index, MCMyEventFragment.MyEventItem item);
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView tv_title;

        public TitleViewHolder(Context context, ViewGroup parent) {
            // Inflated with attachToRoot false so RecyclerView can add the row itself.
            super(LayoutInflater.from(context).inflate(R.layout.bps_my_event_cell_header, parent, false));
            rootView = itemView.findViewById(R.id.rootView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        }

        public View getRootView() {
            return rootView;
        }

        public void setRootView(View rootView) {
            this.rootView = rootView;
        }

        public TextView getTv_title() {
            return tv_title;
        }

        public void setTv_title(TextView tv_title) {
            this.tv_title = tv_title;
        }
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView tv_msg;
        private ImageView imv_arrow;

        public MessageViewHolder(Context context, ViewGroup parent) {
            super(LayoutInflater.from(context).inflate(R.layout.bps_my_event_cell, parent, false));
            rootView = itemView.findViewById(R.id.rootView);
            tv_msg = (TextView) itemView.findViewById(R.id.tv_msg);
            imv_arrow = (ImageView) itemView.findViewById(R.id.imv_arrow);
        }

        public View getRootView() {
            return rootView;
        }

        public TextView getTv_msg() {
            return tv_msg;
        }

        public ImageView getImv_arrow() {
            return imv_arrow;
        }
    }

}
