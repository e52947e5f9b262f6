/*
 * Adapter with a single ShopViewModel item binder, set up with a click listener and a two-line
 * limit flag; updateItems forwards to setItems.
 */
package shop.menu.adapter;

import java.util.List;

import com.fenbetec.mtrmobile.common.recycler.BindingAdapter;

import shop.ShopViewModel;

public class ShopPromotionAdapter extends BindingAdapter {
    public ShopPromotionAdapter(ShopViewModel.OnPromotionClickListener promotionClickListener, boolean isLimitTwoLine) {
        addItemBinder(new ShopViewModel(promotionClickListener, isLimitTwoLine));
    }

    public void updateItems(List items) {
        super.setItems(items);
    }
}
