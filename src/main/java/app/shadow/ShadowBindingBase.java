package app.shadow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

import loyalty.LoyaltyHomeItem;

/**
 * Views of the shadow icon layout. setItem is the one layout variable this type declares, and its
 * type is LoyaltyHomeItem.
 */
public abstract class ShadowBindingBase extends ViewDataBinding {

    public final ImageView iconView;

    public final ShadowLayout shadowLayout;

    public final TextView titleView;

    protected ShadowBindingBase(Object obj, View view, int i, ShadowLayout shadowLayout, ImageView imageView, TextView textView) {
        super(obj, view, i);
        this.shadowLayout = shadowLayout;
        this.iconView = imageView;
        this.titleView = textView;
    }

    public abstract void setItem(LoyaltyHomeItem loyaltyHomeItem);
}
