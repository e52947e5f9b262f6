package wallet.rewards;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.DigitalRewardGift;

import app.binding5.RewardGiftCellBinding;

/**
 * The gift list of a digital reward offer: one gift cell a gift, each carrying the offer's
 * campaign code.
 */
public class GiftListAdapter extends MultiBindingAdapter<GiftListAdapter.GiftItem> {

    public static class GiftItem {
        public final String campaignCode;
        public final DigitalRewardGift gift;

        public GiftItem(String campaignCode, DigitalRewardGift gift) {
            this.campaignCode = campaignCode;
            this.gift = gift;
        }
    }

    /** Tap on a gift cell (the gift list page opens the gift's detail). */
    public interface OnGiftClickListener {
        void onGiftClick(GiftItem item);
    }

    public GiftListAdapter() {
        this(null);
    }

    public GiftListAdapter(OnGiftClickListener listener) {
        addItemBinder(new GiftItemBinder(listener));
    }

    static class GiftItemBinder extends MultiBindingAdapter.BindingItemBinder<RewardGiftCellBinding, GiftItem> {
        private final OnGiftClickListener listener;

        GiftItemBinder(OnGiftClickListener listener) {
            this.listener = listener;
        }

        @Override
        protected boolean isBindable(Object item) {
            return item instanceof GiftItem;
        }

        @Override
        protected RewardGiftCellBinding getBinding(LayoutInflater inflater, ViewGroup root) {
            return RewardGiftCellBinding.inflate(inflater, root, false);
        }

        @Override
        protected int getItemId(GiftItem item) {
            return item.hashCode();
        }

        @Override
        protected void bind(RewardGiftCellBinding binding, GiftItem item) {
            binding.setRewardGift(item.gift);
            if (listener != null) {
                binding.getRoot().setOnClickListener(v -> listener.onGiftClick(item));
            }
        }
    }
}
