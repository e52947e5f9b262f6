/*
 * Binds a station car park screen: an included action bar, a message strip, a subtitle and a view
 * pager are driven by a pager adapter and a view model whose setting LiveData carries an optional
 * top message. Two local fields are observed, the included child binding (0) and that LiveData
 * (1); a change to either sets a dirty bit through onFieldChange. executeBindings reads the
 * message null-safely, toggles the strip, sets its text and the subtitle height, swaps the adapter
 * when needed and finally runs the child's bindings.
 */
package app.databinding6;

import android.view.View;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;

import lifestyle.viewmodel.StationCarparkViewModel;

public class StationCarparkBinding extends MapInfoBinding {

    // @formatter:off
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        // The root (slot 0) includes the action bar layout, whose binding is placed in slot 5; the
        // array has 12 slots in all.
        sIncludes.setIncludes(0, new String[] {"v3_activity_exit_info_actionbar"}, new int[] {5}, new int[] {R.layout.v3_activity_exit_info_actionbar});
        // @formatter:on
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tabs, 6);
        sViewsWithIds.put(R.id.tabs1, 7);
        sViewsWithIds.put(R.id.tabs2, 8);
        sViewsWithIds.put(R.id.line, 9);
        sViewsWithIds.put(R.id.ll_mallCarparkMessage, 10);
        // Slots 6–11 are matched by these ids; slots 1–4 are found by binding tags.
        sViewsWithIds.put(R.id.tv_mall_carpark_detail_btn, 11);
    }
    private long mDirtyFlags = -1L;
    private final android.widget.TextView mboundView2;

    public StationCarparkBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private StationCarparkBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 tells the superclass that two local fields, the child binding and the LiveData,
        // are observed.
        super(bindingComponent, root, 2, (ImageButtonBarBinding) bindings[5], (android.view.View) bindings[9], (android.widget.LinearLayout) bindings[10], (android.widget.LinearLayout) bindings[1], (android.widget.LinearLayout) bindings[0], (com.google.android.material.tabs.TabLayout) bindings[6], (com.google.android.material.tabs.TabItem) bindings[7], (com.google.android.material.tabs.TabItem) bindings[8], (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[3], (androidx.viewpager.widget.ViewPager) bindings[4]);
        // Registers the included binding as a child so its changes reach this binding as local
        // field 0.
        setContainedBinding(this.tabContainer);

        this.layoutSecond.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.layoutThird.setTag(null);
        this.subtitleText.setTag(null);
        this.viewPager.setTag(null);
        this.setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bits: 0x1 child, 0x2 setting value, 0x4 adapter, 0x8 view model, 0x10 everything.
            mDirtyFlags = 0x10L;
        }
        // The included action bar is invalidated together with this binding, and
        // hasPendingBindings below also asks it.
        tabContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tabContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setAdapter((com.fenbetec.mtrmobile.v3.ui.map_info.adapter.StationCarparkPagerAdapter) variable);
        } else if (220 == variableId) {
            setViewModel((StationCarparkViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAdapter(com.fenbetec.mtrmobile.v3.ui.map_info.adapter.StationCarparkPagerAdapter Adapter) {
        this.adapter = Adapter;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setViewModel(StationCarparkViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on lets the child's LiveData observers follow the same lifecycle.
        tabContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenbetec.mtrmobile.v3.ui.map_info.adapter.StationCarparkPagerAdapter adapter = this.adapter;
        StationCarparkViewModel viewModel = this.viewModel;
        int viewModelMessageVisibility = 0;
        float viewModelHIDDENALARMHIDDENViewModelSmallHeightViewModelNormalHeight = 0f;
        boolean viewModelIsHIDDENALARM = false;
        java.lang.String viewModelMessage = null;
        com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarparkSetting.TopMessage viewModelSettingViewModelSettingGetValueTop_message = null;
        androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarparkSetting> viewModelSetting = null;
        com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarparkSetting viewModelSettingGetValue = null;

        // Mask 0x1a covers a new setting value, a new view model or a full invalidation.
        if ((dirtyFlags & 0x1aL) != 0) {


            if (viewModel != null) {
                // read viewModel.setting
                viewModelSetting = viewModel.setting;
            }
            // Observes the current setting LiveData as local field 1, replacing whatever was
            // registered there before; with a null view model nothing is observed.
            updateLiveDataRegistration(1, viewModelSetting);


            if (viewModelSetting != null) {
                // read viewModel.setting.getValue()
                viewModelSettingGetValue = viewModelSetting.getValue();
            }


            if (viewModelSettingGetValue != null) {
                // read viewModel.setting.getValue().top_message
                viewModelSettingViewModelSettingGetValueTop_message = viewModelSettingGetValue.top_message;
            }


            // Any null link in the chain keeps the defaults: not hidden and no message text.
            if (viewModelSettingViewModelSettingGetValueTop_message != null) {
                // read viewModel.setting.getValue().top_message.is_hidden
                viewModelIsHIDDENALARM = viewModelSettingViewModelSettingGetValueTop_message.is_hidden;
                // read viewModel.setting.getValue().top_message.display_text
                viewModelMessage = viewModelSettingViewModelSettingGetValueTop_message.display_text;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModelIsHIDDENALARM) {
                    dirtyFlags |= 0x40L | 0x100L;
                } else {
                    dirtyFlags |= 0x20L | 0x80L;
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                viewModelMessageVisibility = viewModelIsHIDDENALARM ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            // Worked case: is_hidden true gives the strip GONE and the _16dp dimension; false, or
            // no top message, gives VISIBLE and _24dp.
            viewModelHIDDENALARMHIDDENViewModelSmallHeightViewModelNormalHeight = this.subtitleText.getResources().getDimension(viewModelIsHIDDENALARM ? R.dimen._16dp : R.dimen._24dp);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.layoutSecond.setVisibility(viewModelMessageVisibility);
            binding.TextBindingAdapter.setText(this.mboundView2, viewModelMessage);
            app.common.view.ViewExtensionsKt.setHeightDp(this.subtitleText, viewModelHIDDENALARMHIDDENViewModelSmallHeightViewModelNormalHeight);
        }
        // Mask 0x14: the pager adapter is replaced only after setAdapter or a full invalidation.
        if ((dirtyFlags & 0x14L) != 0) {

            this.viewPager.setAdapter(adapter);
        }
        // Runs the child's pending bindings after this binding's views are set.
        executeBindingsOn(tabContainer);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the library to schedule a rebind; false leaves the change ignored.
        switch (localFieldId) {
            case 0: {
                return onChildChanged((ImageButtonBarBinding) object, fieldId);
            }
            case 1: {
                return onDataChanged((androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarparkSetting>) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChildChanged(ImageButtonBarBinding object, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the child dirty; bit 0x1 is in no mask, so the pass it causes
            // only reaches executeBindingsOn for the child.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onDataChanged(androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarparkSetting> object, int fieldId) {
        switch (fieldId) {
            // For a LiveData, id 0 is a new value; bit 0x2 makes the next pass re-read the
            // message.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
}
