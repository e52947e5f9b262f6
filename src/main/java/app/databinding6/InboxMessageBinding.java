/*
 * Binds an inbox message screen to its view model, taking data from two LiveData sources: a merged
 * loading state and the message response. setDetail or a change in either source sets a dirty bit
 * and requests a rebind. executeBindings later takes and clears the bits under the lock, then
 * copies message fields into the views. It hides sections whose text is empty, shows the hero
 * image only when a URL exists, and formats the date by language. Bits 1, 2, 4 and 8 mean merged
 * state, message, view model and full rebind; higher bits are set during a pass to record which
 * branch was chosen.
 */
package app.databinding6;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMGetInboxMessageResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay;
import com.fenbetec.mtrmobile.tools.AppUtils;
import app.format.DateFormatter;
import app.common.time.ViewBindings;
import app.profile.viewmodel.InboxMessageViewModel;
import binding.TextBindingAdapter;

import java.util.Date;

public class InboxMessageBinding extends AppBarScrollBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final TextView contentText;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LSErrorReloadOverlay errorOverlay;

    /**
     * Starts as all ones, but the constructor's invalidateAll replaces it with 8. Every mask in
     * executeBindings (0xd, 0xe, 8) includes bit 8, so the first pass binds everything.
     */
    private long mDirtyFlags = -1L;

    public InboxMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 14-slot view array; the views whose ids are listed in sViewsWithIds
        // land at indices 9 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a change that arrives during the pass sets fresh
        // bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        InboxMessageViewModel detail = this.mDetail;
        MergedResource.MergedState mergedState = null;
        LiveData<LSCRMGetInboxMessageResponse> inboxMessage = null;
        LSCRMGetInboxMessageResponse inboxMessageObject = null;
        String contentTitle = null;
        String inboxMessageTitle = null;
        String inboxMessageImg = null;
        String content = null;
        String buttonLabel = null;
        boolean hasInboxMessage = false;
        int contentTitleVisibility = 0;
        int buttonVisibility = 0;
        int imageVisibility = 0;
        int contentVisibility = 0;

        // 0xf covers all four change bits: 1 state, 2 message, 4 view model, 8 full.
        if ((dirtyFlags & 0xfL) != 0L) {
            // 0xd is state, view model or full rebind. A message-only change (bit 2) skips
            // re-reading the merged state.
            if ((dirtyFlags & 0xdL) != 0L) {
                LiveData mergedStateData;
                if (detail != null) {
                    mergedStateData = detail.mergedSources;
                } else {
                    mergedStateData = null;
                }
                // Registers the LiveData in slot 0, replacing any earlier one, so its later
                // changes reach onFieldChange with localFieldId 0. Passing null drops the
                // observation when there is no view model.
                updateLiveDataRegistration(0, mergedStateData);
                if (mergedStateData != null) {
                    mergedState = (MergedResource.MergedState) mergedStateData.getValue();
                }
            }

            // 0xe is message, view model or full rebind.
            if ((dirtyFlags & 0xeL) != 0L) {
                if (detail != null) {
                    inboxMessage = detail.inboxMessage;
                }
                updateLiveDataRegistration(1, inboxMessage);
                if (inboxMessage != null) {
                    inboxMessageObject = inboxMessage.getValue();
                }

                if (inboxMessageObject != null) {
                    contentTitle = inboxMessageObject.contentTitle;
                    buttonLabel = inboxMessageObject.buttonLabel;
                    inboxMessageTitle = inboxMessageObject.inboxMessageTitle;
                    inboxMessageImg = inboxMessageObject.inboxMessageImg;
                    content = inboxMessageObject.content;
                }

                // 0x800 marks a message as present and 0x400 as absent. Only 0x800 is read later,
                // to decide whether a date is formatted.
                hasInboxMessage = inboxMessageObject != null;
                if (hasInboxMessage) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }

                // TextUtils.isEmpty treats null and "" alike, so with no message every text
                // section below is hidden.
                boolean contentTitleEmpty = TextUtils.isEmpty(contentTitle);
                boolean buttonLabelEmpty = TextUtils.isEmpty(buttonLabel);
                // Only null counts as no image here; an empty URL string still leaves the image
                // view visible.
                boolean hasImage = inboxMessageImg != null;
                boolean contentEmpty = TextUtils.isEmpty(content);

                if ((dirtyFlags & 0xeL) != 0L) {
                    dirtyFlags |= contentTitleEmpty ? 512L : 256L;
                }
                if ((dirtyFlags & 0xeL) != 0L) {
                    dirtyFlags |= hasImage ? 32L : 16L;
                }
                if ((dirtyFlags & 0xeL) != 0L) {
                    dirtyFlags |= contentEmpty ? 128L : 64L;
                }

                contentTitleVisibility = contentTitleEmpty ? View.GONE : View.VISIBLE;
                boolean hasButtonLabel = !buttonLabelEmpty;
                imageVisibility = hasImage ? View.VISIBLE : View.GONE;
                contentVisibility = contentEmpty ? View.GONE : View.VISIBLE;

                if ((dirtyFlags & 0xeL) != 0L) {
                    dirtyFlags |= hasButtonLabel ? 8192L : 4096L;
                }
                buttonVisibility = hasButtonLabel ? View.VISIBLE : View.GONE;
            }
        }

        // The language is checked only when a message exists. English sets 0x8000 and uses the
        // medium date format; any other language sets 0x4000 and uses the long format.
        if ((dirtyFlags & 0x800L) != 0L) {
            if (AppUtils.isEnglish()) {
                dirtyFlags |= 0x8000L;
            } else {
                dirtyFlags |= 0x4000L;
            }
        }

        String localDate;
        String englishDate;
        // Because 0x800 is only set inside the 0xe block, this re-read and re-registration of slot
        // 1 yield the same message object already read above.
        if ((dirtyFlags & 0xc000L) != 0L) {
            if (detail != null) {
                inboxMessage = detail.inboxMessage;
            }
            updateLiveDataRegistration(1, inboxMessage);
            if (inboxMessage != null) {
                inboxMessageObject = inboxMessage.getValue();
            }

            Date inboxMessageDate;
            if (inboxMessageObject != null) {
                inboxMessageDate = inboxMessageObject.inboxMessageDate;
            } else {
                inboxMessageDate = null;
            }

            // Only the one format selected by the language bit runs; the other string stays null.
            localDate = (dirtyFlags & 0x4000L) != 0L ? DateFormatter.localLongDateFormat.format(inboxMessageDate) : null;
            englishDate = (dirtyFlags & 0x8000L) != 0L ? DateFormatter.localMediumDateFormat.format(inboxMessageDate) : null;
        } else {
            englishDate = null;
            localDate = null;
        }

        // Starts from the English string, switches to the local one for other languages, and is
        // null when no message exists.
        String localDetailInboxMessageDateLocalize = englishDate;
        if ((dirtyFlags & 0x800L) != 0L) {
            if (!AppUtils.isEnglish()) {
                localDetailInboxMessageDateLocalize = localDate;
            }
        } else {
            localDetailInboxMessageDateLocalize = null;
        }

        // With no message the date label shows "-". For example, when detail is null,
        // hasInboxMessage stays false and the label reads "-".
        if ((dirtyFlags & 0xeL) != 0L) {
            if (!hasInboxMessage) {
                localDetailInboxMessageDateLocalize = "-";
            }
        } else {
            localDetailInboxMessageDateLocalize = null;
        }

        if ((dirtyFlags & 0xeL) != 0L) {
            // The button label goes to title and its visibility to sectionB. The message date goes
            // to labelA, the message title to valueA, and the content title to footerText.
            TextBindingAdapter.setText(this.title, buttonLabel);
            this.heroImage.setVisibility(imageVisibility);
            // The URL is passed even when null; what happens then is left to the helper.
            ViewBindings.loadImageWhenLaidOut(this.heroImage, inboxMessageImg);
            this.sectionB.setVisibility(buttonVisibility);
            TextBindingAdapter.setText(this.contentText, content);
            this.contentText.setVisibility(contentVisibility);
            TextBindingAdapter.setText(this.labelA, localDetailInboxMessageDateLocalize);
            TextBindingAdapter.setText(this.valueA, inboxMessageTitle);
            TextBindingAdapter.setText(this.footerText, contentTitle);
            this.footerText.setVisibility(contentTitleVisibility);
        }

        // Insets are applied only on a full rebind (bit 8), since they do not depend on any bound
        // data.
        if ((dirtyFlags & 8L) != 0L) {
            WindowInsetsFrameLayout.applyInsets(this.rootLayout, this.appBar, null);
        }

        if ((dirtyFlags & 0xdL) != 0L) {
            // Receives a null state when there is no view model or the merged LiveData holds no
            // value yet.
            LSErrorReloadOverlay.bindState(this.errorOverlay, mergedState, null);
        }

    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Replaces all bits with the full-rebind bit rather than adding it, which is enough because
     * bit 8 passes every mask in executeBindings.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    /**
     * The slot numbers match the updateLiveDataRegistration calls: 0 for merged state, 1 for the
     * inbox message.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelState((MergedResource) object, fieldId);
            case 1:
                return this.onInboxMessageChanged((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * fieldId 0 is a change of the LiveData value itself. Any other id returns false, which
     * requests no rebind.
     */
    private boolean onInboxMessageChanged(LiveData liveData, int localField) {
        if (localField != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        }
    }

    private boolean onChangeViewModelState(MergedResource mergedResource, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Sets bit 4, so both LiveData fields are re-read and re-registered from the new model on the
     * next pass. Property id 220 is the same one setVariable accepts.
     */
    @Override
    public void setDetail(@Nullable InboxMessageViewModel detail) {
        this.mDetail = detail;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(220);
        super.requestRebind();
    }


    /**
     * The view array is cast into the parent's constructor parameters by index, so the order must
     * match the layout's mapping. Tags are cleared so the binding's layout tags do not stay on the
     * views. invalidateAll runs last, after every field is assigned.
     */
    private InboxMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (TextView) bindings[8], (LSAppBar) bindings[9], (LinearLayout) bindings[12], (LinearLayout) bindings[11], (ImageView) bindings[4], (LinearLayout) bindings[13], (LinearLayout) bindings[7], (ScrollView) bindings[10], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[5]);
        this.title.setTag(null);
        this.heroImage.setTag(null);
        this.sectionB.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.errorOverlay = (LSErrorReloadOverlay) bindings[1];
        this.errorOverlay.setTag(null);
        this.contentText = (TextView) bindings[6];
        this.contentText.setTag(null);
        this.labelA.setTag(null);
        this.valueA.setTag(null);
        this.footerText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Only variable id 220 is accepted. Any other id returns false so the caller knows this layout
     * has no such variable.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        if (220 == variableId) {
            this.setDetail((InboxMessageViewModel) variable);
        } else {
            handled = false;
        }

        return handled;
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 9);
        sViewsWithIds.put(R.id.scroll_view, 10);
        sViewsWithIds.put(com.airbnb.lottie.R.id.content, 11);
        sViewsWithIds.put(R.id.cellAdsContainer, 12);
        sViewsWithIds.put(R.id.llAdsContainer, 13);
    }
}
