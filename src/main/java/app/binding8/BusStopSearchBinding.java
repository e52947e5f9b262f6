/*
 * Binds a view-model's title LiveData onto a search screen header. The title string goes into
 * titleText, and leftPanel is hidden when that string is null or empty. Setters and LiveData
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the object lock and pushes the values to the views. The presenter
 * variable is only stored and never reaches the views here.
 */
package app.binding8;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class BusStopSearchBinding extends app.binding8.TabPagerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps layout ids to slots in the array filled by mapBindings. Slots 3 to 8 hold views
        // found by id, slots 1 and 2 are the bound views found by their binding tags, and slot 0
        // is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.searchBoxLayout, 3);
        sViewsWithIds.put(R.id.left_icon, 4);
        sViewsWithIds.put(R.id.tvLearnMore, 5);
        sViewsWithIds.put(R.id.tab_layout, 6);
        sViewsWithIds.put(R.id.content_wrapper, 7);
        sViewsWithIds.put(R.id.vpg_bus_stop, 8);
    }
    // views
    private final android.widget.FrameLayout rootLayout;
    /**
     * Bits: 0x1 means the title LiveData changed, 0x4 means the tab model was replaced and 0x8
     * means a full rebind. The -1 initializer runs after the superclass constructor and is
     * overwritten by invalidateAll at the end of the constructor.
     */
    private long mDirtyFlags = -1L;

    public BusStopSearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once into a nine-slot array, which the private
        // constructor then casts into the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private BusStopSearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class to keep one observer slot, which executeBindings uses for the
        // title LiveData.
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
        // The binding tags on the two bound views are cleared and the root is tagged so the
        // data-binding library can find this binding from the root view; invalidateAll then
        // schedules the first full bind.
        this.titleText.setTag(null);
        this.leftPanel.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough, because 0x8 is part of the 0xd mask
                // tested in executeBindings, so every field is recomputed.
                mDirtyFlags = 0x8L;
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
        // Returns false for ids other than 4 and 205, so the caller knows the variable does not
        // belong to this layout.
        if (4 == variableId) {
            setPresenter((app.transit.eta2.TransitFilterPagerAdapter) variable);
        }
        else if (205 == variableId) {
            setTabModel((app.viewmodel.TransitQrViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTabModel(app.viewmodel.TransitQrViewModel TabModel) {
        this.mTabModel = TabModel;
        synchronized(this) {
            // Bit 0x4 makes the next executeBindings re-read titleLiveData from the new model and
            // move the observer to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }
    /**
     * Stores the adapter only. No dirty bit is set, no rebind is requested, and executeBindings
     * never reads mPagerModel.
     */
    public void setPresenter(app.transit.eta2.TransitFilterPagerAdapter Presenter) {
        this.mPagerModel = Presenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the title LiveData registered in executeBindings; no other slot is used, so
        // every other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLiveData((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLiveData(androidx.lifecycle.LiveData TabModelTitleLiveData, int fieldId) {
        // fieldId 0 is the whole-object change that LiveData reports. Setting 0x1 marks the title
        // for the next bind, and returning true lets the base class request that rebind.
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
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a change arriving during the
            // bind sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tabModelTitleLiveDataValueJava = null;
        androidx.lifecycle.LiveData tabModelTitleLiveData = null;
        int leftPanelVisibiltyAndroidTextTextUtilsIsEmptyTabModelTitleLiveDataValueGetViewGONEViewVISIBLE = 0;
        boolean androidTextTextUtilsIsEmptyTabModelTitleLiveDataValueGet = false;
        app.viewmodel.TransitQrViewModel tabModel = mTabModel;

        // 0xd covers a title change, a new model and a full rebind, and any of them re-reads the
        // title.
        if ((dirtyFlags & 0xdL) != 0) {



                if (tabModel != null) {
                    // read TabModel.titleLiveData
                    tabModelTitleLiveData = tabModel.titleLiveData;
                }

            // Registers the current LiveData in slot 0 so its later updates arrive at
            // onFieldChange; a null model registers null in that slot.
            updateLiveDataRegistration(0, tabModelTitleLiveData);


                if (tabModelTitleLiveData != null) {
                    // read TabModel.titleLiveData.getValue()
                    tabModelTitleLiveDataValueJava = (java.lang.String) tabModelTitleLiveData.getValue();
                }


                // read isEmpty(TabModel.titleLiveData.getValue())
                androidTextTextUtilsIsEmptyTabModelTitleLiveDataValueGet = TextUtils.isEmpty(tabModelTitleLiveDataValueJava);
            if((dirtyFlags & 0xdL) != 0) {
                if(androidTextTextUtilsIsEmptyTabModelTitleLiveDataValueGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read isEmpty(TabModel.titleLiveData.getValue()) ? View.GONE : View.VISIBLE
                leftPanelVisibiltyAndroidTextTextUtilsIsEmptyTabModelTitleLiveDataValueGetViewGONEViewVISIBLE = androidTextTextUtilsIsEmptyTabModelTitleLiveDataValueGet ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Example: a title of "A1" is written as text and leaves leftPanel VISIBLE, while a
            // null model, a null value or "" gives null text and GONE.
            binding.TextBindingAdapter.setText(this.titleText, tabModelTitleLiveDataValueJava);
            this.leftPanel.setVisibility(leftPanelVisibiltyAndroidTextTextUtilsIsEmptyTabModelTitleLiveDataValueGetViewGONEViewVISIBLE);
        }
    }
}
