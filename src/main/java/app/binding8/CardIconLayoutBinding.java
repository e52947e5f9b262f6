package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.CardIcon;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout item_rewards_stamp_detail_list_item that CardIconBinding binds; CardIconBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class CardIconLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconImage;

    @Nullable
    protected CardIcon cardIcon;

    @Nullable
    protected String iconUrl;

    protected CardIconLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
    }

    public abstract void setCardIcon(@Nullable CardIcon cardIcon);

    @Nullable
    public CardIcon getCardIcon() {
        return cardIcon;
    }

    public abstract void setIconUrl(@Nullable String iconUrl);

    @Nullable
    public String getIconUrl() {
        return iconUrl;
    }

    @NonNull
    public static CardIconLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CardIconLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CardIconLayoutBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.item_rewards_stamp_detail_list_item, root, attachToRoot, component);
    }

    @NonNull
    public static CardIconLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CardIconLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CardIconLayoutBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.item_rewards_stamp_detail_list_item, null, false, component);
    }

    public static CardIconLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CardIconLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (CardIconLayoutBinding) bind(component, view, com.fenbetec.mtrmobile.R.layout.item_rewards_stamp_detail_list_item);
    }

}
