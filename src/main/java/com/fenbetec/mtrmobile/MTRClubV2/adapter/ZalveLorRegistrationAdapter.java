/*
 * Drives a form list in which the user enters one card number and a purchase date per card, with
 * an optional header and footer from the base adapter. Each row keeps its typed number and error
 * flag on its own item, updated by a text watcher that is replaced on every bind. Date taps and
 * row removals are passed to an OnItemClick listener with the data index. The activity can call
 * isAllCardInputReady to check every row before going on. Adding and removing rows refresh the
 * whole list.
 */
package com.fenbetec.mtrmobile.MTRClubV2.adapter;

import Util.LogUtil;
import Util.StaticTool;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbetec.mtrmobile.MTRClubV2.activity.MCZalveLorRegistrationActivity;
import com.fenbetec.mtrmobile.R;

import java.util.List;

public class ZalveLorRegistrationAdapter extends BaseHFAdapter<MCZalveLorRegistrationActivity.ZalveLorRegistrationItem>{
    private final static String TAG = ZalveLorRegistrationAdapter.class.getSimpleName();
    /**
     * Exact number of characters a card number must have; shorter input and longer input are both
     * flagged as errors.
     */
    private static final int CITY_SAVER_NO_LIMIT = 16;
    OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public ZalveLorRegistrationAdapter(Activity activity, List<MCZalveLorRegistrationActivity.ZalveLorRegistrationItem> list){
        super(activity,list);
    }

    /**
     * Position 0 maps to type 0 when a header exists, and the last position maps to type 1 when a
     * footer exists; all data rows share DEFAULT_TYPE_COUNT.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0 && mHeaderView != null) {
            return 0;
        } else if (position == getItemCount() - 1 && mFooterView != null) {
            return 1;
        }
        int type=DEFAULT_TYPE_COUNT;
        MCZalveLorRegistrationActivity.ZalveLorRegistrationItem item = mDatas.get(position -HEADER_COUNT);

        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mHeaderView != null && viewType == 0) {
            return new ViewHolder(mHeaderView);
        }
        if (mFooterView != null && viewType == 1) {
            return new BaseHFAdapter.ViewHolder(mFooterView);
        }
        return new ListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mc_csr_item_cell, parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (mDatas.size() <= 0) return;
        if (holder instanceof ListHolder) {
            final MCZalveLorRegistrationActivity.ZalveLorRegistrationItem item = mDatas.get(position -HEADER_COUNT);
            final ListHolder viewHolder =(ListHolder) holder;
            MCZalveLorRegistrationActivity.Product data = item.getData();
            // Tapping anywhere on the row dismisses the soft keyboard that the number field
            // opened.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StaticTool.hideKeyboard(viewHolder.et_city_saver_no.getContext(), viewHolder.et_city_saver_no);
                }
            });
            // The card number in the title uses the adapter position rather than the data index,
            // so the label includes the header offset.
            viewHolder.tv_title.setText(String.format(res.getString(R.string.mc_csr_card), position));
            viewHolder.sp_purchase_date.setText(data.getPurchaseDate());
            // The keyboard is hidden before the listener is told which data index wants a date;
            // the second argument is always null here.
            viewHolder.sp_purchase_date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StaticTool.hideKeyboard(viewHolder.et_city_saver_no.getContext(), viewHolder.et_city_saver_no);
                    if(onItemClick != null) onItemClick.onItemSelected(position -HEADER_COUNT, null);
                }
            });
            // The row at adapter position 1 cannot be closed. Its close button is hidden but still
            // takes up space (INVISIBLE), and its listener is cleared so a recycled holder cannot
            // keep one from another row.
            if(position == 1){
                viewHolder.btn_close.setVisibility(View.INVISIBLE);
                viewHolder.btn_close.setOnClickListener(null);
            }else{
                viewHolder.btn_close.setVisibility(View.VISIBLE);
                viewHolder.btn_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the item first and then redraws every row, because all later
                        // rows shift and their titles change. The listener then receives the
                        // removed index and item.
                        mDatas.remove(position - HEADER_COUNT);
                        notifyDataSetChanged();
                        if(onItemClick != null) onItemClick.onClickClose(position -HEADER_COUNT, item);
                    }
                });
            }

            viewHolder.et_city_saver_no.setTag(position - HEADER_COUNT);
            // Each bind replaces the previous watcher on this EditText, so only one stays attached.
            // The tag check lets only the watcher for the current data index update its item.
            if (viewHolder.cityNoWatcher != null) {
                viewHolder.et_city_saver_no.removeTextChangedListener(viewHolder.cityNoWatcher);
            }
            viewHolder.cityNoWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // The tag is read when the text changes, not at bind time, so it reflects
                    // whichever item the field is bound to now.
                    int pos = (int)viewHolder.et_city_saver_no.getTag();
                    LogUtil.Debug(TAG," pos = " + pos + " tv_title = " + viewHolder.tv_title.getText() + " ZalveLorNo() = " + item.getData().getZalveLorNo() + " editable = " + s.toString());
                    if(pos == position - HEADER_COUNT){
                        // The raw text is saved on the item even when it is invalid, so the next
                        // bind restores it.
                        item.getData().setZalveLorNo(s.toString());
                        // Any length other than CITY_SAVER_NO_LIMIT shows the error row and marks
                        // the item. For example, 15 or 17 characters both set the error, and
                        // exactly 16 clears it.
                        if(s.length() != CITY_SAVER_NO_LIMIT){
                            viewHolder.lin_error_msg_group.setVisibility(View.VISIBLE);
                            item.setError(true);
                        }else{
                            viewHolder.lin_error_msg_group.setVisibility(View.INVISIBLE);
                            item.setError(false);
                        }
                    }
                }
            };
            // The watcher is attached before the stored number is written back, so setText runs
            // the length check at once; an empty stored number therefore marks the item as being
            // in error.
            viewHolder.et_city_saver_no.addTextChangedListener(viewHolder.cityNoWatcher);
            viewHolder.et_city_saver_no.setText(item.getData().getZalveLorNo());

            //** show error message or not
            if(item.isError()){
                viewHolder.lin_error_msg_group.setVisibility(View.VISIBLE);
            }else{
              viewHolder.lin_error_msg_group.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Appends the item at the end and refreshes every row, so titles and close buttons are redrawn
     * for the new count.
     */
    @Override
    public void addItem(MCZalveLorRegistrationActivity.ZalveLorRegistrationItem item) {

        mDatas.add(item);
        notifyDataSetChanged();
    }

