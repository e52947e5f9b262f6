/*
 * Shows or hides a container according to a ready flag from the view model, around a list and a
 * login button. setViewModel stores the view model, sets bit 0x2 and requests a rebind;
 * invalidateAll sets 0x4; a change in the observed LiveData reaches onFieldChange under local id 0
 * and sets 0x1 through onChangeLiveData. executeBindings copies and clears the flags, and if any
 * of the three bits is set it re-reads getReady(), registers it for observation again and sets the
 * container's visibility from its value.
 */
package app.databinding6;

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
import com.fenbetec.mtrmobile.v3.ui.earn_point.viewModel.V3EarnPointOnboardIntroductionViewModel;

public class LoginPromptBinding extends FooterListBinding {

    private static final IncludedLayouts includes = null;
    /**
     * Slots 2 and 3 only; slot 0 is the root and slot 1 the container, both taken from tagged
     * views.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.recyclerView, 2);
        viewsWithIds.put(R.id.btnLogin, 3);
    }

    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public LoginPromptBinding(
            DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding
                .mapBindings(bindingComponent, view, 4, includes,
                                viewsWithIds));
    }

    /**
     * Field id 0 means the LiveData value itself changed; returning true makes the caller schedule
     * a rebind, while any other field id is ignored.
     */
    private boolean onChangeLiveData(androidx.lifecycle.LiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(V3EarnPointOnboardIntroductionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        V3EarnPointOnboardIntroductionViewModel viewModel = this.mViewModel;
        int androidDatabindingViewModelIsReadyVisibleGone = 0;

        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsReady = null;

        java.lang.Boolean viewModelIsReadyGetValue = null;

        boolean androidDatabindingViewBooleanSafeUnboxIsReady = false;

        if ((dirtyFlags & 0x7L) != 0) {



                    if (viewModel != null) {
                        viewModelIsReady = viewModel.getReady();
                    }
                    // Registering in slot 0 routes later value changes to onFieldChange case 0;
                    // with a null view model, null is registered and any earlier observer in that
                    // slot is dropped.
                    updateLiveDataRegistration(0, viewModelIsReady);


                    if (viewModelIsReady != null) {
                        viewModelIsReadyGetValue = viewModelIsReady.getValue();
                    }


                    // safeUnbox turns a null value, including the case where no LiveData was
                    // found, into false.
                    androidDatabindingViewBooleanSafeUnboxIsReady = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsReadyGetValue);
                if((dirtyFlags & 0x7L) != 0) {
                    if(androidDatabindingViewBooleanSafeUnboxIsReady) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // Ready true gives GONE, false or null gives VISIBLE; for example getValue()
                    // returning null ends as VISIBLE.
                    androidDatabindingViewModelIsReadyVisibleGone = ((androidDatabindingViewBooleanSafeUnboxIsReady) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs on any of bits 0x1, 0x2 or 0x4, so a new view model, a changed value or a full
            // invalidation each reapply the visibility.
            this.container.setVisibility(androidDatabindingViewModelIsReadyVisibleGone);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (220 == variableId) {
            setViewModel((V3EarnPointOnboardIntroductionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId
        ) {
        switch (localFieldId) {
            case 0 :
                return onChangeLiveData((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private LoginPromptBinding(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable slots, matching the single LiveData registered in slot
        // 0.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[1]
                , (LSFooterActionButton) bindings[3]
                , (RecyclerView) bindings[2]
                );
        this.container.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
