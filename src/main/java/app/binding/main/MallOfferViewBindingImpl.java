/*
 * Concrete binding for the mall offer tile. It captures the shadow root and child views, then
 * shows the bound item's offer title through TextBindingAdapter. setViewModel and invalidateAll
 * raise dirty bits under the object lock and request a rebind, and executeBindings consumes them
 * in one pass. The image, divider and container are exposed but not bound by this class.
 */
package app.binding.main;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.viewHolder.MallMerchantOfferCompactViewHolder;

public class MallOfferViewBindingImpl extends MallOfferViewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id entries fill slots 2 (image), 3 (divider, from lineV) and 4 (container, from shareBtn).
     * Slots 0 (shadow root) and 1 (title) are found by tag.
     */
    private static final SparseIntArray viewIds2 = new SparseIntArray();
    static {
        viewIds2.put(R.id.iv_image, 2);
        viewIds2.put(R.id.lineV, 3);
        viewIds2.put(R.id.shareBtn, 4);
    }
    // views
    @androidx.annotation.NonNull
    private final ShadowLayout shadowLayout;

    public MallOfferViewBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings fills five slots, indices 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, viewIds2));
    }
    private MallOfferViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // The shadow root is kept only in this class. After capture the tags are cleared and the
        // root is tagged, and invalidateAll then schedules the first full bind with flags 0x2.
        this.shadowLayout = (com.lihang.ShadowLayout) bindings[0];
        this.shadowLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable MallMerchantOfferCompactViewHolder.MerchantOfferItem viewModel) {
        // Bit 0x1 marks the item as changed and id 220 is announced; requestRebind defers the view
        // update.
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
                // Assigns the full-bind bit 0x2; mask 0x3 in executeBindings treats it like a
                // changed item.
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
        // Only id 220 is accepted; others return false.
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
        // No observable fields are registered, so nothing triggers a rebind here.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a set during the pass raises a new bit.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field com.fenbetec.mtrmobile.lifestyle.menu.mall.view.viewHolder.MallMerchantOfferCompactViewHolder.MerchantOfferItem viewModel
        com.fenbetec.mtrmobile.lifestyle.menu.mall.view.viewHolder.MallMerchantOfferCompactViewHolder.MerchantOfferItem viewModel = this.viewModel;
        java.lang.String viewModelOfferTitle = null;
        // field com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallMerchantOffer viewModel.offer
        com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallMerchantOffer viewModelOffer = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item or offer leaves the title null. Example: invalidateAll with no item
                // gives flags 0x2, and 0x2 & 0x3 = 0x2, so setText is called with null.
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

            // Runs for either bit, so a full invalidation rewrites the title too.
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
