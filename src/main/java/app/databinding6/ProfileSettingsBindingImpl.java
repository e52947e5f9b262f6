/*
 * Binds a profile settings screen. Its root holds two included layouts (an app-setting binding and
 * a ShadowPanelBinding) plus an app bar, scroll content, two text views and frame layouts. Two
 * variables drive it: a ViewState supplying two visibility flags and a member-header state, and a
 * ContentState supplying loading, title and subtitle; each of these LiveData fields is observed in
 * its own local slot. Setters and LiveData callbacks set bits in dirtyFlags; executeBindings
 * copies them, reads and re-registers only the dirty sources, and pushes the values into the
 * bottomBar include. Invalidation, the lifecycle owner and pending-binding checks are all
 * forwarded to both included bindings.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.home.MemberHeaderViewModel;
import app.home.ViewState;
import app.viewmodel.ContentState;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

/**
 * Dirty bits: 1 for the ShadowPanelBinding include, 2 loading, 4 title, 8 first visible, 16 second
 * visible, 32 subtitle, 64 member header, 128 the app-setting include, 256 the ViewState variable,
 * 512 the ContentState variable and 1024 a full invalidation.
 */
public class ProfileSettingsBindingImpl extends ScreenHeaderBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;

    static {
        // There are ten slots in total; the view at index 1 hosts both includes, with the
        // app-setting layout at binding index 2 and the tnc layout at index 3.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(10);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"view_ls_profile_app_setting", "view_ls_profile_tnc"}, new int[]{2, 3}, new int[]{R.layout.view_ls_profile_app_setting, R.layout.view_ls_profile_tnc});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Views that have ids but no expressions take indices 4 to 9, so the constructor can pick
        // them out of the bindings array by position.
        sparseIntArray.put(R.id.appBar, 4);
        sparseIntArray.put(R.id.content_wrapper, 5);
        // This id comes from the Lottie library's R class rather than the app's, but it still maps
        // to index 6, which the constructor casts to ScrollView.
        sparseIntArray.put(com.airbnb.lottie.R.id.scrollView, 6);
        sparseIntArray.put(R.id.tv_version, 7);
        sparseIntArray.put(R.id.tv_ip_a, 8);
        sparseIntArray.put(R.id.adContainer, 9);
    }

    public ProfileSettingsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    /**
     * Every onChange handler follows the same rule: only fieldId 0, a whole-value change, sets its
     * bit and returns true; any other id leaves the flags untouched and reports no change.
     */
    private boolean onChangeAppSettingState(@NonNull AppSettingBinding appSettingBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        return true;
    }

    private boolean onChangeTncState(@NonNull ShadowPanelBinding shadowPanelBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeToggleState(@NonNull MemberHeaderViewModel memberHeaderViewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeMemberHeader(@NonNull LiveData<?> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeFirstVisible(@NonNull MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeSecondVisible(@NonNull MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeLoading(@NonNull MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeTitle(@NonNull MutableLiveData<String> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeSubtitle(@NonNull MutableLiveData<String> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        return true;
    }

    @Override
    public void setData(@Nullable ViewState viewState) {
        this.mData = viewState;
        synchronized (this) {
            this.dirtyFlags |= 256;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }

    @Override
    public void setViewState(@Nullable ContentState contentState) {
        this.mState = contentState;
        synchronized (this) {
            this.dirtyFlags |= 512;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        boolean firstVisibleValue;
        boolean secondVisibleValue;
        boolean secondVisible;
        boolean firstVisible;
        boolean loading;
        String title;
        boolean loggedIn;
        String subtitle;
        long flags;
        LiveData subtitleData;
        LiveData titleData;
        LiveData loadingData;
        LiveData memberHeaderData;
        LiveData firstVisibleData;
        LiveData secondVisibleData;
        // Flags are copied and cleared under the lock, so a change that arrives during binding
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ViewState viewState = this.mData;
        ContentState contentState = this.mState;
        // 1368 = 1024|256|64|16|8 means some ViewState-side input changed; each inner mask adds
        // bit 8, 16 or 64 to 1024|256 to select one LiveData.
        if ((flags & 1368) != 0) {
            if ((flags & 1288) != 0) {
                if (viewState != null) {
                    firstVisibleData = viewState.firstVisible;
                } else {
                    firstVisibleData = null;
                }
                // Re-registering slot 3 moves observation to the current ViewState's LiveData, or
                // drops it when viewState is null.
                updateLiveDataRegistration(3, firstVisibleData);
                // safeUnbox turns a null value into false, so a missing or unset flag reads as
                // false instead of throwing during unboxing.
                firstVisibleValue = ViewDataBinding.safeUnbox(firstVisibleData != null ? (Boolean) firstVisibleData.getValue() : null);
            } else {
                // These defaults are never pushed to the view, because each setter below runs only
                // under the same mask that computed its value.
                firstVisibleValue = false;
            }
            if ((flags & 1296) != 0) {
                if (viewState != null) {
                    secondVisibleData = viewState.secondVisible;
                } else {
                    secondVisibleData = null;
                }
                updateLiveDataRegistration(4, secondVisibleData);
                secondVisibleValue = ViewDataBinding.safeUnbox(secondVisibleData != null ? (Boolean) secondVisibleData.getValue() : null);
            } else {
                secondVisibleValue = false;
            }
            if ((flags & 1344) != 0) {
                if (viewState != null) {
                    memberHeaderData = viewState.memberHeader;
                } else {
                    memberHeaderData = null;
                }
                updateLiveDataRegistration(6, memberHeaderData);
                MemberHeaderViewModel.MemberHeaderState memberHeaderState = memberHeaderData != null ? (MemberHeaderViewModel.MemberHeaderState) memberHeaderData.getValue() : null;
                // A null header state, for example before the first emission, binds loggedIn as
                // false.
                if (memberHeaderState != null) {
                    loggedIn = memberHeaderState.loggedIn;
                    secondVisible = secondVisibleValue;
                    firstVisible = firstVisibleValue;
                } else {
                    loggedIn = false;
                    secondVisible = secondVisibleValue;
                    firstVisible = firstVisibleValue;
                }
            } else {
                secondVisible = secondVisibleValue;
                firstVisible = firstVisibleValue;
                loggedIn = false;
            }
        } else {
            loggedIn = false;
            secondVisible = false;
            firstVisible = false;
        }
        // 1574 = 1024|512|32|4|2 means some ContentState-side input changed; masks 1538, 1540 and
        // 1568 each add one of bits 2, 4 and 32.
        if ((flags & 1574) != 0) {
            if ((flags & 1538) != 0) {
                if (contentState != null) {
                    loadingData = contentState.loading;
                } else {
                    loadingData = null;
                }
                updateLiveDataRegistration(1, loadingData);
                loading = ViewDataBinding.safeUnbox(loadingData != null ? (Boolean) loadingData.getValue() : null);
            } else {
                loading = false;
            }
            if ((flags & 1540) != 0) {
                if (contentState != null) {
                    titleData = contentState.title;
                } else {
                    titleData = null;
                }
                updateLiveDataRegistration(2, titleData);
                // Title and subtitle stay null when the ContentState, its LiveData or the current
                // value is null, and that null is passed to the bottomBar setter.
                if (titleData != null) {
                    title = (String) titleData.getValue();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            if ((flags & 1568) != 0) {
                if (contentState != null) {
                    subtitleData = contentState.subtitle;
                } else {
                    subtitleData = null;
                }
                updateLiveDataRegistration(5, subtitleData);
                if (subtitleData != null) {
                    subtitle = (String) subtitleData.getValue();
                } else {
                    subtitle = null;
                }
            } else {
                subtitle = null;
            }
        } else {
            loading = false;
            title = null;
            subtitle = null;
        }
        // Example: a subtitle emission sets only bit 32, so only mask 1568 matches and only
        // setSubtitle runs; loading, title and the ViewState flags keep their previously bound
        // values.
        if ((flags & 1538) != 0) {
            this.bottomBar.setLoading(loading);
        }
        if ((flags & 1344) != 0) {
            this.bottomBar.setLoggedIn(loggedIn);
        }
        if ((flags & 1540) != 0) {
            this.bottomBar.setTitle(title);
        }
        if ((flags & 1568) != 0) {
            this.bottomBar.setSubtitle(subtitle);
        }
        if ((flags & 1288) != 0) {
            this.bottomBar.setFirstVisible(firstVisible);
        }
        if ((flags & 1296) != 0) {
            this.bottomBar.setSecondVisible(secondVisible);
        }
        // Only invalidateAll sets bit 1024, so the inset binding runs once per full invalidation
        // and not on data changes.
        if ((flags & 1024) != 0) {
            WindowInsetsFrameLayout.bindInsets(this.rightPanel, this.appBar, null);
        }
        // Both includes are executed on every pass, after this binding has pushed its own values
        // into bottomBar, so their pending changes flush in the same pass.
        ViewDataBinding.executeBindingsOn(this.bottomBar);
        ViewDataBinding.executeBindingsOn(this.actionBar);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has dirty bits or either include does; the lock is released
        // before the includes are queried.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.bottomBar.hasPendingBindings() || this.actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns only bit 1024, which satisfies every mask above; the includes are
            // invalidated separately because they track their own dirty state.
            this.dirtyFlags = 1024;
        }
        this.bottomBar.invalidateAll();
        this.actionBar.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration indices: 1 loading, 2 title, 3 first
        // visible, 4 second visible, 5 subtitle and 6 member header, while slots 0 and 7 carry the
        // two included bindings.
        if (localFieldId == 0) {
            return onChangeTncState((ShadowPanelBinding) obj, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeLoading((MutableLiveData) obj, fieldId);
        }
        if (localFieldId == 2) {
            return onChangeTitle((MutableLiveData) obj, fieldId);
        }
        if (localFieldId == 3) {
            return onChangeFirstVisible((MutableLiveData) obj, fieldId);
        }
        if (localFieldId == 4) {
            return onChangeSecondVisible((MutableLiveData) obj, fieldId);
        }
        if (localFieldId == 5) {
            return onChangeSubtitle((MutableLiveData) obj, fieldId);
        }
        if (localFieldId == 6) {
            return onChangeMemberHeader((LiveData<?>) obj, fieldId);
        }
        // Any id outside 0 to 7 is ignored.
        if (localFieldId != 7) {
            return false;
        }
        return onChangeAppSettingState((AppSettingBinding) obj, fieldId);
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarding the owner lets the included bindings observe their own LiveData under the
        // same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.bottomBar.setLifecycleOwner(lifecycleOwner);
        this.actionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object obj) {
        // Ids 109 and 220 are the ones the two setters notify; any other id returns false.
        if (109 == variableId) {
            setData((ViewState) obj);
        } else if (220 != variableId) {
            return false;
        } else {
            setViewState((ContentState) obj);
        }
        return true;
    }

    private ProfileSettingsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] bindings) {
        // The 8 local fields match slots 0 to 7. The casts follow the index layout from the static
        // block: indices 2 and 3 are the include bindings, 0 and 1 the LinearLayouts, and 4 to 9
        // the id-mapped views.
        super(bindingComponent, view, 8, (FrameLayout) bindings[9], (LSAppBar) bindings[4], (FrameLayout) bindings[5], (AppSettingBinding) bindings[2], (ShadowPanelBinding) bindings[3], (LinearLayout) bindings[1], (LinearLayout) bindings[0], (ScrollView) bindings[6], (TextView) bindings[8], (TextView) bindings[7]);
        // The -1 is replaced by 1024 when invalidateAll runs at the end of the constructor.
        this.dirtyFlags = -1;
        // Marks both include bindings as contained in this one, so their rebind requests go
        // through this binding.
        setContainedBinding(this.bottomBar);
        setContainedBinding(this.actionBar);
        this.leftPanel.setTag(null);
        this.rightPanel.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
