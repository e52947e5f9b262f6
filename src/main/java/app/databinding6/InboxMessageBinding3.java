/*
 * Binds an inbox message screen to an InboxMessageViewModel by watching two of its LiveData
 * fields: the merged load state and the message response. Changes arrive through setViewModel,
 * invalidateAll or onFieldChange, and each sets bits in mDirtyFlags under the object lock.
 * executeBindings then takes and clears those bits in one step and updates only the views whose
 * inputs changed. Bit 1 marks the state LiveData, 2 the message, 4 a new view model and 8 a full
 * refresh. Higher bits are choices made within one pass, such as whether a message exists or the
 * language is English.
 */
package app.databinding6;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import binding.TextBindingAdapter;
import app.format.DateFormatter;
import app.common.time.ViewBindings;
import app.profile.viewmodel.InboxMessageViewModel;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMGetInboxMessageResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay;
import com.fenbetec.mtrmobile.tools.AppUtils;

import java.util.Date;

public class InboxMessageBinding3 extends InboxMessageDetailBinding {

    /**
     * This layout has no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 9 to 13 of the bindings array. Slots 0 to 8 are located through their
     * layout tags, which the private constructor clears afterwards.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout insetsLayout;
    @NonNull
    private final TextView contentText;
    @NonNull
    private final LSErrorReloadOverlay reloadOverlay;
    /**
     * Starts at -1 with every bit set, but invalidateAll in the constructor overwrites it with 8
     * before any pass. Bit 8 lies inside the 0xf, 0xd and 0xe masks, so the first pass still binds
     * everything.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 9);
        sViewsWithIds.put(R.id.scroll_view, 10);
        sViewsWithIds.put(com.airbnb.lottie.R.id.content, 11);
        sViewsWithIds.put(R.id.cellAdsContainer, 12);
        sViewsWithIds.put(R.id.llAdsContainer, 13);
    }

    /**
     * A slot count of 14 covers indices 0 to 13, the highest index the private constructor reads.
     */
    public InboxMessageBinding3(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root) {
        this(
            _bindingComponent, _root, mapBindings(_bindingComponent, _root, 14, sIncludes,
                sViewsWithIds));
    }

