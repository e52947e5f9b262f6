package app.binding8;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import app.viewmodel4.AppSettingsViewModel;

/**
 * Binds the settings page (activity_lssetting): its views are found by id; the footer rows are bound
 * by FooterBindingImpl on the footer view; the action rows and the avatar frame are found by id in
 * the base class; the page has no shadow card binding (vS). The view model's isPasscodeEnabled
 * (notification set-up needed) and isSetupRequired (data not all updated) show the pending dots of
 * those two rows where the layout has them.
 */
public class LifestyleAppBarBindingImpl extends LifestyleAppBarBinding {

    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.appBar, 1);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.bodyFrame, 2);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.scrollView, 3);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.bodyLayout, 4);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.titleText, 5);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.contentFrame, 6);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.footer, 7);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.subtitleText, 8);
    }

    private final View notificationPendingIcon;
    private final View dataUpdatePendingIcon;
    private long mDirtyFlags = -1L;

    public LifestyleAppBarBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private LifestyleAppBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[2]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[1]
            , (android.widget.FrameLayout) bindings[6]
            , new FooterBindingImpl(bindingComponent, (View) bindings[7])
            , null
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ScrollView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]);
        setContainedBinding(this.footer);
        this.notificationPendingIcon = root.findViewById(com.fenbetec.mtrmobile.R.id.iv_notification_pending_icon);
        this.dataUpdatePendingIcon = root.findViewById(com.fenbetec.mtrmobile.R.id.iv_data_update_pending_icon);
        this.rootLayout8.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        footer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return footer.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 205 is the view model's id.
        if (205 == variableId) {
            setViewModel((AppSettingsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AppSettingsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        footer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0: isPasscodeEnabled, field 1: isSetupRequired.
        if (localFieldId == 0 || localFieldId == 1) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AppSettingsViewModel viewModel = mViewModel;
        LiveData<?> passcodeEnabled = viewModel != null ? viewModel.isPasscodeEnabled : null;
        LiveData<?> setupRequired = viewModel != null ? viewModel.isSetupRequired : null;
        if ((dirtyFlags & 0xdL) != 0) {
            updateLiveDataRegistration(0, passcodeEnabled);
            if (notificationPendingIcon != null) {
                notificationPendingIcon.setVisibility(isTrue(passcodeEnabled) ? View.VISIBLE : View.GONE);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            updateLiveDataRegistration(1, setupRequired);
            if (dataUpdatePendingIcon != null) {
                dataUpdatePendingIcon.setVisibility(isTrue(setupRequired) ? View.VISIBLE : View.GONE);
            }
        }
        executeBindingsOn(footer);
    }

    private static boolean isTrue(@Nullable LiveData<?> data) {
        return data != null && Boolean.TRUE.equals(data.getValue());
    }
}
