/*
 * Abstract binding for a tabbed pager screen with an app bar, a TabLayout, an
 * LSObserveTabChangeViewPager and several text and image views. It also declares two bindable
 * inputs, pageModel and state. A subclass supplies the views through the constructor and
 * implements both setters.
 */
package app.databinding6;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSObserveTabChangeViewPager;

import app.ticketpurchase.AlipayTicketViewModel;
import lists.AlipayDetailPagerAdapter;

public abstract class TabPagerBinding extends ViewDataBinding {


    @NonNull
    public final LSAppBar appBar;


    @NonNull
    public final TextView detailText;


    @NonNull
    public final ImageView imageView39;


    @NonNull
    public final ConstraintLayout linearLayout;


    @NonNull
    public final LinearLayout linearLayout2;


    @NonNull
    public final TextView infoText;


    @NonNull
    public final TabLayout tabLayout;


    @NonNull
    public final TextView textView11;


    @NonNull
    public final TextView titleText;


    @NonNull
    public final LSObserveTabChangeViewPager viewPager;


    @Bindable
    protected AlipayTicketViewModel pageModel;


    @Bindable
    protected AlipayDetailPagerAdapter state;


    /**
     * The argument order differs from the field order: infoText comes third and titleText seventh.
     * Subclasses pass views by position, so they must follow this list rather than the field
     * declarations.
     */
    protected TabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount, LSAppBar appBar, TextView detailText, TextView infoText, ImageView imageView39, ConstraintLayout linearLayout, LinearLayout linearLayout2, TextView titleText, TabLayout tabLayout, TextView textView11, LSObserveTabChangeViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.detailText = detailText;
        this.infoText = infoText;
        this.imageView39 = imageView39;
        this.linearLayout = linearLayout;
        this.linearLayout2 = linearLayout2;
        this.titleText = titleText;
        this.tabLayout = tabLayout;
        this.textView11 = textView11;
        this.viewPager = viewPager;
    }


    /**
     * Both abstract setters accept null, per their annotations.
     */
    public abstract void setPageModel(@Nullable
                                      AlipayTicketViewModel pageModel);


    public abstract void setState(@Nullable
                                  AlipayDetailPagerAdapter state);

}
