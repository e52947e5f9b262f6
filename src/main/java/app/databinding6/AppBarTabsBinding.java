/*
 * Abstract binding for a screen with an app bar, a tab layout over a pager, a header, an action
 * bar, a footer and several labels. Most view references are handed in by a subclass constructor,
 * but five status and price views are looked up by id inside the constructor itself. Two
 * variables, a pager adapter and a view model, are set through abstract setters that subclasses
 * implement, and they are held in protected fields.
 */
package app.databinding6;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSObserveTabChangeViewPager;
import app.ticketpurchase.ZalveLorViewModel;
import lists.ZalveLorDetailPagerAdapter;

public abstract class AppBarTabsBinding extends ViewDataBinding {
    /**
     * These five views are not constructor parameters. The constructor fetches them from the root
     * by id, so each one is null when the inflated layout has no view with that id.
     */
    public final android.widget.ImageView ivStatus;
    public final android.widget.TextView price;
    public final android.widget.TextView subTitle3;
    public final android.widget.TextView subTitle4;
    public final android.widget.TextView tvStatus;

    /**
     * The remaining views arrive already resolved, in constructor parameter order, from the
     * subclass.
     */
    public final LSAppBar appBar;
    public final TextView titleText;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final ConstraintLayout contentContainer;
    public final LinearLayout tabRow;
    public final RelativeLayout headerBar;
    public final LinearLayout actionBar;
    public final LinearLayout footer;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;
    public final TextView labelFive;
    public final TabLayout tabLayout;
    public final TextView statusText;
    public final LSObserveTabChangeViewPager pager;

    /**
     * setViewModel takes the pager adapter and setPageModel the ZalveLorViewModel. Keep the two
     * apart when calling.
     */
    public abstract void setViewModel(ZalveLorDetailPagerAdapter ZalveLorDetailPagerAdapter);
    public abstract void setPageModel(ZalveLorViewModel ZalveLorViewModel);

    protected AppBarTabsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LSAppBar appBar
        , TextView titleText
        , ImageView leftIcon
        , ImageView rightIcon
        , ConstraintLayout contentContainer
        , LinearLayout tabRow
        , RelativeLayout headerBar
        , LinearLayout actionBar
        , LinearLayout footer
        , TextView labelOne
        , TextView labelTwo
        , TextView labelThree
        , TextView labelFour
        , TextView labelFive
        , TabLayout tabLayout
        , TextView statusText
        , LSObserveTabChangeViewPager pager
    ) {
        // The base constructor must run first. The findViewById calls below then search the whole
        // root hierarchy, including views that were never passed in.
        super(_bindingComponent, _root, _localFieldCount);
        // If a view with this id has another type, the cast throws ClassCastException.
        this.ivStatus = (android.widget.ImageView) _root.findViewById(com.fenbetec.mtrmobile.R.id.ivStatus);
        this.price = (android.widget.TextView) _root.findViewById(com.fenbetec.mtrmobile.R.id.price);
        this.subTitle3 = (android.widget.TextView) _root.findViewById(com.fenbetec.mtrmobile.R.id.subTitle3);
        this.subTitle4 = (android.widget.TextView) _root.findViewById(com.fenbetec.mtrmobile.R.id.subTitle4);
        this.tvStatus = (android.widget.TextView) _root.findViewById(com.fenbetec.mtrmobile.R.id.tvStatus);
        this.appBar = appBar;
        this.titleText = titleText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.contentContainer = contentContainer;
        this.tabRow = tabRow;
        this.headerBar = headerBar;
        this.actionBar = actionBar;
        this.footer = footer;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.tabLayout = tabLayout;
        this.statusText = statusText;
        this.pager = pager;
    }
    /**
     * Protected so subclass setters can store the values and read them back. Both stay null until
     * they are set.
     */
    protected ZalveLorDetailPagerAdapter viewModel;
    protected ZalveLorViewModel pageModel;

}
