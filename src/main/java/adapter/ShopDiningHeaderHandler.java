package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallShop;

import app.binding8.MallShopBinding;
import ui.shop.adapter.WelraRiaAdapter2;

/**
 * The shops row of the shopping and dining header: station shops (compact) or mall shops,
 * whichever the chosen type loaded.
 */
public class ShopDiningHeaderHandler extends MultiBindingAdapter<Object> {

    public ShopDiningHeaderHandler() {
        addItemBinder(new WelraRiaAdapter2(null, true));
        addItemBinder(new MallShopBinder());
    }

    private static class MallShopBinder extends BindingItemBinder<MallShopBinding, MTRMallShop> {

        @Override
        protected MallShopBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
            return DataBindingUtil.inflate(inflater, R.layout.item_mall_shop_view, parent, false);
        }

        @Override
        protected void bind(MallShopBinding binding, MTRMallShop item) {
            binding.setShop(item);
            binding.mapView.getRoot().setVisibility(View.GONE);
        }

        @Override
        protected boolean isBindable(Object item) {
            return item instanceof MTRMallShop;
        }

        @Override
        protected int getItemId(MTRMallShop item) {
            return item.uid.hashCode();
        }
    }
}
