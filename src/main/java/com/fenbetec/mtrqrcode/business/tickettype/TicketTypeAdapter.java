/*
 * List adapter for the ticket-type screens: position 0 shows the adult type and every other
 * position shows the concessionary type, both looked up in TcmTicketTypeData's map. Each row ticks
 * the type whose id matches the id given at construction, and only the concessionary row shows a
 * detail line. A row click passes that row's type id to the listener; the adapter itself never
 * changes the ticked id, so the owning screen closes or rebuilds to show a new choice.
 */
package com.fenbetec.mtrqrcode.business.tickettype;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbetec.mtrqrcode.R;
import com.fenbetec.mtrqrcode.general.data.TcmTicketTypeData;
import com.fenbetec.mtrqrcode.general.util.uictrl.TcmViewOnClickListener;

/**
 * <p>
 * Description: 票种信息adapter
 * </p>
 */
public class TicketTypeAdapter extends BaseAdapter {

    /** inflater */
    private LayoutInflater inflater = null;

    /** 票种选择监听 */
    private TicketTypeSelectListener listener;

    /** 被选中的票种 */
    private String ticketTypeId;

    /**
     * 构造方法
     *
     * @param context  上下文
     * @param listener 监听
     */
    public TicketTypeAdapter(Context context, TicketTypeSelectListener listener, String ticketTypeId) {
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
        this.ticketTypeId = ticketTypeId;
    }

    @Override
    public int getCount() {
        // The row count follows the map size, while getItem and getTicketTypeIdAt only tell
        // position 0 apart from the rest.
        return TcmTicketTypeData.getTicketTypeMap().size();
    }

    @Override
    public long getItemId(int position) {
        // Rows are not identified by id; every row reports 0.
        return 0;
    }

    /**
     * 根据position获取TicketTypeBean
     *
     * @param position
     * @return
     */
    @Override
    public TcmTicketTypeData.Bean getItem(int position) {
        // Position 0 is always adult and any other position is concessionary. A type missing from
        // the map gives null, and getView then returns the row without filling it.
        if (position == 0) {
            return TcmTicketTypeData.getTicketTypeMap().get(TcmTicketTypeData.getAdultTicketTypeId());
        }
        return TcmTicketTypeData.getTicketTypeMap().get(TcmTicketTypeData.getConcessionaryTicketTypeId());
    }

    /**
     * 根据position获取对应票种
     *
     * @param position
     * @return
     */
    public String getTicketTypeIdAt(int position) {
        // Uses the same position mapping as getItem, so the id sent on click matches the bean
        // shown in that row.
        if (position == 0) {
            return TcmTicketTypeData.getAdultTicketTypeId();
        }
        return TcmTicketTypeData.getConcessionaryTicketTypeId();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TicketTypeViewHolder holder = null;
        // Rows are recycled: a new view gets its holder stored as the tag, and a reused view gets
        // it back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_tickettype_select, parent, false);
            holder = new TicketTypeViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TicketTypeViewHolder) convertView.getTag();
        }
        // A recycled row can still show the previous row's name, so it is blanked first; with a
        // null bean the row stays blank.
        holder.clearName();
        TcmTicketTypeData.Bean typeBean = getItem(position);
        if (typeBean == null) {
            return convertView;
        }
        //老人票明细展示
        if (TcmTicketTypeData.getConcessionaryTicketTypeId().equals(typeBean.id)) {
            holder.detailView.setVisibility(View.VISIBLE);
            holder.detailView.setText(typeBean.getDetailName());
        } else {
            holder.detailView.setVisibility(View.GONE);
        }
        //票种显示
        holder.ticketNameView.setText(typeBean.getShowName());
        // A fresh listener is attached on each bind, so the click uses this row's final position
        // and not the position the recycled view first had.
        holder.container.setOnClickListener(new TcmViewOnClickListener() {
            @Override
            public void onActionClick(View v) {
                // With a null listener, clicks do nothing.
                if (listener != null) {
                    String ticketType = getTicketTypeIdAt(position);
                    listener.onTicketTypeSelected(ticketType);
                }
            }
        });
        //展示选择icon
        if (typeBean.id.equalsIgnoreCase(ticketTypeId)) {
            holder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * <p>
     * Description: 票种信息ViewHolder
     * </p>
     */
    private static class TicketTypeViewHolder {

        /** 票种名称控件 */
        private TextView ticketNameView;

        /** 票种Detail名称控件 */
        private TextView detailView;

        /** 选择控件 */
        private ImageView selectIcon;

        /** 容器区域 */
        private RelativeLayout container;

        /**
         * 构造
         *
         * @param view
         */
        private TicketTypeViewHolder(View view) {
            // A null view leaves every control null; only clearName guards against that.
            if (view == null) {
                return;
            }
            this.ticketNameView = view.findViewById(R.id.tv_ticket_type);
            //选择icon
            this.selectIcon = view.findViewById(R.id.iv_ticket_select);
            //容器
            this.container = view.findViewById(R.id.rl_ticket_type);
            //detail
            this.detailView = view.findViewById(R.id.tv_ticket_detail);
        }

        /**
         * 清除name信息
         */
        public void clearName() {
            if (this.ticketNameView != null) {
                this.ticketNameView.setText("");
            }
        }
    }

}