    /**
     * Checks every row without stopping at the first failure, so each empty row gets its error
     * flag set. A null or empty number marks the item and fails the check; a filled number fails
     * only if the length check has already flagged it. For example, one 16-character number plus
     * one empty number returns false and flags the second row. Only the data changes here; the
     * list is not refreshed.
     */
    public boolean isAllCardInputReady() {
        boolean bRet = true;
        for(int i = 0 ; i < mDatas.size() ; i++){
            if(mDatas.get(i).getData().getZalveLorNo() == null || mDatas.get(i).getData().getZalveLorNo().equals("")){
                mDatas.get(i).setError(true);
                bRet = false;
            }else{
                if(mDatas.get(i).isError()){
                    bRet = false;
                }
            }
        }
        return bRet;
    }


    class ListHolder extends RecyclerView.ViewHolder{
        TextView tv_title;
        ImageView btn_close;
        EditText et_city_saver_no;
        TextView sp_purchase_date;
        View lin_error_msg_group;
        /**
         * Watcher currently attached to et_city_saver_no, kept so the next bind can remove it.
         */
        TextWatcher cityNoWatcher;

        public ListHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_subtitle);
            btn_close = itemView.findViewById(R.id.btn_close);
            et_city_saver_no = itemView.findViewById(R.id.et_city_saver_no);
            sp_purchase_date = itemView.findViewById(R.id.sp_purchase_date);
            lin_error_msg_group = itemView.findViewById(R.id.lin_error_msg_group);

        }
    }

    /**
     * onClickClose reports a row after it has already been removed from the list; onItemSelected
     * reports a tap on a purchase date.
     */
    public interface OnItemClick {
        void onClickClose(int position, MCZalveLorRegistrationActivity.ZalveLorRegistrationItem data);
        void onItemSelected(int position, String data);
    }
}
