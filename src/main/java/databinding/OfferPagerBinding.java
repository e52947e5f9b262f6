/*
 * Drives a ViewPager of offers from an OffersHolder. setTabViewModel stores the holder, flags it
 * and requests a rebind; executeBindings then hands the holder's offer list and pager adapter to
 * JetsoOfferPagerAdapter.bind. Bit 0x1 marks a new holder and bit 0x2 a full refresh, and both
 * lead to the same single bind call. The tab dots view is located by resource id rather than by
 * position in the tree, and nothing here observes LiveData or observable fields.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.search.binding.JetsoOfferPagerAdapter;
import app.model.loyalty.OffersHolder;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.JetsoOffer;

import java.util.List;

public class OfferPagerBinding extends TabLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps tabDots to slot 2, so mapBindings fills that slot by looking up the view id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.tabDots, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // status bit
    private long mDirtyFlags = -1L;

    public OfferPagerBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }
    private OfferPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots: 0 root LinearLayout, 1 ViewPager, 2 TabLayout. The last two go to the parent
        // class, which exposes viewPager as a field.
        super(bindingComponent, root, 0
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (ViewPager) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 92 is this layout's id for the tab view model; any other id returns false.
            if (92 == variableId) {
                setTabViewModel((OffersHolder) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setTabViewModel(@Nullable OffersHolder TabViewModel) {
        this.mTabViewModel = TabViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OffersHolder tabViewModel = mTabViewModel;
        List<JetsoOffer> tabViewModelOffers = null;
        JetsoOfferPagerAdapter tabViewModelExtraInfo = null;

        // A null holder leaves both locals null, so bind receives a null adapter and a null offer
        // list.
        if ((dirtyFlags & 0x3L) != 0) {
                if (tabViewModel != null) {
                    // read tabViewModel.offers
                    tabViewModelOffers = tabViewModel.offers;
                    // read tabViewModel.extraInfo
                    tabViewModelExtraInfo = tabViewModel.extraInfo;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs for either bit, so a new holder and a full refresh both rebind the pager with
            // the current adapter and offers.
            JetsoOfferPagerAdapter.bind(this.viewPager, tabViewModelExtraInfo, tabViewModelOffers);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
