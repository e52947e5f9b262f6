package homepage;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for v3_item_homepage_banner_message (the home tab's message strip): the message text
 * with its icon at the start, on the background colour, in a tappable content row, and a close button. Variables message, iconRes (drawable) and
 * bgColor (colour resource); 0 leaves the icon or background out.
 */
public class HomepageBannerMessageItemBinding extends ViewDataBinding {
    public final TextView messageV;
    public final View contentLayout;
    public final View closeButton;
    private CharSequence mMessage;
    private int mIconRes;
    private int mBgColor;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HomepageBannerMessageItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private HomepageBannerMessageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.messageV = (TextView) bindings[1];
        this.contentLayout = (View) bindings[2];
        this.closeButton = (View) bindings[3];
        ((View) bindings[0]).setTag(null);
        this.messageV.setTag(null);
        this.contentLayout.setTag(null);
        this.closeButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public CharSequence getMessage() {
        return mMessage;
    }

    public void setMessage(CharSequence message) {
        mMessage = message;
        changed();
    }

    public int getIconRes() {
        return mIconRes;
    }

    public void setIconRes(int iconRes) {
        mIconRes = iconRes;
        changed();
    }

    public int getBgColor() {
        return mBgColor;
    }

    public void setBgColor(int bgColor) {
        mBgColor = bgColor;
        changed();
    }

    private void changed() {
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags == 0) {
            return;
        }
        messageV.setText(mMessage);
        messageV.setCompoundDrawablesRelativeWithIntrinsicBounds(mIconRes, 0, 0, 0);
        if (mBgColor != 0) {
            getRoot().setBackgroundColor(ContextCompat.getColor(getRoot().getContext(), mBgColor));
        } else {
            getRoot().setBackground(null);
        }
    }
}
