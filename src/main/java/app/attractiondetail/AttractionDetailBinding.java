/*
 * Declares the view handles and the bound view model for the attraction detail screen, and leaves
 * the binding of that model to a subclass. The constructor passes the binding component, root view
 * and local field count to ViewDataBinding and then only stores the views it receives. Callers
 * supply the model through setAttraction, which the subclass implements to schedule a rebind of
 * these views and of the nested hero binding.
 */
package app.attractiondetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.attraction.AttractionDetailViewModel;
import com.fenbetec.mtrmobile.tools.CustomScrollView;

public abstract class AttractionDetailBinding extends ViewDataBinding {
    public final RelativeLayout appBar;
    public final TextView appBarTitle;
    public final AttractionHeroBinding heroBinding;
    public final ImageView btnBookmark;
    public final ImageView btnHome;
    public final ImageView btnShare;
    public final TextView addressText;
    public final TextView typeText;
    public final TextView descriptionText;
    public final TextView directionText;
    public final ImageView ivAddressArrow;
    public final ImageView ivCat;
    public final LinearLayout llAddress;
    public final LinearLayout llAdsContainer;
    public final LinearLayout llExit;
    public final View llExitDistanceRemark;
    public final LinearLayout rlCat;
    public final LinearLayout rootLayout;
    public final CustomScrollView scrollview;
    /**
     * Model most recently passed to setAttraction; AttractionDetailBindingImpl reads it at bind
     * time, and it stays null until setAttraction is first called.
     */
    protected AttractionDetailViewModel attraction;

    /**
     * Parameters are not in field declaration order (heroBinding comes after the three buttons,
     * and the four texts come last), so a caller must pass views in the order listed here.
     */
    protected AttractionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout appBar, TextView appBarTitle, ImageView btnBookmark, ImageView btnHome, ImageView btnShare, AttractionHeroBinding heroBinding, ImageView ivAddressArrow, ImageView ivCat, LinearLayout llAddress, LinearLayout llAdsContainer, LinearLayout llExit, View llExitDistanceRemark, LinearLayout rlCat, LinearLayout rootLayout, CustomScrollView scrollview, TextView addressText, TextView typeText, TextView descriptionText, TextView directionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.appBarTitle = appBarTitle;
        this.btnBookmark = btnBookmark;
        this.btnHome = btnHome;
        this.btnShare = btnShare;
        this.heroBinding = heroBinding;
        this.ivAddressArrow = ivAddressArrow;
        this.ivCat = ivCat;
        this.llAddress = llAddress;
        this.llAdsContainer = llAdsContainer;
        this.llExit = llExit;
        this.llExitDistanceRemark = llExitDistanceRemark;
        this.rlCat = rlCat;
        this.rootLayout = rootLayout;
        this.scrollview = scrollview;
        this.addressText = addressText;
        this.typeText = typeText;
        this.descriptionText = descriptionText;
        this.directionText = directionText;
    }

    public abstract void setAttraction(AttractionDetailViewModel attraction);
}
