/*
 * Binds a login-prompt layout so that a Boolean LiveData from EarnPointViewModel decides whether
 * earnPointRoot is shown. setViewModel, invalidateAll and LiveData change callbacks each set a bit
 * in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits,
 * registers the LiveData again and applies the visibility. The LiveData is observed under local
 * field id 0, which is how onFieldChange routes its change events back here.
 */
package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import com.fenbetec.mtrmobile.v3.ui.earn_point.viewModel.EarnPointViewModel;

public class EarnPointLoginBinding extends EarnPointBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps layout view ids to slots in the array built by mapBindings; the root and earnPointRoot
     * have no entry and are found by their binding tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.btnLogin, 3);
    }

    private final ConstraintLayout rootLayout;

    /**
     * Bit 0x1 marks a LiveData change, 0x2 a new view model and 0x4 a full invalidation; starting
     * at -1 sets every bit until the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public EarnPointLoginBinding(
            DataBindingComponent bindingComponent, View view) {
        // The count 4 sizes the bindings array for slots 0 to 3.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private EarnPointLoginBinding(DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
        // bindings: 0 = rootLayout, 1 = earnPointRoot, 2 = recyclerView, 3 = btnLogin
        super(bindingComponent, root, 1,
                 (LinearLayout) bindings[1],
                 (LSFooterActionButton) bindings[3],
                 (RecyclerView) bindings[2]);
        // Clears the tag that let mapBindings find this view once the lookup is done.
        this.earnPointRoot.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change arriving during this pass sets fresh
        // bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int localizeEarnPointRootAndroidViewVisibility = 0;
        EarnPointViewModel viewModel = this.earnPointViewModel;
        LiveData<Boolean> isExpandedLiveDataVisibility = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                isExpandedLiveDataVisibility = viewModel.getHeaderText();
            }
            // Registers whatever LiveData is current under field id 0; with a null view model this
            // is given null.
            updateLiveDataRegistration(0, isExpandedLiveDataVisibility);
            Boolean value3 = null;
            if (isExpandedLiveDataVisibility != null) {
                value3 = isExpandedLiveDataVisibility.getValue();
            }
            // safeUnbox turns null into false, so a missing view model or an unset LiveData leaves
            // earnPointRoot visible.
            boolean isExpandedLiveData1 = safeUnbox(value3);
            // records which visibility branch was taken
            if((dirtyFlags & 0x7L) != 0) {
                if(isExpandedLiveData1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            // Example: a value of true gives View.GONE, while false or null gives View.VISIBLE.
            localizeEarnPointRootAndroidViewVisibility = (isExpandedLiveData1) ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.earnPointRoot.setVisibility(localizeEarnPointRootAndroidViewVisibility);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, but 0x4 alone still passes the 0x7 checks, so the next
                // pass redoes all the work.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 205 is the view model variable id; any other id returns false so the caller knows it was
        // not taken.
        if (205 == variableId) {
            setViewModel((EarnPointViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(EarnPointViewModel viewModel) {
        this.earnPointViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells property observers that variable 205 changed; the rebind then runs executeBindings
        // with bit 0x2 set.
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onVisibilityChanged((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onVisibilityChanged(androidx.lifecycle.LiveData EarnPointViewModelIsExpandedLiveData, int fieldId) {
        // fieldId 0 means the LiveData's value changed; returning true lets the base class
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
