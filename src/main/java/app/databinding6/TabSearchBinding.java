/*
 * Shows or hides a secondary container and sets its text from the view model's title LiveData,
 * while the other views are only mapped for the superclass. setViewModel stores the model, sets
 * bit 0x4 and requests a rebind. executeBindings then reads title again, registers it as observed
 * slot 0, and writes the text and visibility. Later title changes come back through onFieldChange
 * to onChangeTitle, which sets bit 0x1 and leads to the same pass. Bit 0x8 comes from
 * invalidateAll, and the mask 0xd combines all three.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.fenbetec.mtrmobile.R;

public class TabSearchBinding extends TabSearchBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout rootLayout;
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices 1 and 2 are left out here; they are the two views that executeBindings writes
        // to, and the constructor clears their tags.
        sViewsWithIds.put(R.IdResources.searchBoxLayout, 3);
        sViewsWithIds.put(R.IdResources.left_icon, 4);
        sViewsWithIds.put(R.IdResources.tvLearnMore, 5);
        sViewsWithIds.put(R.IdResources.tab_layout, 6);
        sViewsWithIds.put(R.IdResources.content_wrapper, 7);
        sViewsWithIds.put(R.IdResources.vpg_bus_stop, 8);
    }

    public TabSearchBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    /**
     * Only fieldId 0 counts as a change of the title's value; it sets bit 0x1 so the next pass
     * re-reads the title.
     */
    private boolean onChangeTitle(MutableLiveData<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable app.minolix.StringStateViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Tells property listeners that variable id 220 changed before the rebind is scheduled.
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a change that arrives while views
        // are being updated sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelTitleGetValue = null;
        boolean viewModelTitle2 = false;
        app.minolix.StringStateViewModel viewModel = this.viewModel;
        int viewModelTitleGetValueViewVISIBLEVIEWGONE = 0;

        // Runs when the title changed (0x1), a model was set (0x4) or everything was invalidated
        // (0x8).
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                // Registration runs even when the value is null, so an observer on a previous
                // model's title is dropped and slot 0 always follows the current model.
                updateLiveDataRegistration(0, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.getValue()
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }


                // read !TextUtils.isEmpty(viewModel.title.getValue())
                viewModelTitle2 = !android.text.TextUtils.isEmpty(viewModelTitleGetValue);
            // Bits 0x10 and 0x20 only record which branch was taken; nothing after this reads
            // them.
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelTitle2) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read TextUtils.isEmpty(viewModel.title.getValue()) ? View.GONE : View.VISIBLE
                viewModelTitleGetValueViewVISIBLEVIEWGONE = ((viewModelTitle2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // For example, a null model, a null title value or "" gives GONE and an empty or null
        // text, while a title of "abc" gives VISIBLE and the text "abc".
        if ((dirtyFlags & 0xdL) != 0) {

            this.secondaryContainer.setVisibility(viewModelTitleGetValueViewVISIBLEVIEWGONE);
            binding.TextBindingAdapter.setText(this.secondaryText, viewModelTitleGetValue);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 alone is enough for a full refresh, because every mask tested in
            // executeBindings includes it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 sets the presenter and id 220 sets the view model; any other id returns false.
        if (4 == variableId) {
            setPresenter((app.transit.eta.TransitFilterPagerAdapter) variable);
        }
        else if (220 == variableId) {
            setViewModel((app.minolix.StringStateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable app.transit.eta.TransitFilterPagerAdapter Presenter) {
        // Stores the presenter only; no dirty bit is set because no expression reads it.
        this.presenter = Presenter;
    }

    private TabSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed slots, used by the title LiveData at slot 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[8]
            );
        // These two views are written by executeBindings; their tags are cleared once mapping has
        // found them.
        this.secondaryText.setTag(null);
        this.secondaryContainer.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
