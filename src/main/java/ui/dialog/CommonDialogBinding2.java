package ui.dialog;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

/**
 * Implementation of CommonDialogBinding: slots 1-9 are the tagged views, slot 10 the image, slot 11 the content.
 */
public class CommonDialogBinding2 extends CommonDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imageV, 10);
        sViewsWithIds.put(R.id.cl_content, 11);
    }

    public CommonDialogBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private CommonDialogBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ScrollView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (ConstraintLayout) bindings[11]
            );
        ((View) bindings[0]).setTag(null);
        for (int i = 1; i <= 9; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // The tree's BR holds no variable ids for this layout; the typed setters are used.
        return false;
    }

    @Override
    public void setTitle(CharSequence title) { this.mTitle = title; changed(); }
    @Override
    public void setSubtitle(CharSequence subtitle) { this.mSubtitle = subtitle; changed(); }
    @Override
    public void setMessage(CharSequence message) { this.mMessage = message; changed(); }
    @Override
    public void setNote(CharSequence note) { this.mNote = note; changed(); }
    @Override
    public void setMaxHeight(int maxHeight) { this.mMaxHeight = maxHeight; changed(); }
    // The message dialog's names: its confirm text is the title, its cancel text the subtitle, its subtitle the
    // note, and header, title and footer the confirm, cancel and neutral buttons.
    @Override
    public void setConfirmText(CharSequence confirmText) { setTitle(confirmText); }
    @Override
    public void setCancelText(CharSequence cancelText) { setSubtitle(cancelText); }
    @Override
    public void setMessageText(CharSequence messageText) { this.mMessageText = messageText; setMessage(messageText); }
    @Override
    public void setSubtitleText(CharSequence subtitleText) { this.mSubtitleText = subtitleText; setNote(subtitleText); }
    @Override
    public void setHeaderText(String headerText) { this.mHeaderText = headerText; setConfirmText(headerText); }
    @Override
    public void setTitleText(String titleText) { this.mTitleText = titleText; setCancelText(titleText); }
    @Override
    public void setFooterText(String footerText) { this.mFooterText = footerText; setNeutralText(footerText); }
    @Override
    public void setConfirmText(String confirmText) { this.mConfirmText = confirmText; changed(); }
    @Override
    public void setCancelText(String cancelText) { this.mCancelText = cancelText; changed(); }
    @Override
    public void setNeutralText(String neutralText) { this.mNeutralText = neutralText; changed(); }
    @Override
    public void setConfirm2Text(String confirm2Text) { this.mConfirm2Text = confirm2Text; changed(); }

    private void changed() {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags == 0) {
            return;
        }
        bindText(this.dialogTitle, mTitle);
        bindText(this.dialogSubtitle, mSubtitle);
        bindText(this.messageText, mMessage);
        bindText(this.noteText, mNote);
        bindText(this.confirmButton, mConfirmText);
        bindText(this.confirm2Button, mConfirm2Text);
        bindText(this.cancelButton, mCancelText);
        bindText(this.neutralButton, mNeutralText);
        ViewGroup.LayoutParams lp = this.messageScroll.getLayoutParams();
        if (mMaxHeight != 0 && lp instanceof ConstraintLayout.LayoutParams) {
            ((ConstraintLayout.LayoutParams) lp).matchConstraintMaxHeight = mMaxHeight;
            this.messageScroll.setLayoutParams(lp);
        }
    }

    private static void bindText(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
