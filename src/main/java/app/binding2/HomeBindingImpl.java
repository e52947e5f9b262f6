/*
 * Binds a StatusViewModel to the home layout: the stop name text and the visibility of the bar
 * around it follow viewModel.stopName, and the last-updated text follows viewModel.lastUpdated
 * formatted through a string resource. setViewModel, invalidateAll and the field change callbacks
 * only set bits in mDirtyFlags and request a rebind. executeBindings later takes those bits and
 * updates just the views whose inputs changed. Bit 0x1 marks the stop name field, 0x2 the
 * last-updated field, 0x8 a new view model and 0x10 a full invalidation.
 */
package app.binding2;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import adapter.TextBindingAdapter;
import app.minolix.ui.MinoLixPagerAdapter;
import viewmodel.StatusViewModel;

import com.fenbetec.mtrmobile.R;

public class HomeBindingImpl extends HomeBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots 4 to 18 of the bindings array come from these ids; slots 0 to 3, which have no entry
     * here, hold the root frame, last-updated text, stop info bar and stop name.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.ViewIds.refresh_bar, 4);
        sViewsWithIds.put(R.ViewIds.refresh_icon_iv, 5);
        sViewsWithIds.put(R.ViewIds.tvLearnMore, 6);
        sViewsWithIds.put(R.ViewIds.searchBarLayout, 7);
        sViewsWithIds.put(R.ViewIds.iv_searchIcon, 8);
        sViewsWithIds.put(R.ViewIds.searchEditText, 9);
        sViewsWithIds.put(R.ViewIds.tab_layout, 10);
        sViewsWithIds.put(R.ViewIds.tab1, 11);
        sViewsWithIds.put(R.ViewIds.tab2, 12);
        sViewsWithIds.put(R.ViewIds.tab3, 13);
        sViewsWithIds.put(R.ViewIds.tab4, 14);
        sViewsWithIds.put(R.ViewIds.iv_setting, 15);
        sViewsWithIds.put(R.ViewIds.content_wrapper, 16);
        sViewsWithIds.put(R.ViewIds.vpg_bus_stop, 17);
        sViewsWithIds.put(R.ViewIds.llAdsContainer, 18);
    }
    private final FrameLayout rootFrame;
    private final RelativeLayout stopInfoBar;

    public HomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private HomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields: slot 0 for the stop name and slot 1 for
        // the last-updated text, matching onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.tabs.TabItem) bindings[11]
            , (com.google.android.material.tabs.TabItem) bindings[12]
            , (com.google.android.material.tabs.TabItem) bindings[13]
            , (com.google.android.material.tabs.TabItem) bindings[14]
            , (com.google.android.material.tabs.TabLayout) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[17]
            );
        this.stopName.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.stopInfoBar = (android.widget.RelativeLayout) bindings[2];
        this.stopInfoBar.setTag(null);
        this.lastUpdatedText.setTag(null);
        setRootTag(root);
        // Java runs the field initializer of mDirtyFlags after super returns and before this body,
        // so this call replaces its all-ones value with 0x10 and schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        // Variable id 4 goes to setStopInfo and 205 to setViewModel; any other id returns false,
        // telling the caller this layout has no such variable. A value of the wrong type throws
        // ClassCastException.
        if (4 == variableId) {
            setStopInfo((MinoLixPagerAdapter) variable);
        }
        else if (205 == variableId) {
            setViewModel((StatusViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(StatusViewModel ViewModel) {
        // Only the reference changes here; the old model's fields stay registered until
        // executeBindings re-registers slots 0 and 1 against the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }
    /**
     * Only stores the adapter: it sets no dirty bit and requests no rebind, and executeBindings
     * does not read mStopInfo.
     */
    public void setStopInfo(MinoLixPagerAdapter StopInfo) {
        this.mStopInfo = StopInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStopNameChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onLastUpdatedChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onStopNameChanged(ObservableField<String> StopName, int fieldId) {
        // Only a notification with field id 0 marks bit 0x1 and returns true; any other id leaves
        // the flags untouched and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onLastUpdatedChanged(ObservableField<String> LastUpdated, int fieldId) {
        // Same rule as for the stop name, but it marks bit 0x2, so only the last-updated text is
        // redrawn.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLastUpdatedFormatLabelLastUpdatedOn = null;
        java.lang.String viewModelStopNameGet = null;
        StatusViewModel viewModel = mViewModel;
        java.lang.String viewModelLastUpdatedGet = null;
        boolean viewModelStopNameEmpty = false;
        int viewModelStopNameEmptyViewGONEViewVISIBLE = 0;
        ObservableField<String> viewModelLastUpdated = null;
        ObservableField<String> viewModelStopName = null;

        // 0x1b is the union of both branch masks below. For example, flags of 0x2 alone enter
        // here, skip the 0x19 branch and recompute only the last-updated text.
        if ((dirtyFlags & 0x1bL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.stopName
                        viewModelStopName = viewModel.stopName;
                    }
                    // Moves the observer in slot 0 to the current stop name field, which is null
                    // when the view model is null.
                    updateRegistration(0, viewModelStopName);

                    if (viewModelStopName != null) {
                        // read viewModel.stopName.get()
                        viewModelStopNameGet = viewModelStopName.get();
                    }

                    // read TextUtils.isEmpty(viewModel.stopName.get())
                    viewModelStopNameEmpty = TextUtils.isEmpty(viewModelStopNameGet);
                // An empty or null name makes viewModelStopNameEmpty true, and the bar below gets
                // GONE; any non-empty name gives VISIBLE.
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelStopNameEmpty) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // read TextUtils.isEmpty(viewModel.stopName.get()) ? View.GONE : View.VISIBLE
                viewModelStopNameEmptyViewGONEViewVISIBLE = ((viewModelStopNameEmpty) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lastUpdated
                        viewModelLastUpdated = viewModel.lastUpdated;
                    }
                    updateRegistration(1, viewModelLastUpdated);

                    if (viewModelLastUpdated != null) {
                        // read viewModel.lastUpdated.get()
                        viewModelLastUpdatedGet = viewModelLastUpdated.get();
                    }

                    // read String.format(lastUpdatedText.getResources().getString(R.string.Label_Last_Updated_On), viewModel.lastUpdated.get())
                    viewModelLastUpdatedFormatLabelLastUpdatedOn = java.lang.String.format(lastUpdatedText.getResources().getString(R.string.Label_Last_Updated_On), viewModelLastUpdatedGet);
            }
        }
        // Views are written only under the same mask that computed their values, so the defaults
        // left by a skipped branch never reach the screen.
        if ((dirtyFlags & 0x19L) != 0) {
            TextBindingAdapter.setText(this.stopName, viewModelStopNameGet);
            this.stopInfoBar.setVisibility(viewModelStopNameEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextBindingAdapter.setText(this.lastUpdatedText, viewModelLastUpdatedFormatLabelLastUpdatedOn);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
