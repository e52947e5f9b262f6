/*
 * Binds a cell layout to a JetsoOfferSection: the section's subtitle goes into a text view, and
 * its offers go into a ViewPager together with the pager adapter held in the section's extras
 * field. Setting the section sets dirty bit 0x1, and a full invalidate sets bit 0x2.
 * executeBindings takes and clears these bits under the object's lock, reads the section, and
 * pushes both values when either bit is set. The constructor ends with invalidateAll, so the first
 * scheduled pass binds the views even before a section is given.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

@SuppressWarnings("all")
public class CategoryListBinding extends JetsoCellBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps ids of views that carry no binding expression to their slots in the bindings array.
     * Slots 3 and 4 are used here, while slots 0 to 2 hold the tagged views that are bound.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_Category, 3);
        sViewsWithIds.put(R.id.tvBtnSeeAll, 4);
    }
    private final LinearLayout mboundView0;

    public CategoryListBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 5-slot array, one slot per view this binding needs, from the
        // layout's binding tags and the id map above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, sViewsWithIds));
    }
    private CategoryListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because nothing here is observed. The superclass receives slots
        // 3, 2, 4 and 1 in that order.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tags that mapBindings used to find these views, now that the
        // references are held in fields.
        this.mboundView0.setTag(null);
        this.pager.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is dropped. executeBindings treats
                // 0x1 and 0x2 alike through mask 0x3, so the rebind still happens.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 92 is the variable id of the section. Any other id leaves the binding untouched and
        // returns false.
        if (92 == variableId) {
            setViewModel((app.model.loyalty.JetsoOfferSection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(app.model.loyalty.JetsoOfferSection ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change notification can mark this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen together, so a setter that runs during binding sets a
            // fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.model.loyalty.JetsoOfferSection viewModel = this.viewModel;
        java.util.List<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.JetsoOffer> viewModelOffers = null;
        java.lang.String viewModelSubtitle = null;
        app.search.binding.JetsoOfferPagerAdapter2 viewModelExtras = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no section, offers, subtitle and adapter stay null, and those nulls are
                // still passed to the pager and text adapters below.
                if (viewModel != null) {
                    // read viewModel.offers
                    viewModelOffers = viewModel.offers;
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getSubtitle();
                    // read viewModel.extras
                    viewModelExtras = viewModel.extras;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            app.search.binding.JetsoOfferPagerAdapter2.bindPager(this.pager, viewModelExtras, viewModelOffers);
            binding.TextBindingAdapter.setText(this.subtitleView, viewModelSubtitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
