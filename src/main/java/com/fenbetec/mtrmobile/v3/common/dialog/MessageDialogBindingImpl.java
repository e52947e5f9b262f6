/*
 * Binds the message dialog. Each of eight variables has its own dirty bit, 0x1 to 0x80, and bit
 * 0x100 marks a full refresh. A setter stores its value, sets its bit, notifies and schedules a
 * pass. executeBindings snapshots the bits and, for each text, sets the view's text and shows it
 * only when the text is neither null nor empty. The message text also controls the visibility of
 * its ScrollView. The maximum height goes to the message view.
 */
package com.fenbetec.mtrmobile.v3.common.dialog;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MessageDialogBindingImpl extends MessageDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only cl_content and imageV are found by id, in slots 9 and 10. The other nine views are
        // found by tag.
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.cl_content, 9);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.imageV, 10);
    }

    public MessageDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 11 slots cover indices 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MessageDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the FrameLayout root, becomes buttonContainer. Slot 1 is the confirm view and
        // slot 2 the cancel view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ScrollView) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.titleView.setTag(null);
        this.headerView.setTag(null);
        this.messageView.setTag(null);
        this.scrollView.setTag(null);
        this.footerView.setTag(null);
        this.subtitleView.setTag(null);
        this.buttonContainer.setTag(null);
        this.cancelView.setTag(null);
        this.confirmView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x100 is part of every mask in executeBindings, so one invalidateAll rebinds
                // all eight outputs.
                mDirtyFlags = 0x100L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The ids map to the matching setters. Any other id returns false and changes nothing.
        if (29 == variableId) {
            setMessageText((java.lang.CharSequence) variable);
        }
        else if (151 == variableId) {
            setSubtitleText((java.lang.CharSequence) variable);
        }
        else if (26 == variableId) {
            setHeaderText((java.lang.String) variable);
        }
        else if (123 == variableId) {
            setFooterText((java.lang.String) variable);
        }
        else if (17 == variableId) {
            setTitleText((java.lang.String) variable);
        }
        else if (112 == variableId) {
            // Unboxes the Integer, so a null value throws NullPointerException.
            setMaxHeight((java.lang.Integer) variable);
        }
        else if (206 == variableId) {
            setCancelText((java.lang.CharSequence) variable);
        }
        else if (205 == variableId) {
            setConfirmText((java.lang.CharSequence) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMessageText(java.lang.CharSequence MessageText) {
        // Each setter follows the same steps: store the value, set the bit under the lock, notify
        // the property id and schedule a pass. The bits run from 0x1 to 0x80.
        this.mMessageText = MessageText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setSubtitleText(java.lang.CharSequence SubtitleText) {
        this.mSubtitleText = SubtitleText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }
    @Override
    public void setHeaderText(java.lang.String HeaderText) {
        this.mHeaderText = HeaderText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setFooterText(java.lang.String FooterText) {
        this.mFooterText = FooterText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(123);
        super.requestRebind();
    }
    @Override
    public void setTitleText(java.lang.String TitleText) {
        this.mTitleText = TitleText;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setMaxHeight(int MaxHeight) {
        // The new height is kept as is, with no range check.
        this.mMaxHeight = MaxHeight;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(112);
        super.requestRebind();
    }
    @Override
    public void setCancelText(java.lang.CharSequence CancelText) {
        this.mCancelText = CancelText;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(206);
        super.requestRebind();
    }
    @Override
    public void setConfirmText(java.lang.CharSequence ConfirmText) {
        this.mConfirmText = ConfirmText;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and zeroes the flags in one locked step, so a setter that runs during this
        // pass keeps its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each flag stays false unless its mask matches. Each flag is read only under the same
        // mask, so an unset flag never hides a view.
        boolean messageTextNotEmpty = false;
        boolean headerTextNotEmpty = false;
        boolean cancelTextNotEmpty = false;
        boolean footerTextNotEmpty = false;
        boolean titleTextNotEmpty = false;
        boolean subtitleTextNotEmpty = false;
        boolean confirmTextNotEmpty = false;
        java.lang.CharSequence messageText = mMessageText;
        java.lang.CharSequence subtitleText = mSubtitleText;
        java.lang.String headerText = mHeaderText;
        java.lang.String footerText = mFooterText;
        java.lang.String titleText = mTitleText;
        java.lang.CharSequence cancelText = mCancelText;
        int maxHeight = mMaxHeight;
        java.lang.CharSequence confirmText = mConfirmText;

        // Each mask pairs a variable's bit with 0x100. For example, setMessageText alone gives
        // 0x1, and 0x1 & 0x101 is non-zero, so only the message flag is computed.
        if ((dirtyFlags & 0x101L) != 0) {
                // TextUtils.isEmpty is true for null or a zero-length text, so both cases count as
                // empty.
                messageTextNotEmpty = !TextUtils.isEmpty(messageText);
        }
        if ((dirtyFlags & 0x102L) != 0) {
                subtitleTextNotEmpty = !TextUtils.isEmpty(subtitleText);
        }
        if ((dirtyFlags & 0x104L) != 0) {
                headerTextNotEmpty = !TextUtils.isEmpty(headerText);
        }
        if ((dirtyFlags & 0x108L) != 0) {
                footerTextNotEmpty = !TextUtils.isEmpty(footerText);
        }
        if ((dirtyFlags & 0x110L) != 0) {
                titleTextNotEmpty = !TextUtils.isEmpty(titleText);
        }
        if ((dirtyFlags & 0x140L) != 0) {
                cancelTextNotEmpty = !TextUtils.isEmpty(cancelText);
        }
        if ((dirtyFlags & 0x180L) != 0) {
                confirmTextNotEmpty = !TextUtils.isEmpty(confirmText);
        }
        // For example, if titleText is "", the text is set to empty and the view is given
        // visibility false.
        if ((dirtyFlags & 0x110L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleText);
            com.fenbetec.mtrmobile.v3.utils.ViewExtensions.setVisible(this.titleView, titleTextNotEmpty);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerView, headerText);
            com.fenbetec.mtrmobile.v3.utils.ViewExtensions.setVisible(this.headerView, headerTextNotEmpty);
        }
        // The ScrollView follows the message's visibility, so an empty message hides the scroll
        // area as well.
        if ((dirtyFlags & 0x101L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageView, messageText);
            com.fenbetec.mtrmobile.v3.utils.ViewExtensions.setVisible(this.messageView, messageTextNotEmpty);
            com.fenbetec.mtrmobile.v3.utils.ViewExtensions.setVisible(this.scrollView, messageTextNotEmpty);
        }
        // Until setMaxHeight runs, mMaxHeight is 0, and a full pass still applies that value
        // through mask 0x120.
        if ((dirtyFlags & 0x120L) != 0) {
            this.messageView.setMaxHeight(maxHeight);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerView, footerText);
            com.fenbetec.mtrmobile.v3.utils.ViewExtensions.setVisible(this.footerView, footerTextNotEmpty);
        }
        if ((dirtyFlags & 0x102L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitleText);
            com.fenbetec.mtrmobile.v3.utils.ViewExtensions.setVisible(this.subtitleView, subtitleTextNotEmpty);
        }
        // The cancel label shows only when its text is non-empty. This check is separate from the
        // one for the confirm label below.
        if ((dirtyFlags & 0x140L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancelView, cancelText);
            com.fenbetec.mtrmobile.v3.utils.ViewExtensions.setVisible(this.cancelView, cancelTextNotEmpty);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmView, confirmText);
            com.fenbetec.mtrmobile.v3.utils.ViewExtensions.setVisible(this.confirmView, confirmTextNotEmpty);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): messageText
        flag 1 (0x2L): subtitleText
        flag 2 (0x4L): headerText
        flag 3 (0x8L): footerText
        flag 4 (0x10L): titleText
        flag 5 (0x20L): maxHeight
        flag 6 (0x40L): cancelText
        flag 7 (0x80L): confirmText
        flag 8 (0x100L): null
    flag mapping end*/
}
