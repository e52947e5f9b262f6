/*
 * Fills a mall information screen from a MallViewModel through the androidx data binding flow.
 * setViewModel or invalidateAll marks bits in mDirtyFlags and requests a rebind. executeBindings
 * later reads and clears those bits under the object's lock, then copies the mall's fields into
 * the views held by DataBindingBase. Each text and its label are shown together only when the text
 * is non-empty, and are otherwise both GONE. A padding and drawable setup step runs only after
 * invalidateAll.
 */
package app.binding.mall;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall;

public class MallInfoBinding extends DataBindingBase  {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views listed here are located by resource id rather than by a binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // tv_title lands in slot 14, the last of the 15 slots the public constructor requests, and
        // reaches the superclass as its final TextView argument.
        sViewsWithIds.put(R.id.tv_title, 14);
    }

    // control all changes
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills a 15-slot array, using binding tags or the ids in
     * sViewsWithIds. The private constructor then casts the slots into the named view fields.
     */
    public MallInfoBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private MallInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed, which is why onFieldChange
        // always returns false. Each slot index must match the one mapBindings used, or the cast
        // throws ClassCastException or hands the wrong view to a field.
        super(bindingComponent, root, 0
            ,(com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar) bindings[1]
            ,(android.widget.ImageView) bindings[2]
            ,(android.widget.LinearLayout) bindings[0]
            ,(android.widget.TextView) bindings[5]
            ,(android.widget.TextView) bindings[3]
            ,(android.widget.TextView) bindings[7]
            ,(android.widget.TextView) bindings[6]
            ,(android.widget.TextView) bindings[11]
            ,(android.widget.TextView) bindings[10]
            ,(android.widget.TextView) bindings[9]
            ,(android.widget.TextView) bindings[8]
            ,(android.widget.TextView) bindings[13]
            ,(android.widget.TextView) bindings[12]
            ,(android.widget.TextView) bindings[4]
            ,(android.widget.TextView) bindings[14]
            );
        // Clearing each tag removes the binding marker that mapBindings used to find the view, so
        // the tag no longer carries that marker.
        this.actionBar.setTag(null);
        this.photoImage.setTag(null);
        this.rootLayout.setTag(null);
        this.addressText.setTag(null);
        this.addressLabel.setTag(null);
        this.customerServiceText.setTag(null);
        this.customerServiceLabel.setTag(null);
        this.descriptionText.setTag(null);
        this.descriptionLabel.setTag(null);
        this.leasingText.setTag(null);
        this.leasingLabel.setTag(null);
        this.serviceText.setTag(null);
        this.serviceLabel.setTag(null);
        this.headerTitleText.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Schedules the first full bind. That bind also runs the padding and drawable step at the
        // end of executeBindings.
        invalidateAll();
    }

    /**
     * Bit 0x1 means the view model changed and bit 0x2 means everything must be redrawn. This
     * method replaces the bits with 0x2 rather than adding to them, so the initial -1 is
     * overwritten at construction. Every view is then set again and the padding and drawable step
     * runs once more.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is still waiting for executeBindings to clear it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 205 is accepted, and it is routed to setViewModel. A non-null object of
     * another type fails the cast with ClassCastException. Any other id returns false and changes
     * no state.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (205 == variableId) {
            setViewModel((app.mall2.MallViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Views are not touched here; they change on the next executeBindings. A null model is allowed
     * and leads to empty text and hidden rows.
     */
    @Override
    public void setViewModel(@Nullable app.mall2.MallViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so no change is ever handled here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the bits in one locked step means a change arriving mid-bind sets
        // fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.mall2.MallViewModel viewModel = this.viewModel;
        // Non-zero when either bit 0x1 (new model) or bit 0x2 (invalidateAll) is set; either one
        // means all mall data is read again.
        long viewModelFlags = dirtyFlags & 0x3L;
        java.lang.String title = null;
        java.lang.String leasingHotline;
        java.lang.String service;
        java.lang.String mallPhoto;
        java.lang.String address;
        java.lang.String customerServiceHotline;
        java.lang.String description;
        java.lang.String headerTitle;
        int headerTitleVisibility;
        int descriptionVisibility;
        int customerServiceVisibility;
        int leasingVisibility;
        int addressVisibility;
        int serviceVisibility;
        if (viewModelFlags != 0) {
            MTRMall mall;
            // With a null view model, both mall and headerTitle become null, so every text below
            // is null and every row is GONE.
            if (viewModel != null) {
                headerTitle = viewModel.getHeaderTitle();
                mall = viewModel.mall;
            } else {
                mall = null;
                headerTitle = null;
            }
            boolean headerTitleEmpty = TextUtils.isEmpty(headerTitle);
            java.lang.String checkedService;
            // title is assigned only in this branch. With a null mall it keeps its initial null,
            // and the action bar title is set to null.
            if (mall != null) {
                // checkedService drives the service row's visibility, and service is the text
                // shown. Both come from getService.
                checkedService = mall.getService();
                leasingHotline = mall.leasingHotline;
                service = mall.getService();
                mallPhoto = mall.getMallPhoto();
                address = mall.address;
                title = mall.title;
                customerServiceHotline = mall.customerServiceHotline;
                description = mall.description;
            } else {
                checkedService = null;
                description = null;
                customerServiceHotline = null;
                address = null;
                leasingHotline = null;
                service = null;
                mallPhoto = null;
            }
            boolean hasHeaderTitle = !headerTitleEmpty;
            // Example: a service of "" or null makes hasService false, so serviceVisibility is
            // GONE and both serviceText and serviceLabel are hidden. "Open daily" makes it
            // VISIBLE.
            boolean hasService = !TextUtils.isEmpty(checkedService);
            boolean hasLeasingHotline = !TextUtils.isEmpty(leasingHotline);
            boolean hasAddress = !TextUtils.isEmpty(address);
            boolean hasCustomerServiceHotline = !TextUtils.isEmpty(customerServiceHotline);
            boolean hasDescription = !TextUtils.isEmpty(description);
            if (viewModelFlags != 0) {
                dirtyFlags |= hasHeaderTitle ? 0x20L : 0x10L;
            }
            headerTitleVisibility = hasHeaderTitle ? android.view.View.VISIBLE : android.view.View.GONE;
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= hasService ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= hasLeasingHotline ? 0x2000L : 0x1000L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= hasAddress ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= hasCustomerServiceHotline ? 0x8L : 0x4L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= hasDescription ? 0x800L : 0x400L;
            }
            serviceVisibility = hasService ? android.view.View.VISIBLE : android.view.View.GONE;
            descriptionVisibility = hasDescription ? android.view.View.VISIBLE : android.view.View.GONE;
            customerServiceVisibility = hasCustomerServiceHotline ? android.view.View.VISIBLE : android.view.View.GONE;
            leasingVisibility = hasLeasingHotline ? android.view.View.VISIBLE : android.view.View.GONE;
            addressVisibility = hasAddress ? android.view.View.VISIBLE : android.view.View.GONE;
        } else {
            // Reached only when neither bit 0x1 nor 0x2 is set. The block below tests the same
            // mask and is skipped, so these values never reach a view.
            description = null;
            customerServiceHotline = null;
            address = null;
            leasingHotline = null;
            service = null;
            mallPhoto = null;
            headerTitle = null;
            addressVisibility = 0;
            customerServiceVisibility = 0;
            leasingVisibility = 0;
            descriptionVisibility = 0;
            serviceVisibility = 0;
            headerTitleVisibility = 0;
        }
        // Each text and its label receive one shared visibility, so a label never shows beside
        // missing text.
        if ((dirtyFlags & 0x3L) != 0) {
            this.actionBar.setTitle(title);
            // mallPhoto is null when no mall is set and is passed on as is.
            barcode.ViewBindings.loadImageAtViewWidth(this.photoImage, mallPhoto);
            adapters.TextBindingAdapter.setText(this.addressText, address);
            this.addressText.setVisibility(addressVisibility);
            this.addressLabel.setVisibility(addressVisibility);
            adapters.TextBindingAdapter.setText(this.customerServiceText, customerServiceHotline);
            this.customerServiceText.setVisibility(customerServiceVisibility);
            this.customerServiceLabel.setVisibility(customerServiceVisibility);
            adapters.TextBindingAdapter.setText(this.descriptionText, description);
            this.descriptionText.setVisibility(descriptionVisibility);
            this.descriptionLabel.setVisibility(descriptionVisibility);
            adapters.TextBindingAdapter.setText(this.leasingText, leasingHotline);
            this.leasingText.setVisibility(leasingVisibility);
            this.leasingLabel.setVisibility(leasingVisibility);
            adapters.TextBindingAdapter.setText(this.serviceText, service);
            this.serviceText.setVisibility(serviceVisibility);
            this.serviceLabel.setVisibility(serviceVisibility);
            adapters.TextBindingAdapter.setText(this.headerTitleText, headerTitle);
            this.headerTitleText.setVisibility(headerTitleVisibility);
        }
        // one-time setup, only after invalidateAll()
        if ((dirtyFlags & 0x2L) != 0) {
            // Kept outside the mask 0x3 block, so a later setViewModel, which sets only 0x1, does
            // not apply this padding and drawable again.
            app.ui.view.ViewExtensionsKt.setPaddingResource(this.customerServiceText, 10);
            TextView view = this.headerTitleText;
            // The drawable is resolved with the header view's own context.
            app.ui.view.ViewExtensionsKt.setStartDrawable(view, app.binding.checkbox.DrawableUtils.getDrawable(view.getContext(), R.drawable.v3_icon_mtr_mall_logo), 20);
        }
    }
}
