package homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.homecards.UserExperienceData;

/**
 * Binding for v3_cell_homepage_user_experience (a prompt card of the home tab): variable item
 * (icon, title, content and the action button's name); the button has the id actionBtnV for the
 * adapter's click listener.
 */
public class CellHomepageUserExperienceBinding extends ViewDataBinding {
    public final ImageView iconV;
    public final TextView titleV;
    public final TextView contentV;
    public final TextView actionBtnV;
    private UserExperienceData mItem;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CellHomepageUserExperienceBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private CellHomepageUserExperienceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.iconV = (ImageView) bindings[1];
        this.titleV = (TextView) bindings[2];
        this.contentV = (TextView) bindings[3];
        this.actionBtnV = (TextView) bindings[4];
        for (int i = 0; i <= 4; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    public UserExperienceData getItem() {
        return mItem;
    }

    public void setItem(UserExperienceData item) {
        mItem = item;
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
        if (dirtyFlags == 0 || mItem == null) {
            return;
        }
        if (mItem.getIconRes() != 0) {
            iconV.setImageResource(mItem.getIconRes());
        }
        titleV.setText(mItem.getTitle());
        contentV.setText(mItem.getContent());
        actionBtnV.setText(mItem.getBtnName());
    }
}
