/*
 * Base binding for a tabbed pager screen: an LSAppBar header, title, subtitle, status and
 * emptyText TextViews, an image, a ConstraintLayout, a tabs LinearLayout, a TabLayout and an
 * LSObserveTabChangeViewPager. The subclass passes each view to the constructor, which stores it
 * in the field of the same name. Two protected variables are filled through two abstract setters,
 * one per variable.
 */
package app.binding8;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSObserveTabChangeViewPager;
import lists.AlipayDetailPagerAdapter;
import app.search3.TicketCountViewModel;

public abstract class TabPagerBinding2 extends ViewDataBinding {

    public final LSAppBar appBar;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView imageView;
    public final ConstraintLayout constraintContainer;
    public final LinearLayout tabsContainer;
    public final TextView statusText;
    public final TabLayout tabLayout;
    public final TextView emptyText;
    public final LSObserveTabChangeViewPager viewPager;
    
    /**
     * mainViewModel is typed AlipayDetailPagerAdapter and tabViewModel TicketCountViewModel. The setters
     * below take exactly these types.
     */
    protected AlipayDetailPagerAdapter mainViewModel;
    /**
     * Both variables start null and are set only through the matching abstract setters.
     */
    protected TicketCountViewModel tabViewModel;

    /**
     * Arguments map one-to-one, in order, onto the final view fields, so the subclass must pass
     * the views in exactly this order; reordering same-typed arguments such as the TextViews would
     * compile and silently swap fields.
     */
    protected TabPagerBinding2(final Object _bindingComponent, final View _root, final int _localFieldCount, final LSAppBar appBar, final TextView titleText, final TextView subtitleText, final ImageView imageView, final ConstraintLayout constraintContainer, final LinearLayout tabsContainer, final TextView statusText, final TabLayout tabLayout, final TextView emptyText, final LSObserveTabChangeViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.imageView = imageView;
        this.constraintContainer = constraintContainer;
        this.tabsContainer = tabsContainer;
        this.statusText = statusText;
        this.tabLayout = tabLayout;
        this.emptyText = emptyText;
        this.viewPager = viewPager;
    }

    public abstract void setMainViewModel(AlipayDetailPagerAdapter model);

    public abstract void setTabViewModel(TicketCountViewModel model);
}
