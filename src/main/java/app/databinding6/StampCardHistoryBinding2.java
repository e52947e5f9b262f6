/*
 * Fills the title and subtitle of a stamp card history row from a StampCardHistory variable.
 * Setting the variable raises flag 0x1, calls notifyPropertyChanged and requests a rebind.
 * executeBindings then copies and clears the flags under the lock. If flag 0x1 or the
 * invalidateAll flag 0x2 is set, it reads both strings and passes them to TextBindingAdapter.
 * Nothing inside the object is observed, so a change within the same history object shows only
 * after the variable is set again or invalidateAll runs.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class StampCardHistoryBinding2 extends StampCardHistoryBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 9 come from these ids. Slot 0 is the root and slots 1 and 2 are text views not
     * listed here, so mapBindings is given a size of 10.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.guide_y, 3);
        sViewsWithIds.put(R.id.guide_x, 4);
        sViewsWithIds.put(R.id.tv_stamp, 5);
        sViewsWithIds.put(R.id.tv_stamp_count, 6);
        sViewsWithIds.put(R.id.iv_point, 7);
        sViewsWithIds.put(R.id.tv_status, 8);
        sViewsWithIds.put(R.id.tv_date, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public StampCardHistoryBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public void setStampCardHistory(@Nullable com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardHistory StampCardHistory) {
        this.StampCardHistory = StampCardHistory;
        synchronized(this) {
            // OR keeps any flags raised earlier that the next pass has not yet applied.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same variable id 51 that setVariable matches.
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter running during this pass raises a
            // fresh flag and triggers another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stampCardHistoryTitle = null;
        java.lang.String stampCardHistorySubTitle = null;
        com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardHistory StampCardHistory = this.StampCardHistory;

        // Mask 0x3 covers the variable flag and the invalidateAll flag. After construction the
        // flags are 0x2, and after setStampCardHistory they are 0x3; both are nonzero, so the
        // strings are read.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null history leaves both strings null, so both text views are given null.
                if (StampCardHistory != null) {
                    // read StampCardHistory.subTitle
                    stampCardHistorySubTitle = StampCardHistory.getSubTitle();
                    // read StampCardHistory.title
                    stampCardHistoryTitle = StampCardHistory.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            binding.TextBindingAdapter.setText(this.titleText, stampCardHistoryTitle);
            binding.TextBindingAdapter.setText(this.subtitleText, stampCardHistorySubTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): StampCardHistory
        flag 1 (0x2L): null
    flag mapping end*/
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
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags rather than ORing them. The all-ones start value becomes 0x2,
            // which still meets the 0x3 mask on the first pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (51 == variableId) {
            setStampCardHistory((com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardHistory) variable);
        }
        else {
            // Unknown ids return false, telling the caller the variable does not belong to this
            // layout.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    private StampCardHistoryBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
