/*
 * Declares the views and variables for a point earning screen. The screen is built from five
 * LSPointEarningSpinner widgets, six FrameLayouts, two container LinearLayouts, a ViewPager, a
 * redeem button, an image and five text views. The class only stores references: the constructor
 * copies each view into a public final field. The rewards pager adapter and the mall shop view
 * model are set through abstract setters that a subclass implements.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.search.binding.HotOfferPagerAdapter;
import app.lifestyle.viewmodel2.MallShopViewModel;

public abstract class PointEarningSpinnerBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final Button redeemButton;
    /**
     * Five spinners, named by position from first to fifth; their behaviour lives in
     * LSPointEarningSpinner.
     */
    @NonNull
    public final com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget.LSPointEarningSpinner spinnerFirst;
    @NonNull
    public final com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget.LSPointEarningSpinner spinnerSecond;
    @NonNull
    public final com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget.LSPointEarningSpinner spinnerThird;
    @NonNull
    public final com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget.LSPointEarningSpinner spinnerFourth;
    @NonNull
    public final com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget.LSPointEarningSpinner spinnerFifth;
    /**
     * Frame layouts one to six. In the constructor's argument order, imageView comes between
     * frameFive and frameSix.
     */
    @NonNull
    public final FrameLayout frameOne;
    @NonNull
    public final FrameLayout frameTwo;
    @NonNull
    public final FrameLayout frameThree;
    @NonNull
    public final FrameLayout frameFour;
    @NonNull
    public final FrameLayout frameFive;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final FrameLayout frameSix;
    @NonNull
    public final LinearLayout containerFirst;
    @NonNull
    public final LinearLayout containerSecond;
    @NonNull
    public final ViewPager pager;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView captionText;
    @NonNull
    public final TextView footerText;
    // variables
    protected HotOfferPagerAdapter mRewardsModel;

    protected MallShopViewModel mViewModel;




    /**
     * The argument order must match the order in which the subclass unpacks its mapped views.
     * Swapping two views of the same type, such as two TextViews, still compiles but binds the
     * wrong view.
     */
    protected PointEarningSpinnerBaseBinding(Object bindingComponent, @NonNull View root, int localFieldCount,
        @NonNull Button redeemButton,
        @NonNull com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget.LSPointEarningSpinner spinnerFirst,
        @NonNull com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget.LSPointEarningSpinner spinnerSecond,
        @NonNull com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget.LSPointEarningSpinner spinnerThird,
        @NonNull com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget.LSPointEarningSpinner spinnerFourth,
        @NonNull com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget.LSPointEarningSpinner spinnerFifth,
        @NonNull FrameLayout frameOne,
        @NonNull FrameLayout frameTwo,
        @NonNull FrameLayout frameThree,
        @NonNull FrameLayout frameFour,
        @NonNull FrameLayout frameFive,
        @NonNull ImageView imageView,
        @NonNull FrameLayout frameSix,
        @NonNull LinearLayout containerFirst,
        @NonNull LinearLayout containerSecond,
        @NonNull ViewPager pager,
        @NonNull TextView titleText,
        @NonNull TextView subtitleText,
        @NonNull TextView valueText,
        @NonNull TextView captionText,
        @NonNull TextView footerText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.redeemButton = redeemButton;
        this.spinnerFirst = spinnerFirst;
        this.spinnerSecond = spinnerSecond;
        this.spinnerThird = spinnerThird;
        this.spinnerFourth = spinnerFourth;
        this.spinnerFifth = spinnerFifth;
        this.frameOne = frameOne;
        this.frameTwo = frameTwo;
        this.frameThree = frameThree;
        this.frameFour = frameFour;
        this.frameFive = frameFive;
        this.imageView = imageView;
        this.frameSix = frameSix;
        this.containerFirst = containerFirst;
        this.containerSecond = containerSecond;
        this.pager = pager;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.captionText = captionText;
        this.footerText = footerText;
    }

    /**
     * The subclass decides how a new adapter or view model reaches the views.
     */
    public abstract void setRewardsModel(@Nullable HotOfferPagerAdapter rewardsModel);

    public abstract void setViewModel(@Nullable MallShopViewModel viewModel);

}
