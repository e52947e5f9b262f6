package shop;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding8.ShoppingListItemBinding;

import com.fenbetec.mtrmobile.common.recycler.BindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRia;

/**
 * Binds shop rows (WelraRia) and is their handler: a tap on a row hands its shop to the listener.
 * With isLimitTwoLine the shop name keeps to two lines.
 */
public class ShopViewModel extends BindingAdapter.BindingItemBinder<ShoppingListItemBinding, WelraRia> {

    public interface OnPromotionClickListener {
        void onPromotionClick(WelraRia shop);
    }

    private final OnPromotionClickListener listener;
    private final boolean isLimitTwoLine;

    public ShopViewModel(OnPromotionClickListener listener, boolean isLimitTwoLine) {
        this.listener = listener;
        this.isLimitTwoLine = isLimitTwoLine;
    }

    @Override
    protected ShoppingListItemBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
        return ShoppingListItemBinding.inflate(inflater, parent, false);
    }

    @Override
    protected void bind(ShoppingListItemBinding binding, WelraRia item) {
        binding.setShop(item);
        binding.setPosition(position);
        if (isLimitTwoLine) {
            binding.nameText.setMaxLines(2);
        }
        binding.getRoot().setOnClickListener(v -> onShopClick(item));
    }

    public void onShopClick(WelraRia shop) {
        if (listener != null) {
            listener.onPromotionClick(shop);
        }
    }

    @Override
    protected int getItemId(WelraRia item) {
        return item.hashCode();
    }

    @Override
    protected boolean isBindable(Object item) {
        return item instanceof WelraRia;
    }
}
