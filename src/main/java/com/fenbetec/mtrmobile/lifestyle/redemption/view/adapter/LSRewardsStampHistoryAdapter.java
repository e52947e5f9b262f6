/*
 * Shows a stamp card's transaction history as a list in which each run of entries sharing the same
 * header date is preceded by a Header row. The static setStampHistoryAdapter attaches the adapter
 * to a RecyclerView and hands it the raw list. The private setHistoryList then interleaves Header
 * objects and passes the mixed list to BindingAdapter.setItems. Two item binders registered in the
 * instance initializer choose a layout by checking each item's type, one for headers and one for
 * transactions. The campaign id stored through setCampaign_id is read when a transaction row is
 * tapped, so it has to be set before the user clicks a row.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.recycler.BindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardHistory;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.ui.LSStampCardHistoryDetailActivity;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.binding.checkbox.DateFormatUtils;
import app.binding8.ProfileListHeaderBinding;
import app.binding8.StampHistoryItemBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LSRewardsStampHistoryAdapter extends BindingAdapter {
    {
        // Header rows display only the date string the Header was built with.
        addItemBinder(new BindingItemBinder<ProfileListHeaderBinding, Header>() {
            @Override
            protected boolean isBindable(Object o) {
                return o instanceof Header;
            }

            @Override
            protected void bind(ProfileListHeaderBinding binding, Header object) {
                Date today = Calendar.getInstance().getTime();
                SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
                format.format(today);
                binding.headerText.setText(object.date);
            }

            @Override
            protected int getItemId(Header object) {
                // Header does not override hashCode, so this id is identity-based, and two headers
                // with the same date text get different ids.
                return object.hashCode();
            }

            @Override
            protected ProfileListHeaderBinding getBinding(LayoutInflater layoutInflater, ViewGroup parent) {
                return ProfileListHeaderBinding.inflate(layoutInflater, parent, false);
            }
        });

        addItemBinder(new BindingItemBinder<StampHistoryItemBinding, StampCardHistory>() {
            @Override
            protected boolean isBindable(Object o) {
                return o instanceof StampCardHistory;
            }

            @Override
            protected void bind(StampHistoryItemBinding binding, final StampCardHistory object) {
                binding.setHistory(object);

                final Context ctx = binding.getRoot().getContext();

                // A trxStatus of 1 marks the row approved and 2 marks it voided, each with its own
                // label and icon. Any other value sets neither view here.
                switch (object.getTrxStatus()) {
                    case 1:
                        binding.count.setText(ctx.getString(R.string.v3_stamp_card_status_approved));
                        binding.stampIcon.setImageResource(R.drawable.v3_status_icon_approved);
                        break;
                    case 2:
                        // voided
                        binding.count.setText(ctx.getString(R.string.v3_stamp_card_status_void));
                        binding.stampIcon.setImageResource(R.drawable.v3_status_icon_rejected);
                        break;
                }

                // Type 1 shows the quantity as a gain and type 2 as a loss. Type 3 takes its sign
                // from trxStatus: with a quantity of 5, an approved entry reads "+5 " and any
                // other status reads "-5 ". The trailing space is part of the text.
                switch (object.getTrxType()) {
                    case 1:
                        binding.status.setText("+" + object.getStampQuantity() + " ");
                        break;
                    case 2:
                        binding.status.setText("-" + object.getStampQuantity() + " ");
                        break;
                    case 3:
                        if (object.getTrxStatus() == 1) {
                            binding.status.setText("+" + object.getStampQuantity() + " ");
                        } else {
                            binding.status.setText("-" + object.getStampQuantity() + " ");
                        }
                        break;
                }

                // The pattern follows the app language. When trxDate is null the subtitle is not
                // set by this bind.
                SimpleDateFormat dateformat = MtrUtils.isEnglish() ? DateFormatUtils.englishDateFormat : DateFormatUtils.nonEnglishDateFormat;

                if (object.getTrxDate() != null) {
                    String date = dateformat.format(object.getTrxDate());
                    binding.subtitle.setText(date);
                }

                // A tap logs the view with the campaign id held on the adapter at click time. It
                // then opens the detail screen, passing the transaction id under the extra key
                // stampTxnID.
                binding.getRoot().setOnClickListener(v -> {
                    HockeyAppLogManager.getInstance().trackStampCardTransaction("ViewTransaction", "StampCardHistory", campaign_id, object.getStampTrxID());
                    Intent intent = new Intent(ctx, LSStampCardHistoryDetailActivity.class);
                    intent.putExtra("stampTxnID", object.getStampTrxID());
                    ctx.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }

            @Override
            protected int getItemId(StampCardHistory object) {
                return object.hashCode();
            }

            @Override
            protected StampHistoryItemBinding getBinding(LayoutInflater layoutInflater, ViewGroup parent) {
                return StampHistoryItemBinding.inflate(layoutInflater, parent, false);
            }
        });
    }

    /**
     * Written by setCampaign_id and read only inside the row click handler.
     */
    private String campaign_id;

    /**
     * Marker item that the header binder recognises by type and places before each new date group.
     */
    public static class Header {
        public final String date;

        public Header(String date) {
            this.date = date;
        }
    }

    /**
     * Each entry's header date is compared only with the entry before it, so the input must
     * already be grouped by date. Dates A, A, B, A yield three headers (A, B, A), not two. A null
     * list clears the adapter's items.
     */
    private void setHistoryList(List<StampCardHistory> historyList) {
        if (historyList == null) {
            super.setItems(null);
            return;
        }

        String lastDate = null;
        // The capacity leaves room for up to 31 headers beyond the entries. The list still grows
        // if more are needed.
        ArrayList<Object> datedItems = new ArrayList<>(historyList.size() + 31);
        for (StampCardHistory history : historyList) {
            // The first entry always opens a group because lastDate starts as null.
            if (lastDate == null || !lastDate.equals(history.getDateForHeader())) {
                lastDate = history.getDateForHeader();
                datedItems.add(new Header(lastDate));
            }
            datedItems.add(history);
        }
        super.setItems(datedItems);
    }

    /**
     * The RecyclerView's adapter is replaced only when a different, non-null adapter is given, so
     * repeated calls keep the current one. A null history list leaves the existing items in place
     * rather than clearing them.
     */
    public static void setStampHistoryAdapter(RecyclerView recyclerView, LSRewardsStampHistoryAdapter adapter, List<StampCardHistory> historyList) {
        if (recyclerView.getAdapter() != adapter && adapter != null) {
            recyclerView.setAdapter(adapter);
        }

        if (adapter != null && historyList != null) {
            adapter.setHistoryList(historyList);
        }
    }

    public void setCampaign_id(String campaign_id) {
        this.campaign_id = campaign_id;
    }
}
