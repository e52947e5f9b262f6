/*
 * Concrete binding for the bookmarked offer row: it maps the inflated views into slots, then shows
 * the bound item's offer title in the title view. Setting the item or invalidating raises a dirty
 * bit and requests a rebind. executeBindings later reads and clears the bits under the object lock
 * and pushes the title through TextBindingAdapter. Only the title is bound; the images and swipe
 * layout are exposed but not touched by this class.
 */
package app.binding.main;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.viewHolder.MallMerchantOfferCompactViewHolder;

public class BookmarkOfferViewBindingImpl extends BookmarkOfferViewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. The delete row goes to slot 2 and becomes
     * contentLayout, the delete image to slot 3 and becomes image, the item frame to slot 4 and
     * becomes container, and the image to slot 5 and becomes borderedImage. Slots 0 (root swipe
     * layout) and 1 (title) have no entry here and are found by their tags.
     */
    private static final SparseIntArray viewIds2 = new SparseIntArray();
    static {
        viewIds2.put(R.id.row_delete, 2);
        viewIds2.put(R.id.img_delete, 3);
        viewIds2.put(R.id.fl_item, 4);
        viewIds2.put(R.id.iv_image, 5);
    }
    // views
    @androidx.annotation.NonNull
    private final TextView titleView;

    public BookmarkOfferViewBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings walks the root and fills a six-slot array, indices 0 through 5, with one
        // slot per tagged or id-listed view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, viewIds2));
    }
    private BookmarkOfferViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSImageViewWithBorder) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (com.fenbetec.mtrmobile.lifestyle.menu.profile.view.component.SwipeRevealLayout) bindings[0]
            );
        // The tags used to find slots 0 and 1 are cleared once the views are captured, and
        // setRootTag links the root back to this binding.
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.swipeLayout.setTag(null);
        setRootTag(root);
        // The dirty field starts with every bit set; this call runs after field initialisation and
        // replaces that value with 0x2, so the first pass fills the title even if no item is ever
        // set.
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable MallMerchantOfferCompactViewHolder.MerchantOfferItem viewModel) {
        // Bit 0x1 records that the item changed, under the same lock executeBindings uses to read
        // and clear the bits. notifyPropertyChanged reports id 220, the same id setVariable
        // accepts. requestRebind schedules the pass instead of binding now.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x2 is the full-bind bit, and executeBindings treats it
                // like a changed item because both bits fall inside mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has not yet consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 220 is recognised. Any other id returns false and leaves the binding
        // unchanged.
        if (220 == variableId) {
            setViewModel((MallMerchantOfferCompactViewHolder.MerchantOfferItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are registered and there is nothing
        // to react to.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock means a setViewModel call during this pass
            // sets a fresh bit and triggers another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field com.fenbetec.mtrmobile.lifestyle.menu.mall.view.viewHolder.MallMerchantOfferCompactViewHolder.MerchantOfferItem viewModel
        com.fenbetec.mtrmobile.lifestyle.menu.mall.view.viewHolder.MallMerchantOfferCompactViewHolder.MerchantOfferItem viewModel = this.viewModel;
        java.lang.String viewModelOfferTitle = null;
        // field com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallMerchantOffer viewModel.offer
        com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallMerchantOffer viewModelOffer = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item or a null offer leaves the title null, and null is still handed to
                // setText. Example: setViewModel(null) gives flags 0x1, 0x1 & 0x3 is nonzero, so
                // setText receives null.
                if (viewModel != null) {
                    // read viewModel.offer
                    viewModelOffer = viewModel.offer;
                }


                if (viewModelOffer != null) {
                    // read viewModel.offer.title
                    viewModelOfferTitle = viewModelOffer.title;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs for either bit, so a full invalidation rewrites the title even when the item is
            // unchanged.
            binding.TextBindingAdapter.setText(this.titleView, viewModelOfferTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
