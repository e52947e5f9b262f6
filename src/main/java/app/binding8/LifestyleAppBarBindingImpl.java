package app.binding8;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.viewmodel4.AppSettingsViewModel;

/**
 * Binds the settings page (activity_lssetting): the views come from their binding_N tags, the
 * footer rows from the included view_ls_setting_footer; the action rows (view_ls_setting_actions)
 * and the avatar frame are found by id in the base class. The view model's isPasscodeEnabled (notification set-up needed) and
 * isSetupRequired (data not all updated) show the pending dots of those two rows.
 */
public class LifestyleAppBarBindingImpl extends LifestyleAppBarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(4, new String[] {"view_ls_setting_footer"}, new int[] {8},
                new int[] {com.fenbetec.mtrmobile.R.layout.view_ls_setting_footer});
    }

    private final View notificationPendingIcon;
    private final View dataUpdatePendingIcon;
    private long mDirtyFlags = -1L;

    public LifestyleAppBarBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, null));
    }

    private LifestyleAppBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The page has no shadow card (vS).
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[0]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[2]
            , (android.widget.FrameLayout) bindings[5]
            , (FooterBinding) bindings[8]
            , null
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ScrollView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]);
        setContainedBinding(this.footer);
        this.notificationPendingIcon = footer.getRoot().findViewById(com.fenbetec.mtrmobile.R.id.iv_notification_pending_icon);
        this.dataUpdatePendingIcon = footer.getRoot().findViewById(com.fenbetec.mtrmobile.R.id.iv_data_update_pending_icon);
        for (int i = 0; i <= 7; i++) {
            ((View) bindings[i]).setTag(null);
        }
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
