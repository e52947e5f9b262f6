/*
 * Binds an inbox list. A view model supplies a LiveData list of messages and a LiveData network
 * state, and a presenter of type InboxMessageAdapter fills the RecyclerView. Each input has its
 * own dirty bit, and executeBindings uses bit masks to redo only the bindings that depend on
 * changed inputs. It re-registers the two LiveData observers as local fields 0 and 1. The error
 * overlay is bound from both the network state and the list, and its no-results icon and text are
 * set only on a full rebind, like the window insets.
 */
package app.binding10;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMGetInboxListResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay;

import java.util.List;

import app.profile2.InboxMessageAdapter;
import app.profile.viewmodel.InboxViewModel;
import app.binding.checkbox.DrawableUtils;

public class InboxListBinding extends RecyclerListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Slot 2, a tagged view whose no-results content and state are bound here.
     */
    @NonNull
    private final LSErrorReloadOverlay errorOverlay;
    @NonNull
    private final RelativeLayout headerLayout;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        InboxListBinding.sViewsWithIds.put(R.id.appBar, 4);
        InboxListBinding.sViewsWithIds.put(R.id.llAdsContainer_empty, 5);
        InboxListBinding.sViewsWithIds.put(R.id.llAdsContainer, 6);
    }
    
    /**
     * Bits: 0x1 messages LiveData, 0x2 network state LiveData, 0x4 presenter, 0x8 view model, 0x10
     * full rebind.
     */
    private long mDirtyFlags = -1L;
    
    public InboxListBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, InboxListBinding.sIncludes, InboxListBinding.sViewsWithIds));
    }
    
    /**
     * Only field id 0, a change of the whole LiveData value, marks the list dirty. Returning true
     * lets the base schedule a rebind, while false leaves the change ignored.
     */
    private boolean onChangeInboxList(final LiveData<List<LSCRMGetInboxListResponse.MessageList>> liveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeViewModelState(final MergedResource mergedResource, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    public void setPresenter(@Nullable final InboxMessageAdapter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }
    
    @Override
    public void setViewModel(@Nullable final InboxViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(220);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        final long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final InboxMessageAdapter presenter = this.presenter;
        final InboxViewModel viewModel = this.viewModel;
        // 0x1D covers messages, presenter, view model and full rebind, the inputs the adapter
        // binding reads. A network state change alone (0x2) leaves the list untouched.
        final long listDirty = mDirtyFlags & 0x1DL;
        List<LSCRMGetInboxListResponse.MessageList> messages;
        MergedResource.MergedState mergedState;
        // 0x1F covers every input. The messages value is read on any change because both the
        // overlay and the adapter use it.
        if ((mDirtyFlags & 0x1FL) != 0x0L) {
            LiveData<List<LSCRMGetInboxListResponse.MessageList>> liveData = null;
            if (viewModel != null) {
                liveData = viewModel.messages;
            }
            // When there is no view model this passes null, which drops the observer previously
            // held at local field 0.
            this.updateLiveDataRegistration(0, liveData);
            if (liveData != null) {
                messages = liveData.getValue();
            }
            else {
                messages = null;
            }
            // 0x1B leaves out the presenter bit, so setting only the presenter skips the state
            // lookup and mergedState stays null. The overlay binding below is gated by the same
            // mask, so that null is not bound.
            if ((mDirtyFlags & 0x1BL) != 0x0L) {
                LiveData networkStatus = null;
                if (viewModel != null) {
                    networkStatus = viewModel.networkStatus;
                }
                this.updateLiveDataRegistration(1, networkStatus);
                if (networkStatus != null) {
                    mergedState = (MergedResource.MergedState)networkStatus.getValue();
                }
                else {
                    mergedState = null;
                }
            }
            else {
                mergedState = null;
            }
        }
        else {
            mergedState = null;
            messages = null;
        }
        if ((mDirtyFlags & 0x10L) != 0x0L) {
            WindowInsetsFrameLayout.applyWindowInsets(this.adsContainer, this.appBar, null);
            this.errorOverlay.setNoResultsDrawable(DrawableUtils.getDrawable(this.errorOverlay.getContext(), R.drawable.v3_no_record_icon));
            this.errorOverlay.setNoResultsText(this.errorOverlay.getResources().getString(R.string.v3_inbox_list_no_item));
        }
        if ((mDirtyFlags & 0x1BL) != 0x0L) {
            LSErrorReloadOverlay.bindState(this.errorOverlay, mergedState, messages);
        }
        if (listDirty != 0x0L) {
            // May receive a null presenter or a null list, for example on the first pass before
            // either variable is set.
            InboxMessageAdapter.bindAdapter(this.recyclerView, presenter, messages);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0x0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full rebind bit; each input adds its own bit when it is assigned.
            this.mDirtyFlags = 16L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Local field 0 is the messages LiveData and 1 is the network state, matching the
        // registration indexes used in executeBindings.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 1: {
                return this.onChangeViewModelState((MergedResource)object, fieldId);
            }
            case 0: {
                return this.onChangeInboxList((LiveData<List<LSCRMGetInboxListResponse.MessageList>>)object, fieldId);
            }
        }
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // 4 and 220 are the same ids passed to notifyPropertyChanged by the setters. A value of
        // the wrong type throws ClassCastException.
        if (4 == variableId) {
            this.setPresenter((InboxMessageAdapter)variable);
            return true;
        }
        if (220 == variableId) {
            this.setViewModel((InboxViewModel)variable);
            return true;
        }
        return false;
    }
    
    private InboxListBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view, final Object[] array) {
        // 2 local fields hold the two LiveData observers. Slot 6 (llAdsContainer) becomes the list
        // container, slot 5 (llAdsContainer_empty) the empty container, and tagged slot 1 the ads
        // container that receives window insets.
        super(bindingComponent, view, 2, (LSAppBar)array[4], (LinearLayout)array[6], (LinearLayout)array[5], (LinearLayout)array[1], (RecyclerView)array[3]);
        this.adsContainer.setTag((Object)null);
        // Slot 0, the root, is kept only to clear its tag.
        this.headerLayout = (RelativeLayout)array[0];
        this.headerLayout.setTag((Object)null);
        this.errorOverlay = (LSErrorReloadOverlay)array[2];
        this.errorOverlay.setTag((Object)null);
        this.recyclerView.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
}
