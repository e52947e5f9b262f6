/*
 * Binds wallet entries into list rows. Each entry pairs a campaign reward with the member's reward
 * record, and the row's date line depends on the member reward status. The adapter registers one
 * WalletItemBinder. It sets the entry on the binding, fills tvExpiryDate through
 * handleCollectOrUsage, loads the reward image, and passes taps to the listener given to the
 * constructor. For open rewards, getValidTimePeriod asks the CampaignReward for a start date and
 * derives the end date from it. setStatusMessage is a separate static helper that colours and
 * fills a status TextView for an entry.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.recycler.BindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.databinding.LSRewardsWalletListItemBinding;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsWalletViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMGetWalletResponse;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import app.binding.checkbox.DateFormatUtils;
import app.image.ImageLoaderFacade;

public class LSRewardsWalletAdapter extends BindingAdapter {

    public LSRewardsWalletAdapter(WalletItemBinder.OnItemClickListener listener) {
        addItemBinder(new WalletItemBinder(listener));
    }

    public static class WalletItemBinder extends BindingItemBinder<LSRewardsWalletListItemBinding, LSRewardsWalletViewModel.Entry> {

        public interface OnItemClickListener {
            void onItemClick(LSRewardsWalletViewModel.Entry entry);
        }

        private final OnItemClickListener listener;

        WalletItemBinder(OnItemClickListener listener) {
            this.listener = listener;
        }

        /**
         * The start date comes back as text in slashDateFormat and is parsed back into a Date to
         * compute the end, so both steps must use the same formatter. If either date is null, or
         * parsing fails, the placeholder "- - -" is returned. Otherwise the result has the form
         * "start - end".
         */
        private String getValidTimePeriod(CampaignReward cr, LSCRMGetWalletResponse.MemReward memreward) {
            SimpleDateFormat formatter = DateFormatUtils.slashDateFormat;
            String collectionStartDate = cr.getCollectionStartDate(formatter, memreward.reservedDate, memreward.expiryDate);

            if (collectionStartDate == null) {
                return "- - -";
            }

            String collectionEndDate = null;

            try {
                collectionEndDate = cr.getCollectionEndDate(formatter, formatter.parse(collectionStartDate), memreward.expiryDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (collectionEndDate == null) {
                return "- - -";
            }

            String collectPeriodStr = String.format("%s - %s", collectionStartDate, collectionEndDate);
            return collectPeriodStr;
        }

        private void handleCollectOrUsage(LSRewardsWalletListItemBinding binding, LSRewardsWalletViewModel.Entry item) {

            // A null collectOrUsage counts as Collect. Only a non-null value other than "Collect"
            // selects the usage wording.
            boolean isCollect = false;

            String collectOrUsage = item.campaignReward.collectOrUsage;
            if (collectOrUsage != null && !"Collect".equals(collectOrUsage)) {

            } else {
                isCollect = true;
            }

            String collectionDate = null;
            String title = null;

            // Statuses 1 and 5 show a collect or usage period, 2 shows the redeemed date and time,
            // 3 the expiry date, and 4 a cancelled title with no date.
            switch (item.memReward.memRewardStatus) {

            case 1:
            case 5:
                title = binding.getRoot().getContext().getString(isCollect ?
                        R.string.rd_reward_gift_item_collect_period :
                        R.string.rd_reward_gift_item_usage_period);
                collectionDate = getValidTimePeriod(item.campaignReward, item.memReward);

                // status 5 shows the period followed by a highlighted status line
                if (item.memReward.memRewardStatus == 5) {
                    // Status 5 renders HTML: the period, then a status label with the red
                    // cancellation text. It returns early, skipping the shared text and visibility
                    // handling below.
                    String cancelledMsg = "<font color=red>"
                            + MTRMobileApplication.getCurrentActivity().getString(R.string.redeem_detail_status_5)
                            + "</font>";
                    cancelledMsg = collectionDate + "<br><br>" + MTRMobileApplication.getCurrentActivity().getString(R.string.rd_status2) + ": " + cancelledMsg;
                    binding.tvExpiryDate.setText(Html.fromHtml(String.format("%s <br>%s", title, cancelledMsg)));
                    binding.tvExpiryDate.setVisibility(item.campaignReward.hideCollectionDetail ? View.GONE : View.VISIBLE);

                    return;
                }
                break;

            case 2:
                title = binding.getRoot().getContext().getString(isCollect ?
                        R.string.rd_reward_gift_item_collected_on :
                        R.string.rd_reward_gift_item_used_on);

                // When redeemedDate is null, collectionDate stays null and the text below shows
                // just the title.
                if (item.memReward.redeemedDate != null)
                    collectionDate = DateFormatUtils.slashDateTimeFormat.format(item.memReward.redeemedDate);

                break;

            case 3:
                title = binding.getRoot().getContext().getString(R.string.rd_reward_gift_item_expired_on);

                if (item.memReward.expiryDate != null)
                    collectionDate = DateFormatUtils.slashDateFormat.format(item.memReward.expiryDate);
                break;

            case 4:
                title = binding.getRoot().getContext().getString(R.string.rd_member_reward_state_cancelled);
                break;
            }

            // Visibility is reset before any status-specific hiding because row views are reused.
            // A row hidden earlier for another entry would otherwise stay hidden.
            binding.tvExpiryDate.setVisibility(View.VISIBLE);

            if (item.memReward.memRewardStatus == 1
                    || item.memReward.memRewardStatus == 5) {
                if (item.campaignReward.hideCollectionDetail) {
                    binding.tvExpiryDate.setVisibility(View.GONE);
                }
            }

            // Title and date are separated by a newline. A null or empty date becomes an empty
            // second line.
            binding.tvExpiryDate.setText(String.format("%s \n%s", title, TextUtils.isEmpty(collectionDate) ? "" : collectionDate));
        }

        /**
         * Handles statuses 1 to 4; for status 2 the redeemed date text is appended after the
         * label. A null entry leaves the view unchanged, as does any other status.
         */
        public static void setStatusMessage(TextView view, LSRewardsWalletViewModel.Entry entry) {
            if (entry == null) return;
            Context ctx = view.getContext();
            switch (entry.memReward.memRewardStatus) {
            case 1:
                view.setTextColor(ContextCompat.getColor(ctx, R.color.red_text));
                view.setText(ctx.getString(R.string.REWARD_STATUS));
                break;
            case 2:
                view.setTextColor(Color.BLACK);
                view.setText(String.format("%s %s", ctx.getString(R.string.REWARD_STATUS_2), entry.memReward.getRedeemedDate()));
                break;
            case 3:
                view.setTextColor(ContextCompat.getColor(ctx, R.color.gray));
                view.setText(ctx.getString(R.string.REWARD_STATUS_3));
                break;
            case 4:
                view.setTextColor(ContextCompat.getColor(ctx, R.color.gray));
                view.setText(ctx.getString(R.string.ls_reward_status_reservation_cancelled));
                break;
            }
        }

        @Override
        protected boolean isBindable(Object o) {
            return o instanceof LSRewardsWalletViewModel.Entry;
        }


        @Override
        protected void bind(LSRewardsWalletListItemBinding binding, LSRewardsWalletViewModel.Entry entry) {
            if (entry != null) {
                binding.setEntry(entry);
                handleCollectOrUsage(binding, entry);
                // Falls back to the no_image drawable when the reward or its image URL is missing.
                // The same drawable is the placeholder while a remote image loads.
                if (entry.campaignReward != null && !TextUtils.isEmpty(entry.campaignReward.getImageURL())) {
                    ImageLoaderFacade.requestFor(entry.campaignReward.getImageURL())
                            .placeholder(R.drawable.no_image)
                            .into(binding.image);
                } else {
                    binding.image.setImageResource(R.drawable.no_image);
                }
                // The listener is fixed at construction and may be null, in which case the tap is
                // only tracked.
                binding.getRoot().setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onItemClick(entry);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
        }

        @Override
        protected int getItemId(LSRewardsWalletViewModel.Entry entry) {
            // Row ids come from the entry's own hashCode.
            return entry.hashCode();
        }

        @Override
        protected LSRewardsWalletListItemBinding getBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
            return LSRewardsWalletListItemBinding.inflate(layoutInflater, viewGroup, false);
        }
    }
}
