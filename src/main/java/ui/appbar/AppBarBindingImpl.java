/*
 * Ties an ObservableBoolean to the app bar's visibility. A true value shows the hint row and hides
 * the search bar, history row and title; a false or absent value does the reverse.
 * setVisibilityState registers the observable in local slot 0 and sets dirty bit 0x1, and
 * invalidateAll sets 0x2. A later set on the observable reaches onFieldChange and sets 0x1 again.
 * executeBindings clears the flags under the lock and, if either bit was set, recomputes and
 * applies both visibilities.
 */
package ui.appbar;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class AppBarBindingImpl extends AppBarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4 to 18 of the bindings array come from these ids; slots 0 to 3, which have no entry
     * here, hold the hint row, search bar, title and history row.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.ViewIds.et_search, 4);
        sViewsWithIds.put(R.ViewIds.tv_cancel, 5);
        sViewsWithIds.put(R.ViewIds.ivBack, 6);
        sViewsWithIds.put(R.ViewIds.ivClose, 7);
        sViewsWithIds.put(R.ViewIds.ivHome, 8);
        sViewsWithIds.put(R.ViewIds.ivSearch, 9);
        sViewsWithIds.put(R.ViewIds.ivHistory, 10);
        sViewsWithIds.put(R.ViewIds.ivHelp, 11);
        sViewsWithIds.put(R.ViewIds.ivDelete, 12);
        sViewsWithIds.put(R.ViewIds.ivFilter, 13);
        sViewsWithIds.put(R.ViewIds.filterImage, 14);
        sViewsWithIds.put(R.ViewIds.filterNum, 15);
        sViewsWithIds.put(R.ViewIds.ivPTN, 16);
        sViewsWithIds.put(R.ViewIds.ivShare, 17);
        sViewsWithIds.put(R.ViewIds.ivInfo, 18);
    }

    public AppBarBindingImpl(DataBindingComponent bindingComponent, View[] root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private AppBarBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // Only root[0] becomes this binding's root view; the 1 is the single observable local
        // field, the visibility state.
        super(bindingComponent, root[0], 1
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Clears the tags on the four views in slots 0 to 3, which are exactly the views
        // executeBindings changes.
        this.llSearchBar.setTag(null);
        this.llHistory.setTag(null);
        this.llHint.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Runs after the field initializer of mDirtyFlags, so its all-ones value becomes 0x2, and
        // the first pass applies a state that is still absent at this point.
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
        // Only variable id 149 is accepted; a value that is not an ObservableBoolean throws
        // ClassCastException.
        if (149 == variableId) {
            setVisibilityState((ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVisibilityState(ObservableBoolean VisibilityState) {
        // Moves the observer in slot 0 to the new observable, so its later set calls arrive in
        // onFieldChange with local id 0.
        updateRegistration(0, VisibilityState);
        this.mVisibilityState = VisibilityState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onVisibilityChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onVisibilityChanged(ObservableBoolean Visibility, int fieldId) {
        // Only a notification with field id 0 marks bit 0x1 and returns true; any other id changes
        // nothing and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a change during this pass sets fresh
        // bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int visibilityStateViewGONEViewVISIBLE = 0;
        int visibilityStateViewVISIBLEViewGONE = 0;
        ObservableBoolean visibilityState = mVisibilityState;
        boolean visibilityStateGet = false;
        boolean notVisibilityStateGet = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null observable leaves visibilityStateGet false, so the views get the same
                // result as for a false value.
                if (visibilityState != null) {
                    visibilityStateGet = visibilityState.get();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(visibilityStateGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // For example, a true state gives VISIBLE here and GONE for the inverted value
                // below; llHint uses this value and the other three views use the inverse.
                visibilityStateViewVISIBLEViewGONE = (visibilityStateGet) ? View.VISIBLE : View.GONE;
                notVisibilityStateGet = !visibilityStateGet;
                if((dirtyFlags & 0x3L) != 0) {
                    if(notVisibilityStateGet) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }

                visibilityStateViewGONEViewVISIBLE = (notVisibilityStateGet) ? View.VISIBLE : View.GONE;
        }
        // Both values are computed under the same 0x3 mask that guards this block, so the four
        // views change together.
        if ((dirtyFlags & 0x3L) != 0) {
            this.llSearchBar.setVisibility(visibilityStateViewGONEViewVISIBLE);
            this.llHistory.setVisibility(visibilityStateViewGONEViewVISIBLE);
            this.llHint.setVisibility(visibilityStateViewVISIBLEViewGONE);
            this.tvTitle.setVisibility(visibilityStateViewGONEViewVISIBLE);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
