/*
 * Binds a RedemptionLocation onto four text views under a ConstraintLayout root.
 * setRedemptionLocation stores the object and marks bit 0x1, and invalidateAll marks bit 0x2.
 * executeBindings later copies out title, location, opening_hours and contact_no and writes them:
 * three through BindingAdapters.sendLog and the title straight into a TextView. No observable
 * fields are registered, so views update only through the setter or invalidateAll.
 */
package app.binding8;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RedemptionLocation;

import helper.BindingAdapters;

public class RedemptionLocationBinding3 extends RedemptionLocationBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No included layouts and no views mapped by id alone, so mapBindings fills all five slots
        // from the layout's binding tags.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public RedemptionLocationBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root layout at 0 and the four text views at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RedemptionLocationBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is tracked, which is why onFieldChange
        // never requests a rebind.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstTextView.setTag(null);
        this.secondTextView.setTag(null);
        this.thirdTextView.setTag(null);
        this.fourthTextView.setTag(null);
        // setRootTag ties the root to this binding, and invalidateAll schedules the first pass
        // that fills all four views.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is inside the 0x3 guard of executeBindings, so a full rebind rewrites
                // every view.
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
    // bit 0: redemptionLocation changed, bit 1: full rebind requested
    private long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 35 is accepted. Any other id returns false without touching state.
        if (35 == variableId) {
            setRedemptionLocation((com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RedemptionLocation) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    public void setRedemptionLocation(@Nullable RedemptionLocation RedemptionLocation) {
        // Only the reference is kept, so later edits to the object's fields show only after the
        // setter or invalidateAll runs again.
        this.redemptionLocation = RedemptionLocation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slot is ever registered, so every field change is declined.
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter call during the update leaves its bit
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleRedemptionLocation = null;
        com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RedemptionLocation redemptionLocation = this.redemptionLocation;
        java.lang.String locationRedemptionLocation = null;
        java.lang.String contact_noRedemptionLocation = null;
        java.lang.String opening_hoursRedemptionLocation = null;

        if ((dirtyFlags & 0x3L) != 0) {

            if ((dirtyFlags & 0x3L) != 0) {

                // A null location leaves all four strings null, and each view then receives null.
                if (redemptionLocation != null) {
                    // read redemptionLocation.title
                    titleRedemptionLocation = redemptionLocation.title;
                    // read redemptionLocation.location
                    locationRedemptionLocation = redemptionLocation.location;
                    // read redemptionLocation.contact_no
                    contact_noRedemptionLocation = redemptionLocation.contact_no;
                    // read redemptionLocation.opening_hours
                    opening_hoursRedemptionLocation = redemptionLocation.opening_hours;
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // location, opening_hours and contact_no go to the first three views by sendLog. The
            // title goes to fourthTextView with setText, where null shows as empty text.
            BindingAdapters.sendLog(this.firstTextView, locationRedemptionLocation);
            BindingAdapters.sendLog(this.secondTextView, opening_hoursRedemptionLocation);
            BindingAdapters.sendLog(this.thirdTextView, contact_noRedemptionLocation);
            this.fourthTextView.setText(titleRedemptionLocation);
        }
    }
}
