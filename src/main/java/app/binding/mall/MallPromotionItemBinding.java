/*
 * Concrete binding for the promotion list cell that shows an MTRMallOffer's image and title.
 * setOffer stores the offer, sets dirty bit 0x1, notifies property 106 and requests a rebind.
 * executeBindings takes the bits under the lock. For bit 0x1 or the full bit 0x2, it loads
 * offer.getImageURL() into the image through ViewBindings.loadImage and sets offer.title on the
 * title view.
 */
package app.binding.mall;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import barcode.ViewBindings;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallOffer;

public class MallPromotionItemBinding extends AbstractMallPromotionItemBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * There is no id map: all three views (container in slot 0, image in slot 1, title in slot 2)
     * are found by their binding tags.
     */
    private static final SparseIntArray viewsWithIds = null;
    /**
     * -1 marks every bit pending until the constructor's invalidateAll sets it to 0x2.
     */
    private long dirtyFlags = -1L;
    private final FrameLayout container;

    public MallPromotionItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private MallPromotionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        this.image.setTag(null);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 106 is the only variable id this binding accepts; any other id returns false.
        if (106 == variableId) {
            setOffer((MTRMallOffer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOffer(MTRMallOffer Offer) {
        this.mOffer = Offer;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (the local field count is 0), so there is never a field change to
        // handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MTRMallOffer offer = this.mOffer;
        String offerImageURL = null;
        String offerTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null offer both values stay null, and they are still passed to the two
                // helpers below.
                if (offer != null) {
                    // read offer.imageURL
                    offerImageURL = offer.getImageURL();
                    // read offer.title
                    offerTitle = offer.title;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // The image and title are always applied together; there is no separate bit for each
            // property.
            ViewBindings.loadImage(this.image, offerImageURL);
            TextBindingAdapter.setText(this.titleView, offerTitle);
        }
    }

}
