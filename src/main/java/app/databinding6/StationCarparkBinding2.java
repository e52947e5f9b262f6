/*
 * Drives a car park screen with tabs. It shows or hides two message sections and fills their texts
 * from the view model's setting LiveData, binds window insets between a section and the app bar,
 * and gives the pager its adapter. The two setters raise flags 0x2 and 0x4, changes of the
 * observed LiveData raise 0x1 through onFieldChange, and invalidateAll sets 0x8. executeBindings
 * copies and clears the flags under the lock, then applies only the groups whose mask overlaps
 * them, so setting one variable does not redo unrelated work.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.carpark.CarparkOverviewViewModel;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarparkSetting;
import com.fenbetec.mtrmobile.stationCarPark.adapter.StationCarparkPagerAdapter;

public class StationCarparkBinding2 extends CarParkTabsBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots 6 to 11 come from these ids and slot 0 is the root. Slots 1 to 5 hold views not listed
     * here, which makes 12 slots in all.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appBar, 6);
        sViewsWithIds.put(R.id.tabs, 7);
        sViewsWithIds.put(R.id.tabs1, 8);
        sViewsWithIds.put(R.id.tabs2, 9);
        sViewsWithIds.put(R.id.tvRealTimeOnly, 10);
        sViewsWithIds.put(R.id.tv_mall_carpark_detail_btn, 11);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView2;

    public StationCarparkBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    @Override
    public void setCarParkAdapter(@Nullable com.fenbetec.mtrmobile.stationCarPark.adapter.StationCarparkPagerAdapter carParkAdapter) {
        this.mCarParkAdapter = carParkAdapter;
        synchronized(this) {
            // OR keeps any pending flags, so an earlier change that has not yet been applied is
            // not dropped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable app.carpark.CarparkOverviewViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // 220 is the id that setVariable routes to this setter.
        notifyPropertyChanged(220);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter called during this pass raises a
            // new flag and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StationCarparkPagerAdapter carParkAdapter = this.mCarParkAdapter;
        CarparkOverviewViewModel viewModel = this.mViewModel;
        LiveData<StationCarparkSetting> viewModelSetting = null;
        StationCarparkSetting viewModelSettingValue = null;
        StationCarparkSetting.OneBooleanEntry oneBooleanEntry = null;
        StationCarparkSetting.TopMessage topMessage = null;
        boolean oneBooleanEntryIsHidden = false;
        boolean topMessageIsHidden = false;
        int oneBooleanEntryVisibility = 0;
        int topMessageVisibility = 0;
        String topMessageActionButtonTitle = null;
        String topMessageDisplayText = null;

        // Mask 0xd is flags 0x1, 0x4 and 0x8, so a LiveData change, a new view model or
        // invalidateAll each recompute the setting-driven views. For example, after only
        // setCarParkAdapter the flags are 0x2; 0x2 & 0xd is 0, so this block is skipped.
        if ((dirtyFlags & 0xdL) != 0) {
            if (viewModel != null) {
                // read viewModel.setting
                viewModelSetting = viewModel.setting;
            }
            // Registers local field 0 on the current LiveData so that its changes reach
            // onFieldChange with localFieldId 0. This runs even when the view model is null.
            updateLiveDataRegistration(0, viewModelSetting);

            if (viewModelSetting != null) {
                // read viewModel.setting.getValue()
                viewModelSettingValue = viewModelSetting.getValue();
            }
            // Each step tolerates null. A missing view model, LiveData, value or sub-object leaves
            // both hidden flags false and the texts null, so both sections end up VISIBLE with
            // null texts.
            if (viewModelSettingValue != null) {
                // read viewModel.setting.getValue().mall_carpark_entry_message
                oneBooleanEntry = viewModelSettingValue.mall_carpark_entry_message;
                // read viewModel.setting.getValue().top_message
                topMessage = viewModelSettingValue.top_message;
            }

            if (oneBooleanEntry != null) {
                // read viewModel.setting.getValue().mall_carpark_entry_message.is_hidden
                oneBooleanEntryIsHidden = oneBooleanEntry.is_hidden;
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(oneBooleanEntryIsHidden) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

            if (topMessage != null) {
                // read viewModel.setting.getValue().top_message.action_button_title
                topMessageActionButtonTitle = topMessage.action_button_title;
                // read viewModel.setting.getValue().top_message.is_hidden
                topMessageIsHidden = topMessage.is_hidden;
                // read viewModel.setting.getValue().top_message.display_text
                topMessageDisplayText = topMessage.display_text;
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(topMessageIsHidden) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            // read viewModel.setting.getValue().mall_carpark_entry_message.is_hidden ? View.GONE : View.VISIBLE
            oneBooleanEntryVisibility = ((oneBooleanEntryIsHidden) ? (View.GONE) : (View.VISIBLE));
            // read viewModel.setting.getValue().top_message.is_hidden ? View.GONE : View.VISIBLE
            topMessageVisibility = ((topMessageIsHidden) ? (View.GONE) : (View.VISIBLE));
        }
        // Uses the same mask as the block above, so views are written only when their inputs were
        // recomputed. mboundView2 gets the message text and titleText gets the button title.
        if ((dirtyFlags & 0xdL) != 0) {
            this.sectionA.setVisibility(oneBooleanEntryVisibility);
            this.sectionB.setVisibility(topMessageVisibility);
            binding.TextBindingAdapter.setText(this.mboundView2, topMessageDisplayText);
            binding.TextBindingAdapter.setText(this.titleText, topMessageActionButtonTitle);
        }
        // Only invalidateAll raises 0x8. Insets are therefore bound at construction and on later
        // invalidateAll calls, never on variable changes.
        if ((dirtyFlags & 0x8L) != 0) {
            WindowInsetsFrameLayout.bindInsets(this.sectionC, this.appBar, null);
        }
        // Mask 0xa is the adapter flag plus invalidateAll, so a new view model or a LiveData
        // change never resets the pager's adapter.
        if ((dirtyFlags & 0xaL) != 0) {
            this.viewPager.setAdapter(carParkAdapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.setting
        flag 1 (0x2L): carParkAdapter
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.setting.getValue().top_message.is_hidden ? View.GONE : View.VISIBLE
        flag 5 (0x20L): viewModel.setting.getValue().top_message.is_hidden ? View.GONE : View.VISIBLE
        flag 6 (0x40L): viewModel.setting.getValue().mall_carpark_entry_message.is_hidden ? View.GONE : View.VISIBLE
        flag 7 (0x80L): viewModel.setting.getValue().mall_carpark_entry_message.is_hidden ? View.GONE : View.VISIBLE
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
            // Replaces the all-ones start value with 0x8. Because 0x8 lies in both 0xd and 0xa,
            // the first pass applies every group.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setCarParkAdapter((com.fenbetec.mtrmobile.stationCarPark.adapter.StationCarparkPagerAdapter) variable);
        }
        else if (220 == variableId) {
            setViewModel((app.carpark.CarparkOverviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field, matching the count of 1 passed to the
        // superclass.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSetting((androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarparkSetting>) object, fieldId);
        }
        return false;
    }
    private StationCarparkBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[7]
            , (com.google.android.material.tabs.TabItem) bindings[8]
            , (com.google.android.material.tabs.TabItem) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            );
        this.sectionA.setTag(null);
        this.sectionB.setTag(null);
        // Slot 2 is not passed to the superclass, so this class keeps it itself in order to set
        // the message text.
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.sectionC.setTag(null);
        this.titleText.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        // Schedules the first pass with flag 0x8 after all views are assigned and their tags
        // cleared.
        invalidateAll();
    }
    private boolean onChangeViewModelSetting(androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarparkSetting> ViewModelSetting, int fieldId) {
        // Only fieldId 0 raises flag 0x1 and returns true, which makes the base class request a
        // rebind; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
