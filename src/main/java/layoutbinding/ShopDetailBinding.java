package layoutbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding of the mall shop detail page (activity_ls_mall_shop_detail): the app bar, the shop's name, place (floor and unit), opening hours and phone number with the call button, the floor plan button and the floor plan with the shop's pin. setShop fills the texts from the shop.
 */
public abstract class ShopDetailBinding extends ViewDataBinding {

    @NonNull
    public final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar appBar;

    @NonNull
    public final android.widget.TextView nameText;

    @NonNull
    public final android.widget.TextView placeText;

    @NonNull
    public final android.widget.TextView hoursText;

    @NonNull
    public final android.widget.TextView phoneText;

    @NonNull
    public final android.widget.Button callButton;

    @NonNull
    public final android.widget.Button floorPlanButton;

    @NonNull
    public final android.widget.FrameLayout floorPlanLayout;

    @NonNull
    public final com.fenbetec.mtrmobile.lifestyle.tools.widget.lsLocationV2.PinView floorPlanView;

    @Nullable
    protected com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallShop mShop;

    protected ShopDetailBinding(Object bindingComponent, View root, int localFieldCount,
            com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar appBar,
            android.widget.TextView nameText,
            android.widget.TextView placeText,
            android.widget.TextView hoursText,
            android.widget.TextView phoneText,
            android.widget.Button callButton,
            android.widget.Button floorPlanButton,
            android.widget.FrameLayout floorPlanLayout,
            com.fenbetec.mtrmobile.lifestyle.tools.widget.lsLocationV2.PinView floorPlanView) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.nameText = nameText;
        this.placeText = placeText;
        this.hoursText = hoursText;
        this.phoneText = phoneText;
        this.callButton = callButton;
        this.floorPlanButton = floorPlanButton;
        this.floorPlanLayout = floorPlanLayout;
        this.floorPlanView = floorPlanView;
    }

    public abstract void setShop(@Nullable com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallShop shop);

    @Nullable
    public com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallShop getShop() {
        return mShop;
    }

    @NonNull
    public static ShopDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ShopDetailBinding) ViewDataBinding.inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.activity_ls_mall_shop_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShopDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return (ShopDetailBinding) ViewDataBinding.inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.activity_ls_mall_shop_detail, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShopDetailBinding bind(@NonNull View view) {
        return (ShopDetailBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.fenbetec.mtrmobile.R.layout.activity_ls_mall_shop_detail);
    }
}
