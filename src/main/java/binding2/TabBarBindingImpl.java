/*
 * Binds the tab bar to a HomeViewModel. Setting the model, or a change in its login LiveData, sets
 * dirty bits, and executeBindings then reads the LiveData's Boolean to show or hide the tab
 * container. A null model or value hides the container.
 */
package binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class TabBarBindingImpl extends TabBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot 1, the tab container, has no id entry. It is the only view bound to data, and its
        // tag is cleared in the constructor.
        sViewsWithIds.put(R.id.ll_home, 2);
        sViewsWithIds.put(R.id.iv_home, 3);
        sViewsWithIds.put(R.id.tv_home, 4);
        sViewsWithIds.put(R.id.ll_malls, 5);
        sViewsWithIds.put(R.id.iv_malls, 6);
        sViewsWithIds.put(R.id.tv_malls, 7);
        sViewsWithIds.put(R.id.ll_shops, 8);
        sViewsWithIds.put(R.id.iv_shops, 9);
        sViewsWithIds.put(R.id.tv_shops, 10);
        sViewsWithIds.put(R.id.iv_qrticket, 11);
    }

    /**
     * Bit 0x1 marks a LiveData change, 0x2 a new view model and 0x4 a full invalidate. Starting at
     * -1 sets all of them.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.FrameLayout mRootLayout;

    public TabBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private TabBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared: the login LiveData watched at index 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            );
        this.tabContainer.setTag(null);
        this.mRootLayout = (android.widget.FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 falls inside the 0x7 mask that executeBindings tests, so a full invalidate
            // rereads the model.
            mDirtyFlags = 4;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 100, the view model, is accepted; any other id returns false and changes
        // nothing.
        if (100 == variableId) {
            setViewModel((home.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable home.HomeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners on property 100 are told about the new model before the rebind is queued.
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Index 0 is the login LiveData registered in executeBindings; any other index is
                // ignored.
                return onLiveDataChanged((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onLiveDataChanged(androidx.lifecycle.LiveData viewModelIsLoginRequiredState, int fieldId) {
        // Setting bit 0x1 and returning true lets the base class schedule a rebind; other field
        // ids are ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then zeroing the flags under the lock means a change arriving mid-bind sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        home.HomeViewModel viewModel = this.viewModel;
        int viewModelIsLoginRequiredStateViewVISIBLEVisibilityGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsLoginRequiredState = null;
        java.lang.Boolean viewModelIsLoginRequiredStateGetValue = null;
        boolean viewModelIsLoginRequiredStateBoolean = false;

        if ((dirtyFlags & 0x7L) != 0) {



                // With a null model the LiveData stays null, and that null still goes to the
                // registration below.
                if (viewModel != null) {
                    // read viewModel.isLoginState
                    viewModelIsLoginRequiredState = viewModel.isLoginState;
                }
                // Registering on every pass moves observation to the current model's LiveData and
                // drops the previous one, or drops it when the LiveData is null.
                updateLiveDataRegistration(0, viewModelIsLoginRequiredState);


                // safeUnbox below turns a null value, or a LiveData that was never read, into
                // false.
                if (viewModelIsLoginRequiredState != null) {
                    // read viewModel.isLoginRequiredState.getValue()
                    viewModelIsLoginRequiredStateGetValue = viewModelIsLoginRequiredState.getValue();
                }


                // read safeUnbox(viewModel.isLoginRequiredState.getValue())
                viewModelIsLoginRequiredStateBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoginRequiredStateGetValue);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelIsLoginRequiredStateBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read safeUnbox(viewModel.isLoginRequiredState.getValue()) ? View.VISIBLE : View.GONE
                viewModelIsLoginRequiredStateViewVISIBLEVisibilityGONE = ((viewModelIsLoginRequiredStateBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: a value of true gives VISIBLE; false, a missing value or a null model gives
        // GONE, which hides the container.
        if ((dirtyFlags & 0x7L) != 0) {

            this.tabContainer.setVisibility(viewModelIsLoginRequiredStateViewVISIBLEVisibilityGONE);
        }
    }
}
