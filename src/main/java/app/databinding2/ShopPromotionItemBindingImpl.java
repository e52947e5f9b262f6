/*
 * Concrete binding for the promotion cell: it keeps an offer and pushes the offer's title and
 * image URL into the two views. Setting the offer or invalidating sets a bit in mDirtyFlags under
 * the object lock and asks for a rebind. executeBindings later takes and clears those bits in one
 * step and, if either bit is set, reads the offer and calls the image and text adapters. No
 * observable fields are registered, so onFieldChange reports no change.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import binding.TextBindingAdapter;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRiaOffer;

public class ShopPromotionItemBindingImpl extends ShopPromotionItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final FrameLayout rootFrame;

    public ShopPromotionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns three slots: the root frame at 0, the
        // image at 1 and the title at 2, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ShopPromotionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable slots, which is why onFieldChange can simply return false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        // Clearing each tag removes the binding marker that mapBindings used to find the view.
        this.imageView.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Leaves only the all bit set, so the first pass binds both views even before any offer is
        // given.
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
            // 195 is the same id setOffer passes to notifyPropertyChanged; any other id returns
            // false, so the caller learns the variable is not on this layout.
            if (195 == variableId) {
                setOffer((WelraRiaOffer) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setOffer(@Nullable WelraRiaOffer Offer) {
        // The field is written before the flag, so the pass that the flag triggers sees the new
        // offer.
        this.offer = Offer;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(195);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a setOffer arriving mid-pass sets a
        // fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String imageURL = null;
        WelraRiaOffer offer = this.offer;
        java.lang.String offertitle = null;

        // 0x3 covers the offer bit and the all bit; after invalidateAll alone (0x2) the offer is
        // still read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null offer both locals stay null, and null is what the adapters receive.
                if (offer != null) {
                    // read offer.title
                    offertitle = offer.title;
                    // read offer.imageURL
                    imageURL = offer.getImageURL();
                }
        }
        // Same mask as above, so the views are written exactly when the values were read.
        if ((dirtyFlags & 0x3L) != 0) {

            binding.ImageBindingAdapter.loadImageSimple(this.imageView, imageURL);
            TextBindingAdapter.setText(this.titleView, offertitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): offer
        flag 1 (0x2L): all
    */
}
