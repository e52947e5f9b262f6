/*
 * Binds wallet entries into a BindingAdapter through a single EntryItemBinder. The binder accepts
 * only LSRewardsWalletViewModel.Entry items. For each entry it sets the entry on the binding,
 * loads the reward image, and derives the status text and icon from memRewardStatus. A row click
 * goes to the optional listener, then to view-click analytics.
 */
package com.fenbetec.mtrmobile.v3.ui.redemption.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.common.recycler.BindingAdapter
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsWalletViewModel
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMGetWalletResponse
import com.fenbetec.mtrmobile.tools.MtrUtils
import com.fenbetec.mtrmobile.v3.common.DateFormatters
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.binding.checkbox.DateFormatUtils
import app.image.ImageLoaderFacade
import java.text.DateFormat
import java.text.ParseException

class RewardsWalletAdapter(listener: EntryItemBinder.OnItemClickListener?) : BindingAdapter() {
    init {
        addItemBinder(EntryItemBinder(listener))
    }

    class EntryItemBinder(private val listener: OnItemClickListener?) : BindingAdapter.BindingItemBinder<RewardsWalletEntryBinding, Any>() {
        interface OnItemClickListener {
            fun onItemClick(entry: LSRewardsWalletViewModel.Entry?)
        }

        /**
         * Wires the whole row. The click handler captures this item, so a recycled view always
         * reports the entry it was last bound to.
         */
        protected fun bindEntry(binding: RewardsWalletEntryBinding, item: LSRewardsWalletViewModel.Entry) {
            binding.setEntry(item)
            bindStatus(binding, item)
            ImageLoaderFacade.requestFor(item.campaignReward.imageURL).into(binding.image)

            binding.root.setOnClickListener { v: View -> onEntryClick(this, item, v) }
        }

        private fun bindStatus(binding: RewardsWalletEntryBinding, entry: LSRewardsWalletViewModel.Entry) {
            var status: String?
            val collectionCode = entry.campaignReward.collectOrUsage
            // A missing collectOrUsage code counts as "Collect", which picks the "collected on"
            // wording over "used on".
            val isCollectionOrderCode = collectionCode == null || "Collect" == collectionCode

            // Clears the icon and tag first, because views are recycled. Only status 2 sets an
            // icon, and only status 5 shows the tag.
            binding.statusIcon.setImageDrawable(null)
            binding.statusTag.visibility = View.GONE
            when(entry.memReward.memRewardStatus) {
                2 -> {
                    // Collected, or Used
                    val statusTextId = if (isCollectionOrderCode) R.string.v3_rd_reward_gift_item_collected_on else R.string.v3_rd_reward_gift_item_used_on
                    val statusTextFormat = binding.root.context.getString(statusTextId)
                    val date = entry.memReward.redeemedDate
                    // Without a redeemed date, the status text is cleared and no icon is shown.
                    if (date != null) {
                        val format: DateFormat = DateFormatters.redeemedDateFormat()
                        binding.statusIcon.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.v3_reward_used_icon))
                        status = String.format(statusTextFormat, format.format(date))
                    } else {
                        status = null
                    }
                }

                3 -> {
                    // Expired
                    val statusTextFormat = binding.root.context.getString(R.string.rd_reward_gift_item_expired_on)
                    val date = entry.memReward.expiryDate
                    if (date != null) {
                        val expiredDate = DateFormatters.expiryDateFormat().format(date)
                        // The template comes from the current activity, not from the row's
                        // context.
                        val statusTemplate = MTRMobileApplication.getCurrentActivity().getString(R.string.v3_rd_reward_gift_item_expired_on)
                        status = String.format(statusTemplate, expiredDate)
                    } else {
                        status = null
                    }
                }

                4 -> {
                    // Cancelled
                    val statusTextFormat = binding.root.context.getString(R.string.rd_member_reward_state_cancelled)
                    // The cancellation date shown is taken from expiryDate.
                    val cancelDate = entry.memReward.expiryDate
                    if (cancelDate != null) {
                        val cancelledDate = DateFormatters.expiryDateFormat().format(cancelDate)
                        val statusTemplate = MTRMobileApplication.getCurrentActivity().getString(R.string.v3_rd_reward_gift_item_cancelled_on)
                        status = String.format(statusTemplate, cancelledDate)
                    } else {
                        status = null
                    }
                }

                // Statuses 1 and 5 both show the collection period; status 5 also reveals the
                // status tag.
                1, 5 -> {
                    // Show the collection period
                    status = getValidTimePeriod(entry.campaignReward, entry.memReward)
                    if (entry.memReward.memRewardStatus == 5) {
                        binding.statusTag.visibility = View.VISIBLE
                    }
                }

                else -> {
                    status = null
                }
            }

            val rewardStatus = entry.memReward.memRewardStatus
            // Collection details are hidden only for statuses 1 and 5 when the reward asks for it.
            // For example, status 2 with hideCollectionDetail true still shows them.
            binding.collectionDetail.visibility = if ((rewardStatus == 1 || rewardStatus == 5) && entry.campaignReward.hideCollectionDetail) View.GONE else View.VISIBLE

            binding.statusText.text = status
        }

        override fun bind(binding: RewardsWalletEntryBinding, item: Any?) {
            // Only called for items that isBindable accepted, which makes the cast to Entry hold.
            bindEntry(binding as RewardsWalletEntryBinding, item as LSRewardsWalletViewModel.Entry)
        }

        override fun isBindable(item: Any): Boolean {
            return item is LSRewardsWalletViewModel.Entry
        }

        override fun getBinding(inflater: LayoutInflater, parent: ViewGroup): RewardsWalletEntryBinding {
            return RewardsWalletEntryBinding.inflate(inflater, parent, false)
        }

        /**
         * Ids come from the entry's hashCode, and a null entry gets 0.
         */
        protected fun getItemId(item: LSRewardsWalletViewModel.Entry?): Int {
            return item?.hashCode() ?: 0
        }

        override fun getItemId(o: Any?): Int {
            return getItemId(o as LSRewardsWalletViewModel.Entry?)
        }

        /**
         * The start date string is derived from the reserved and expiry dates. It is then parsed
         * back with the same format to compute the end date, which gives a string like "start -
         * end". A null start, a parse failure or a null end all yield "- - -".
         */
        private fun getValidTimePeriod(reward: CampaignReward, reward1: LSCRMGetWalletResponse.MemReward): String {
            val dateformat = if (MtrUtils.isEnglish()) DateFormatUtils.englishDateFormat else DateFormatUtils.localDateFormat
            val startDateString =
                reward.getCollectionStartDate(dateformat, reward1.reservedDate, reward1.expiryDate)
            if (startDateString == null) {
                return "- - -"
            }

            var endDateString: String? = null
            try {
                val startDate = dateformat.parse(startDateString)
                endDateString = reward.getCollectionEndDate(dateformat, startDate, reward1.expiryDate)
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            return if (endDateString != null) String.format("%s - %s", startDateString, endDateString) else "- - -"
        }

        companion object {
            /**
             * The listener is optional. The click is tracked for analytics whether or not a
             * listener is set.
             */
            private fun onEntryClick(binder: EntryItemBinder, entry: LSRewardsWalletViewModel.Entry, v: View) {
                if (binder.listener != null) {
                    binder.listener.onItemClick(entry)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
