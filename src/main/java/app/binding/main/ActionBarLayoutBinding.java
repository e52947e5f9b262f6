/*
 * Abstract data binding for a screen built around an action bar, an image, a title, a redemption
 * info block and two included layouts, a bottom button and a terms-and-conditions section, each
 * held as its own binding. It has one bindable input, a MerchantOfferViewModel, whose setter is
 * left to subclasses such as RedemptionDetailBinding, which reads the model and fills these views.
 */
package app.binding.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.binding.button.BottomButtonBinding;
import app.binding.overlay.TncCollapsibleSectionBinding;
import app.mall.MerchantOfferViewModel;

import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;

public abstract class ActionBarLayoutBinding extends ViewDataBinding {
    @NonNull
    public final MTRActionBar actionBar;
    @NonNull
    public final BottomButtonBinding bottomButton;
    @NonNull
    public final ImageView image;
    @NonNull
    public final LinearLayout redemptionInfoLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView title;
    @NonNull
    public final TncCollapsibleSectionBinding tncSection;
    /**
     * Null until setData runs; subclasses read it when rebinding.
     */
    @Bindable
    protected MerchantOfferViewModel data;
    protected ActionBarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MTRActionBar actionBar
        , BottomButtonBinding bottomButton
        , ImageView image
        , LinearLayout redemptionInfoLayout
        , ConstraintLayout contentLayout
        , TextView title
        , TncCollapsibleSectionBinding tncSection
    ) {
        // Views are assigned exactly as passed; the subclass decides which binding slot supplies
        // each one.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.bottomButton = bottomButton;
        this.image = image;
        this.redemptionInfoLayout = redemptionInfoLayout;
        this.contentLayout = contentLayout;
        this.title = title;
        this.tncSection = tncSection;
    }
    public abstract void setData(@Nullable MerchantOfferViewModel data);
}
