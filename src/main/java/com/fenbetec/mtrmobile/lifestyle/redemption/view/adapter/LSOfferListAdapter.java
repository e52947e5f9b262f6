/*
 * Renders CampaignReward items in a list through a single GiftItemBinder, which inflates each row,
 * records the date text's starting size, and on each bind picks one status label and one of two
 * layouts. Items that are also EStoreRewardEntry show a point-to-dollar conversion and open their
 * link config on tap. Other rewards show required points and amount labels, log a "Click Redeem
 * Gift" event and open LSRewardsDetailActivity with the reward as an extra. Each row's root view
 * carries its bound item as a tag, which is how the shared click listener knows which item was
 * tapped.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.deeplink.DeepLinkHandler;
import app.image.ImageLoaderFacade;
import app.binding8.OfferListItemBinding;

import com.fenbetec.mtrmobile.common.recycler.BindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.ui.LSRewardsDetailActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker2;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.EStoreMultiplier;
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.EStoreRewardEntry;
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.PointToAmount;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Map;

public class LSOfferListAdapter extends BindingAdapter {
    public LSOfferListAdapter(Context ctx) {
        addItemBinder(new GiftItemBinder(ctx));
    }

    /**
     * One binder instance serves as the click listener for every row it binds. The context given
     * to it must be an Activity whenever an EStoreRewardEntry can be tapped, because onClick casts
     * it for the deep link call.
     */
    public static class GiftItemBinder extends BindingItemBinder<OfferListItemBinding, CampaignReward> implements View.OnClickListener {
        private final Context ctx;
        /**
         * Taken from the freshly inflated layout in getBinding, so a recycled row that showed the
         * 18dp e-store size can be put back to its layout size in bind's other branch.
         */
        private float defaultDateTextSize;

        GiftItemBinder(Context ctx) {
            this.ctx = ctx;
        }

        @Override
        protected int getItemId(CampaignReward item) {
            // Row id is the hash of uid, so two rewards with equal uids get the same id.
            return item.uid.hashCode();
        }

        @Override
        protected boolean isBindable(Object item) {
            return item instanceof CampaignReward;
        }

        @Override
        protected OfferListItemBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
            OfferListItemBinding binding = OfferListItemBinding.inflate(inflater, parent, false);
            // Read before any bind changes the size, so it holds the size the layout declares.
            defaultDateTextSize = binding.dateText.getTextSize();
            return binding;
        }

        /*
         * hide all labels
         * */
        private void resetAllLabels(OfferListItemBinding binding) {
            // Every label starts hidden so a recycled row never keeps a label from the item it
            // showed before.
            binding.brandText.setVisibility(View.GONE);
            binding.descriptionText.setVisibility(View.GONE);
            binding.expiryText.setVisibility(View.GONE);
            binding.extraText.setVisibility(View.GONE);
        }

        /**
         * Shows at most one label, chosen in priority order: out of stock (brandText), coming soon
         * (descriptionText), limited stock (extraText), hot item (expiryText). For example, an
         * item with has_stock false and hot_item true shows only brandText.
         */
        public void displayLabel(OfferListItemBinding binding, CampaignReward item) {
            resetAllLabels(binding);
            if (!item.has_stock) {   // out of stock
                binding.brandText.setVisibility(View.VISIBLE);
            } else if (item.isComingSoon()) {    // coming soon
                binding.descriptionText.setVisibility(View.VISIBLE);
            } else if (item.limited_stock) { // limited stock
                binding.extraText.setVisibility(View.VISIBLE);
            } else if (item.hot_item) {  // hot item
                binding.expiryText.setVisibility(View.VISIBLE);
            } else if (item.hasQuota()) {    // has quota, no label
            }
        }

        @Override
        protected void bind(OfferListItemBinding binding, CampaignReward item) {
            binding.setReward(item);
            // The tag is what onClick reads to tell the tapped item and its type.
            binding.getRoot().setTag(item);
            binding.getRoot().setOnClickListener(this);
            displayLabel(binding, item);
            // Only the EStoreRewardEntry subtype takes the conversion layout, and the binding's
            // selected flag follows the same test.
            boolean isSelected = item instanceof EStoreRewardEntry;
            binding.setSelected(isSelected);

            if(isSelected){
                // Groups thousands and prints up to two decimals, so 12000 becomes "12,000".
                NumberFormat f = new DecimalFormat("#,###.##");

                EStoreRewardEntry eStoreRewardEntry = (EStoreRewardEntry) item;

                String title = eStoreRewardEntry.getTitle();

                // Only the first conversion entry is used. With a null or empty list, none of the
                // texts, visibilities or image below are set, so the row keeps what its previous
                // bind left on these views.
                if(eStoreRewardEntry.getConversion()!= null && !eStoreRewardEntry.getConversion().isEmpty()) {
                    PointToAmount pointToAmount = eStoreRewardEntry.getConversion().get(0).getPointToAmount();
                    int privilegeAmount = 0;
                    int point = 0;
                    if(pointToAmount!= null) {
                        // Missing amount or point becomes 0, and values are reduced with intValue.
                        // For example, point 1500 and amount 10 give "1,500" and " = $10".
                        privilegeAmount = pointToAmount.getAmount() != null ? pointToAmount.getAmount().intValue() : 0;
                        point = pointToAmount.getPoint() != null ? pointToAmount.getPoint().intValue() : 0;
                    }
                    String pointText = f.format(point);
                    String conversion = String.format(" = $%s", f.format(privilegeAmount));
                    String imageUrl = eStoreRewardEntry.getImageUrl();

                    binding.statusText.setText(title);
                    binding.dateText.setText(pointText);
                    binding.pointsText.setText(conversion);
                    binding.rightLayout.setVisibility(View.GONE);
                    // Enlarges the point text to 18dp. The other branch restores
                    // defaultDateTextSize, so both branches must keep setting the size.
                    binding.dateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.dpToPxFloat(18, ctx));
                    binding.pointsText.setVisibility(View.VISIBLE);
                    binding.titleText.setVisibility(View.GONE);

                    ImageLoaderFacade.requestFor(imageUrl).into(binding.iconImage);
                }

            }else {
                // When there is no reward master, statusText is left as the previous bind set it.
                if (item.getRewardMaster() != null)
                    binding.statusText.setText(item.getRewardMaster().name);
                binding.rightLayout.setVisibility(View.VISIBLE);
                binding.pointsText.setVisibility(View.GONE);
                binding.titleText.setVisibility(View.VISIBLE);
                binding.dateText.setText(item.getPointOnlyRequiredLabel());
                binding.dateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultDateTextSize);
                binding.titleText.setText(item.getAmountOnlyRequiredLabel());
                // Amount label is forced to 12dp on every non-e-store bind.
                binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.dpToPxFloat(12, ctx));
                ImageLoaderFacade.requestFor(item.getImageURL()).into(binding.iconImage);
            }
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // The tag set in bind decides the route: e-store entries follow their link config, and
            // every other reward opens the detail screen.
            if(v.getTag() instanceof EStoreRewardEntry){
                EStoreRewardEntry item = (EStoreRewardEntry)v.getTag();
                if(item.getLinkConfig()!=null) {
                    // The cast requires ctx to be an Activity, and nothing happens when the entry
                    // has no link config.
                    DeepLinkHandler.getInstance().openLink((Activity) ctx, item.getLinkConfig());
                }
            }else {
                Map<String, String> eventParams = new HashMap<>();
                String tappedUid = ((CampaignReward) v.getTag()).uid;
                // A null or empty uid is logged as an empty string.
                eventParams.put("Gift ID", !TextUtils.isEmpty(tappedUid) ? tappedUid : "");
                AnalyticsTracker2.getInstance().logEvent("Click Redeem Gift", eventParams);

                Intent i = new Intent(ctx, LSRewardsDetailActivity.class);
                i.putExtra("isRedemption", true);
                // The reward travels under its simple class name, which the detail screen must use
                // as the key.
                i.putExtra(CampaignReward.class.getSimpleName(), (CampaignReward) v.getTag());
                ctx.startActivity(i);
            }
            // Runs after both branches, so every tap is reported to the tracking helper.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
