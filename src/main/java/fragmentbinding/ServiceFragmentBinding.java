/*
 * Declares the view fields of a service fragment layout: an included action bar binding, a content
 * wrapper, an ads container, a section header, provider and taxi promotion layouts, a cell ads
 * layout, an offers list, a nested scroll view, a share root layout, a see-more text and the root
 * layout. Subclasses resolve these views and pass them to the constructor, which stores each one
 * in a final field.
 */
package fragmentbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ActionBarBinding;

public abstract class ServiceFragmentBinding extends ViewDataBinding {
    /**
     * Child binding for the included action bar; the subclass registers it as a contained binding.
     */
    public final ActionBarBinding exitInfoActionbar;
    public final FrameLayout contentWrapper;
    public final LinearLayout adsContainer;
    public final TextView sectionHeaderTitle;
    public final LinearLayout serviceProvidersLayout;
    public final LinearLayout taxiPromotionLayout;
    public final RelativeLayout cellAdsLayout;
    public final RecyclerView offersRecyclerView;
    public final NestedScrollView scrollView;
    public final LinearLayout shareRootLayout;
    public final TextView seeMoreText;
    /**
     * The root RelativeLayout of the fragment layout.
     */
    public final RelativeLayout rootLayout;

    /**
     * The parameter order does not follow the field order: rootLayout comes right after
     * cellAdsLayout. Callers must match the parameters and not the field list.
     */
    protected ServiceFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ActionBarBinding exitInfoActionbar, FrameLayout contentWrapper, LinearLayout adsContainer, TextView sectionHeaderTitle, LinearLayout serviceProvidersLayout, LinearLayout taxiPromotionLayout, RelativeLayout cellAdsLayout, RelativeLayout rootLayout, RecyclerView offersRecyclerView, NestedScrollView scrollView, LinearLayout shareRootLayout, TextView seeMoreText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.exitInfoActionbar = exitInfoActionbar;
        this.contentWrapper = contentWrapper;
        this.adsContainer = adsContainer;
        this.sectionHeaderTitle = sectionHeaderTitle;
        this.serviceProvidersLayout = serviceProvidersLayout;
        this.taxiPromotionLayout = taxiPromotionLayout;
        this.cellAdsLayout = cellAdsLayout;
        this.rootLayout = rootLayout;
        this.offersRecyclerView = offersRecyclerView;
        this.scrollView = scrollView;
        this.shareRootLayout = shareRootLayout;
        this.seeMoreText = seeMoreText;
    }
}
