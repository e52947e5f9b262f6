/*
 * Binds one PointEarningOffer to a list item of an image, a title and a short description. There
 * are no LiveData slots: only setPointEarningOffer (bit 0x1) or invalidateAll (bit 0x2) mark the
 * item dirty. executeBindings then copies the three values into the views.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PointEarningOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSImageViewWithBorder;

import binding.TextBindingAdapter;
import app.common.time.ViewBindings;

public class OfferItemBinding extends PointEarningOfferListItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final FrameLayout rootLayout;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public OfferItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills four slots: 0 is the root FrameLayout, 1 the image, 2 the title and 3
        // the details.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private OfferItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no LiveData is observed, so a change inside an offer is not reflected until
        // the offer is set again or invalidateAll runs.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (LSImageViewWithBorder) bindings[1]
            , (TextView) bindings[2]
            );
        this.details.setTag(null);
        this.image.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // The all-ones initial flags become 0x2, so the first pass binds the views even before any
        // offer is set.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 135 is accepted; other ids return false.
        if (135 == variableId) {
            setPointEarningOffer((PointEarningOffer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPointEarningOffer(PointEarningOffer PointEarningOffer) {
        // The field is stored before bit 0x1 is set, so the pass that follows reads the new offer.
        this.pointEarningOffer = PointEarningOffer;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because nothing is registered for observation.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock so that a set arriving during the
            // pass schedules a new one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PointEarningOffer pointEarningOffer = this.pointEarningOffer;
        String pointEarningOfferTitle = null;
        String pointEarningOfferImageURL = null;
        String pointEarningOfferShortDescription = null;

        // 0x3 matches either a new offer or a full rebind. A null offer leaves all three values
        // null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (pointEarningOffer != null) {
                    // read pointEarningOffer.title
                    pointEarningOfferTitle = pointEarningOffer.title;
                    // read pointEarningOffer.getImageURL()
                    pointEarningOfferImageURL = pointEarningOffer.getImageURL();
                    // read pointEarningOffer.shortDescription
                    pointEarningOfferShortDescription = pointEarningOffer.shortDescription;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindingAdapter.setText(this.details, pointEarningOfferShortDescription);
            // A null URL is passed to loadImageSimple just as it is when no offer is bound.
            ViewBindings.loadImageSimple(this.image, pointEarningOfferImageURL);
            TextBindingAdapter.setText(this.title, pointEarningOfferTitle);
        }
    }
}
