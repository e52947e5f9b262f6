package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.DigitalRewardGift;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCoupon;

import app.binding5.RewardGiftCellBinding2;
import app.reward.CouponListViewModel.CouponGiftItem;

/**
 * The coupons of one wallet tab: one wallet gift cell a coupon, showing the coupon's gift.
 */
public class WalletCouponAdapter extends MultiBindingAdapter<CouponGiftItem> {

    /** Tap on a wallet coupon (the wallet list opens the reward's detail). */
    public interface OnCouponClickListener {
        void onCouponClick(DigitalCouponCoupon coupon, DigitalRewardGift gift);
    }

    /** Read at tap time, so it may be set after the adapter is made. */
    public OnCouponClickListener listener;

    public WalletCouponAdapter() {
        addItemBinder(new CouponItemBinder());
    }

    class CouponItemBinder extends MultiBindingAdapter.BindingItemBinder<RewardGiftCellBinding2, CouponGiftItem> {
        @Override
        protected boolean isBindable(Object item) {
            return item instanceof CouponGiftItem;
        }

        @Override
        protected RewardGiftCellBinding2 getBinding(LayoutInflater inflater, ViewGroup root) {
            return RewardGiftCellBinding2.inflate(inflater, root, false);
        }

        @Override
        protected int getItemId(CouponGiftItem item) {
            return item.coupon.id;
        }

        @Override
        protected void bind(RewardGiftCellBinding2 binding, CouponGiftItem item) {
            binding.setRewardGift(item.gift);
            binding.getRoot().setOnClickListener(v -> {
                if (listener != null) {
                    listener.onCouponClick(item.coupon, item.gift);
                }
            });
        }
    }
}
