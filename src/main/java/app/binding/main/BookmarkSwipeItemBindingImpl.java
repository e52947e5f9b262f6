/*
 * Concrete binding for the bookmarked promotion cell. It captures the views into slots, and on
 * each pass loads the offer's image URL into the bordered image and writes the offer title into
 * the title view. setOffer and invalidateAll raise dirty bits under the object lock and request a
 * rebind. executeBindings then consumes the bits and applies both values together.
 */
package app.binding.main;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallOffer;

public class BookmarkSwipeItemBindingImpl extends BookmarkPromotionListItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids fill slots 3 (delete row, used as contentLayout), 4 (delete image, used as imageView)
     * and 5 (item frame, used as container). Slots 0 to 2 are the swipe root, the bordered image
     * and the title, found by tag.
     */
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    static {
        viewIds.put(R.id.row_delete, 3);
        viewIds.put(R.id.img_delete, 4);
        viewIds.put(R.id.fl_item, 5);
    }

    public BookmarkSwipeItemBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, viewIds));
    }
    private BookmarkSwipeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSImageViewWithBorder) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (com.fenbetec.mtrmobile.lifestyle.menu.profile.view.component.SwipeRevealLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // Tags on the three tag-located views are cleared after capture; invalidateAll then
        // replaces the all-bits initial value with 0x2 and schedules the first full pass.
        this.borderedImage.setTag(null);
        this.swipeLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setOffer(@Nullable MTRMallOffer offer) {
        // Bit 0x1 marks the offer as changed and id 115 is announced to listeners; requestRebind
        // defers the actual view update.
        this.offer = offer;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-bind bit 0x2 is assigned, discarding other pending bits, since the
                // single mask 0x3 in executeBindings covers them anyway.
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
        // 115 is the only id accepted; other ids return false.
        if (115 == variableId) {
            setOffer((com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallOffer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so field changes never cause a rebind.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are snapshotted and cleared together, so changes made mid-pass schedule a new
            // pass.
            mDirtyFlags = 0;
        }
        java.lang.String offerImageURLGetImageURL = null;
        java.lang.String offerTitle = null;
        // field com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallOffer offer
        com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallOffer offer = this.offer;

        if ((dirtyFlags & 0x3L) != 0) {



                // The image URL and title are read only from a non-null offer. With a null offer
                // both stay null, and both null values are still sent to the views.
                if (offer != null) {
                    // read offer.getImageURL()
                    offerImageURLGetImageURL = offer.getImageURL();
                    // read offer.title
                    offerTitle = offer.title;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Both views update on either bit, so a new offer never shows an old image beside a
            // new title.
            app.common.time.ViewBindings.loadImageSimple(this.borderedImage, offerImageURLGetImageURL);
            binding.TextBindingAdapter.setText(this.titleView, offerTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): offer
        flag 1 (0x2L): null
    flag mapping end*/
}
