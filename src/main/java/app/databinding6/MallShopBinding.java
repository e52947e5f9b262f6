package app.databinding6;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.common.time.ViewBindings;
import binding.TextBindingAdapter;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallShop;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallShopCategory;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSImageViewWithBorder;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.lsLocationV2.PinView;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that MallShopDetailBinding binds; MallShopDetailBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class MallShopBinding extends ViewDataBinding {

    @NonNull
    public final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar pointsRow;

    @NonNull
    public final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSImageViewWithBorder brandImage;

    @NonNull
    public final com.fenbetec.mtrmobile.v3.widget.RoundWrapperView ivBrandImageContainer;

    @NonNull
    public final android.widget.ImageView shopImage;

    @NonNull
    public final com.fenbetec.mtrmobile.lifestyle.tools.widget.lsLocationV2.PinView locationImage;

    @NonNull
    public final android.view.View locationImageClick;

    @NonNull
    public final android.widget.FrameLayout locationImageContainer;

    @NonNull
    public final android.widget.LinearLayout rootLayout;

    @NonNull
    public final android.widget.TextView appBar;

    @NonNull
    public final android.widget.TextView addressText;

    @NonNull
    public final android.widget.TextView contactText;

    @NonNull
    public final android.widget.TextView eVoucherText;

    @NonNull
    public final android.widget.ImageView voucherRow;

    @NonNull
    public final android.widget.TextView pointsText;

    @NonNull
    public final android.widget.TextView openingHoursText;

    @NonNull
    public final android.widget.TextView voucherText;

    @NonNull
    public final android.widget.TextView nameText;

    @Nullable
    protected MTRMallShop mShop;

    protected MallShopBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar pointsRow
        , com.fenbetec.mtrmobile.lifestyle.tools.widget.LSImageViewWithBorder brandImage
        , com.fenbetec.mtrmobile.v3.widget.RoundWrapperView ivBrandImageContainer
        , android.widget.ImageView shopImage
        , com.fenbetec.mtrmobile.lifestyle.tools.widget.lsLocationV2.PinView locationImage
        , android.view.View locationImageClick
        , android.widget.FrameLayout locationImageContainer
        , android.widget.LinearLayout rootLayout
        , android.widget.TextView appBar
        , android.widget.TextView addressText
        , android.widget.TextView contactText
        , android.widget.TextView eVoucherText
        , android.widget.ImageView voucherRow
        , android.widget.TextView pointsText
        , android.widget.TextView openingHoursText
        , android.widget.TextView voucherText
        , android.widget.TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pointsRow = pointsRow;
        this.brandImage = brandImage;
        this.ivBrandImageContainer = ivBrandImageContainer;
        this.shopImage = shopImage;
        this.locationImage = locationImage;
        this.locationImageClick = locationImageClick;
        this.locationImageContainer = locationImageContainer;
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.addressText = addressText;
        this.contactText = contactText;
        this.eVoucherText = eVoucherText;
        this.voucherRow = voucherRow;
        this.pointsText = pointsText;
        this.openingHoursText = openingHoursText;
        this.voucherText = voucherText;
        this.nameText = nameText;
    }

    public abstract void setShop(@Nullable MTRMallShop shop);

    @Nullable
    public MTRMallShop getShop() {
        return mShop;
    }

}
