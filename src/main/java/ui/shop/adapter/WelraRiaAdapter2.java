/*
 * Binds shop rows and passes the clicked shop to a listener. A compact flag, set at construction
 * or later through the public field, is pushed into each row as its selected state. Each row's
 * price view title is set to a fixed string resource.
 */
package ui.shop.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding6.ShoppingListItemBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRia;

import util.ViewUtils;

public class WelraRiaAdapter2 extends MultiBindingAdapter.BindingItemBinder<ShoppingListItemBinding, WelraRia> {

    public interface ShopClickListener {
        void onShopClick(WelraRia shop);
    }

    private final ShopClickListener listener;

    public boolean compact= false;
    public WelraRiaAdapter2(ShopClickListener listener){
        this.listener = listener;
    }

    public WelraRiaAdapter2(ShopClickListener listener, boolean compact){
        this.listener = listener;
        this.compact  =compact;
    }

    @Override
    protected ShoppingListItemBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
        return ShoppingListItemBinding.inflate(inflater, parent, false);
    }

    @Override
    protected void bind(ShoppingListItemBinding binding, WelraRia item) {
        binding.setShop(item);
        binding.setQuantity(position);
        // compact is read at bind time, so changing it affects rows only once they rebind.
        binding.setSelected(compact);
        binding.priceView.titleView.setText(R.string.se_station_shop);
        ViewUtils.setOnClickListener(binding.getRoot(), v->notifyShopClicked(item, v));
    }

    @Override
    protected int getItemId(WelraRia item) {
        return item.uid.hashCode();
    }


    @Override
    protected boolean isBindable(Object item) {
        return item instanceof WelraRia;
    }


    private void notifyShopClicked(WelraRia shop, View v) {
        // A null listener means clicks are ignored.
        if(listener != null){
            listener.onShopClick(shop);
        }
    }
}