    private InboxMessageBinding3(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // Local field count 2 matches the two LiveData registrations, ids 0 and 1, made in
        // executeBindings. Each cast turns an array slot into the view the parent constructor
        // expects at that position.
        super(_bindingComponent, _root, 2,
            (Button) _bindings[8],
            (LSAppBar) _bindings[9],
            (LinearLayout) _bindings[12],
            (LinearLayout) _bindings[11],
            (ImageView) _bindings[4],
            (LinearLayout) _bindings[13],
            (LinearLayout) _bindings[7],
            (ScrollView) _bindings[10],
            (TextView) _bindings[3],
            (TextView) _bindings[2],
            (TextView) _bindings[5]
        );
        // Each view's lookup tag is reset to null once its reference is held.
        this.actionButton.setTag(null);
        this.messageImage.setTag(null);
        this.actionButtonContainer.setTag(null);
        // These three views are known only to this class, so they are stored here rather than
        // passed to the parent.
        this.insetsLayout = (LinearLayout) _bindings[0];
        this.insetsLayout.setTag(null);
        this.reloadOverlay = (LSErrorReloadOverlay) _bindings[1];
        this.reloadOverlay.setTag(null);
        this.contentText = (TextView) _bindings[6];
        this.contentText.setTag(null);
        this.dateText.setTag(null);
        this.titleText.setTag(null);
        this.contentTitleText.setTag(null);
        setRootTag(_root);
        // Runs last so every view field is set before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags, dropping any pending bits. Bit 8 alone suffices
            // because every mask tested in executeBindings contains it, except 0x80 and 0xc00,
            // which are set during the pass itself.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters write under. It returns true while any change
        // waits for executeBindings.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 220 is the only variable id this binding accepts; any other id returns false so the
        // caller knows nothing was set.
        if (220 == variableId) {
            setViewModel((InboxMessageViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the merged state and 1 the message, matching the ids passed to
        // updateLiveDataRegistration; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelState((MergedResource) object, fieldId);
            case 1:
                return onChangeLiveData((LiveData<LSCRMGetInboxMessageResponse>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelState(MergedResource object, int fieldId) {
        // Only field id 0 sets bit 1 and returns true; any other id leaves the flags unchanged and
        // returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLiveData(LiveData<LSCRMGetInboxMessageResponse> object, int fieldId) {
        // Follows the same rule as onChangeViewModelState, but sets bit 2 for the message
        // LiveData.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable InboxMessageViewModel viewModel) {
        // The model is stored before bit 4 is set and before listeners for variable 220 are
        // notified and a rebind is requested. That way the next pass re-registers both LiveData
        // fields against the new model.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int imageVisibility = 0;
        String imageUrl = null;
        String dateTxt = null;
        String defaultDateTxt = null;
        String englishDateTxt = null;
        String buttonLabel = null;
        String title = null;
        String contentTitle = null;
        String content = null;
        LSCRMGetInboxMessageResponse message = null;
        LiveData<LSCRMGetInboxMessageResponse> messageData = null;
        boolean hasMessage = false;
        MergedResource.MergedState vmStateValue = null;
        int buttonVisibility = 0;

        synchronized (this) {
            // Copies and zeroes the flags under the lock, so a change arriving mid-pass sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InboxMessageViewModel viewModel = this.mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd combines bits 1, 4 and 8: the state LiveData changed, the model was replaced, or
            // a full refresh was requested.
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData vmState = ((viewModel != null) ? viewModel.mergedSources : null);
                // Registering on each such pass moves the observer to the current model's
                // LiveData, or drops it when the model is null.
                updateLiveDataRegistration(0, vmState);
                if (vmState != null) {
                    vmStateValue = (MergedResource.MergedState) vmState.getValue();
                }
            }
            // 0xe combines bits 2, 4 and 8 for the message side. With a null model or null value,
            // every text local stays null.
            if ((dirtyFlags & 0xeL) != 0) {
                messageData = ((viewModel != null) ? viewModel.inboxMessage : null);
                updateLiveDataRegistration(1, messageData);
                if (messageData != null) {
                    message = messageData.getValue();
                }

                if (message != null) {
                    contentTitle = message.contentTitle;
                    buttonLabel = message.buttonLabel;
                    title = message.inboxMessageTitle;
                    imageUrl = message.inboxMessageImg;
                    content = message.content;
                }
                // The bits set here steer later steps of this same pass: 0x80, set when a message
                // exists, enables the date branch below, and 0x40 is set otherwise.
                hasMessage = message != null;
                if ((dirtyFlags & 0xeL) != 0) {
                    if (hasMessage) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                // A null or empty label counts as no label. For example, a label of "" gives
                // buttonVisibility GONE, hiding the action container.
                boolean buttonLabelEmpty = TextUtils.isEmpty(buttonLabel);
                // Only null counts as no image; an empty URL string still leaves messageImage
                // VISIBLE.
                boolean hasImage = imageUrl != null;
                if ((dirtyFlags & 0xeL) != 0) {
                    if (hasImage) {
                        dirtyFlags |= 32L;
                    } else {
                        dirtyFlags |= 16L;
                    }
                }
                boolean hasButtonLabel = !buttonLabelEmpty;
                imageVisibility = (hasImage) ? View.VISIBLE : View.GONE;
                if ((dirtyFlags & 0xeL) != 0) {
                    if (hasButtonLabel) {
                        dirtyFlags |= 512L;
                    } else {
                        dirtyFlags |= 256L;
                    }
                }
                buttonVisibility = (hasButtonLabel) ? View.VISIBLE : View.GONE;
            }
        }
        // The language decides which formatter runs: English sets 0x800 and anything else sets
        // 0x400, so only one date string is built.
        if ((dirtyFlags & 0x80L) != 0) {
            if (AppUtils.isEnglish()) {
                dirtyFlags |= 0x800L;
            } else {
                dirtyFlags |= 0x400L;
            }
        }
        // 0xc00 covers both language bits. This block re-reads the message from the model's
        // LiveData and repeats registration id 1 on it.
        if ((dirtyFlags & 0xc00L) != 0) {
            if (viewModel != null) {
                messageData = viewModel.inboxMessage;
            }
            updateLiveDataRegistration(1, messageData);
            if (messageData != null) {
                message = messageData.getValue();
            }
            Date inboxMessageDate = (message != null) ? message.inboxMessageDate : null;
            if ((dirtyFlags & 0x400L) != 0) {
                defaultDateTxt = DateFormatter.dateSlashFormat.format(inboxMessageDate);
            }
            if ((dirtyFlags & 0x800L) != 0) {
                englishDateTxt = DateFormatter.localDateFormat.format(inboxMessageDate);
            }
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Picks the string built for the current language; the other one stays null.
            dateTxt = AppUtils.isEnglish() ? englishDateTxt : defaultDateTxt;
        }
        // Without a message the date shows a single dash, so a null response yields "-" instead of
        // empty text.
        if ((dirtyFlags & 0xeL) != 0) {
            dateTxt = (hasMessage) ? dateTxt : "-";
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // All message views update together whenever any 0xe bit is set, whether or not each
            // individual value changed.
            TextBindingAdapter.setText(this.actionButton, buttonLabel);
            this.messageImage.setVisibility(imageVisibility);
            // The load call runs even when imageUrl is null; in that case the line above has
            // already set the view to GONE.
            ViewBindings.loadImageFit(this.messageImage, imageUrl, true);
            this.actionButtonContainer.setVisibility(buttonVisibility);
            TextBindingAdapter.setText(this.contentText, content);
            TextBindingAdapter.setText(this.dateText, dateTxt);
            TextBindingAdapter.setText(this.titleText, title);
            TextBindingAdapter.setText(this.contentTitleText, contentTitle);
        }
        if ((dirtyFlags & 8) != 0) {
            // Only invalidateAll sets bit 8, so insets are bound on the first pass and on full
            // refreshes, never on data changes alone.
            WindowInsetsFrameLayout.bindInsets(this.insetsLayout, appBar, null);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The overlay follows the merged state; with no model or no value, it receives a null
            // state.
            LSErrorReloadOverlay.bindState(this.reloadOverlay, vmStateValue, null);
        }
    }
}
