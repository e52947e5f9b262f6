package ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.common.dialog.MessageDialogBinding;

/**
 * Binding for v3_dialog_common (CommonDialog): image, title, subtitle, scrolling message and note,
 * and up to four buttons. A null text hides its view. The same binding is the layout's MessageDialogBinding
 * (v3.common.dialog.CommonDialog), whose names stand for these views as its CommonDialog fills them.
 */
public abstract class CommonDialogBinding extends MessageDialogBinding {
    public final TextView dialogTitle;
    public final TextView dialogSubtitle;
    public final ScrollView messageScroll;
    public final TextView messageText;
    public final TextView noteText;
    public final Button confirmButton;
    public final Button confirm2Button;
    public final Button cancelButton;
    public final Button neutralButton;
    public final ImageView imageV;
    protected CharSequence mTitle;
    protected CharSequence mSubtitle;
    protected CharSequence mMessage;
    protected CharSequence mNote;
    protected String mConfirmText;
    protected String mCancelText;
    protected String mNeutralText;
    protected String mConfirm2Text;

    protected CommonDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView dialogTitle, TextView dialogSubtitle, ScrollView messageScroll, TextView messageText,
            TextView noteText, Button confirmButton, Button confirm2Button, Button cancelButton,
            Button neutralButton, ImageView imageV, ConstraintLayout content) {
        super(_bindingComponent, _root, _localFieldCount, cancelButton, content, confirmButton, messageText,
                messageScroll, imageV, neutralButton, noteText, (FrameLayout) _root, dialogSubtitle, dialogTitle);
        this.dialogTitle = dialogTitle;
        this.dialogSubtitle = dialogSubtitle;
        this.messageScroll = messageScroll;
        this.messageText = messageText;
        this.noteText = noteText;
        this.confirmButton = confirmButton;
        this.confirm2Button = confirm2Button;
        this.cancelButton = cancelButton;
        this.neutralButton = neutralButton;
        this.imageV = imageV;
    }

    public abstract void setTitle(CharSequence title);
    public abstract void setSubtitle(CharSequence subtitle);
    public abstract void setMessage(CharSequence message);
    public abstract void setNote(CharSequence note);
    public abstract void setConfirmText(String confirmText);
    public abstract void setCancelText(String cancelText);
    public abstract void setNeutralText(String neutralText);
    public abstract void setConfirm2Text(String confirm2Text);

    public CharSequence getTitle() { return mTitle; }
    public CharSequence getSubtitle() { return mSubtitle; }
    public CharSequence getMessage() { return mMessage; }
    public CharSequence getNote() { return mNote; }
    public String getConfirmText() { return mConfirmText; }
    public String getCancelText() { return mCancelText; }
    public String getNeutralText() { return mNeutralText; }
    public String getConfirm2Text() { return mConfirm2Text; }

    public static CommonDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, null);
    }

    public static CommonDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object bindingComponent) {
        return (CommonDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v3_dialog_common, root, attachToRoot, bindingComponent);
    }

    public static CommonDialogBinding bind(View view) {
        return bind(view, null);
    }

    public static CommonDialogBinding bind(View view, Object component) {
        return (CommonDialogBinding) ViewDataBinding.bind(component, view, R.layout.v3_dialog_common);
    }
}
