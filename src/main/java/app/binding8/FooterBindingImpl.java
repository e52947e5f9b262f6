package app.binding8;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds the settings page's footer rows: personal settings show only while logged in,
 * the ticket type row only while heavy rail stations are enabled.
 */
public class FooterBindingImpl extends FooterBinding {

    private long mDirtyFlags = -1L;

    public FooterBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLoggedIn(boolean loggedIn) {
        this.mLoggedIn = loggedIn;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setHrStationEnabled(boolean hrStationEnabled) {
        this.mHrStationEnabled = hrStationEnabled;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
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
        if ((dirtyFlags & 0x5L) != 0 && personalSettingsButton != null) {
            personalSettingsButton.setVisibility(mLoggedIn ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x6L) != 0 && ticketTypeButton != null) {
            ticketTypeButton.setVisibility(mHrStationEnabled ? View.VISIBLE : View.GONE);
        }
    }
}
