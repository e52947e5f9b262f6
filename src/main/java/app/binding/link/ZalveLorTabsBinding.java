/*
 * Declares the abstract data-binding base for a tabbed screen: a view pager and tab layout, an app
 * bar, header and content texts, nine llTab layouts, four tvTab texts and two constraint sections.
 * Most view references come from the subclass as constructor arguments and are stored as given,
 * while alertBanner, guideContainer and points are looked up in the root by id. The view model is
 * the one bound variable, set through the abstract setter.
 */
package app.binding.link;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.v3.ui.zalvelor.viewModel.ZalveLorViewModel;

public abstract class ZalveLorTabsBinding extends ViewDataBinding {
    /**
     * These three are not constructor arguments. The constructor fills them from the root view, so
     * each is null when the inflated layout has no view with that id.
     */
    public final androidx.viewpager2.widget.ViewPager2 alertBanner;
    public final android.widget.FrameLayout guideContainer;
    public final android.view.View points;
    /**
     * Bound variable for subclasses; its type is ZalveLorViewModel, not the ZalveLorViewModel2 of
     * ZalveLorLayoutBinding, and this class never reads it.
     */
    protected ZalveLorViewModel viewModel;
    public final ViewPager2 viewPager;
    public final CardView cardView;
    public final LSAppBar appBar;
    public final ShadowLayout shadowLayout;
    public final FrameLayout frameLayout;
    public final TextView tvTitle;
    public final ImageView ivBack;
    public final ImageView ivShare;
    public final ImageView ivClose;
    public final ImageView ivHelp;
    public final ImageView ivFilter;
    public final LinearLayout llTabOne;
    public final LinearLayout llTabTwo;
    public final LinearLayout llTabThree;
    public final LinearLayout llTabFour;
    public final LinearLayout llTabFive;
    public final LinearLayout llTabSix;
    public final LinearLayout llTabSeven;
    public final LinearLayout llTabEight;
    public final LinearLayout llTabNine;
    public final TextView tvTabOne;
    public final TextView tvTabTwo;
    public final TextView tvTabThree;
    public final TextView tvTabFour;
    public final RelativeLayout rlHeader;
    public final TextView tvHeaderTitle;
    public final ScrollView svContent;
    public final TextView tvSubtitle;
    public final TextView tvNotice;
    public final Button btnAction;
    public final TabLayout tabLayout;
    public final ImageView ivBanner;
    public final TextView tvPrice;
    public final TextView tvPriceRemarks;
    public final ConstraintLayout clFirst;
    public final ConstraintLayout clSecond;
    public final TextView tvFooter;

    /**
     * Java requires super to run first, so ViewDataBinding holds the root before any lookups;
     * _localFieldCount sizes the observed-field table.
     */
    protected ZalveLorTabsBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager2 viewPager, CardView cardView, LSAppBar appBar, ShadowLayout shadowLayout, FrameLayout frameLayout, TextView tvTitle, ImageView ivBack, ImageView ivShare, ImageView ivClose, ImageView ivHelp, ImageView ivFilter, LinearLayout llTabOne, LinearLayout llTabTwo, LinearLayout llTabThree, LinearLayout llTabFour, LinearLayout llTabFive, LinearLayout llTabSix, LinearLayout llTabSeven, LinearLayout llTabEight, LinearLayout llTabNine, TextView tvTabOne, TextView tvTabTwo, TextView tvTabThree, TextView tvTabFour, RelativeLayout rlHeader, TextView tvHeaderTitle, ScrollView svContent, TextView tvSubtitle, TextView tvNotice, Button btnAction, TabLayout tabLayout, ImageView ivBanner, TextView tvPrice, TextView tvPriceRemarks, ConstraintLayout clFirst, ConstraintLayout clSecond, TextView tvFooter) {
        super(_bindingComponent, _root, _localFieldCount);
        // findViewById searches the root's subtree and returns null when the id is absent; the
        // cast throws ClassCastException if another view type carries that id.
        this.alertBanner = (androidx.viewpager2.widget.ViewPager2) _root.findViewById(com.fenbetec.mtrmobile.R.id.alertBanner);
        this.guideContainer = (android.widget.FrameLayout) _root.findViewById(com.fenbetec.mtrmobile.R.id.guideContainer);
        // points is kept as a plain View, so any view type with that id is accepted without a
        // cast.
        this.points = _root.findViewById(com.fenbetec.mtrmobile.R.id.points);
        // The other fields are plain assignments of the arguments; none is checked for null.
        this.viewPager = viewPager;
        this.cardView = cardView;
        this.appBar = appBar;
        this.shadowLayout = shadowLayout;
        this.frameLayout = frameLayout;
        this.tvTitle = tvTitle;
        this.ivBack = ivBack;
        this.ivShare = ivShare;
        this.ivClose = ivClose;
        this.ivHelp = ivHelp;
        this.ivFilter = ivFilter;
        this.llTabOne = llTabOne;
        this.llTabTwo = llTabTwo;
        this.llTabThree = llTabThree;
        this.llTabFour = llTabFour;
        this.llTabFive = llTabFive;
        this.llTabSix = llTabSix;
        this.llTabSeven = llTabSeven;
        this.llTabEight = llTabEight;
        this.llTabNine = llTabNine;
        this.tvTabOne = tvTabOne;
        this.tvTabTwo = tvTabTwo;
        this.tvTabThree = tvTabThree;
        this.tvTabFour = tvTabFour;
        this.rlHeader = rlHeader;
        this.tvHeaderTitle = tvHeaderTitle;
        this.svContent = svContent;
        this.tvSubtitle = tvSubtitle;
        this.tvNotice = tvNotice;
        this.btnAction = btnAction;
        this.tabLayout = tabLayout;
        this.ivBanner = ivBanner;
        this.tvPrice = tvPrice;
        this.tvPriceRemarks = tvPriceRemarks;
        this.clFirst = clFirst;
        this.clSecond = clSecond;
        this.tvFooter = tvFooter;
    }

    /**
     * The only abstract member; the concrete binding supplies storage of the view model and any
     * rebinding.
     */
    public abstract void setViewModel(ZalveLorViewModel viewModel);
}
