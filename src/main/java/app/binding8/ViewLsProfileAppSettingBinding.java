package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;


/**
 * Binds the layout view_ls_profile_app_setting: its rows are found by
 * id; the layout has no expressions of its own, so a pass only clears the dirty flag.
 */
public class ViewLsProfileAppSettingBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.setting_title, 1);
        sViewsWithIds.put(R.id.personal_setting_button, 2);
        sViewsWithIds.put(R.id.language_button, 3);
        sViewsWithIds.put(R.id.mall_preference_button, 4);
        sViewsWithIds.put(R.id.video_auto_play_button, 5);
    }

    @NonNull
    public final TextView settingTitle;

    @NonNull
    public final LinearLayout personalSettingButton;

    @NonNull
    public final LinearLayout languageButton;

    @NonNull
    public final LinearLayout mallPreferenceButton;

    @NonNull
    public final LinearLayout videoAutoPlayButton;

    private long mDirtyFlags = -1L;

    public ViewLsProfileAppSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ViewLsProfileAppSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.settingTitle = (TextView) bindings[1];
        this.personalSettingButton = (LinearLayout) bindings[2];
        this.languageButton = (LinearLayout) bindings[3];
        this.mallPreferenceButton = (LinearLayout) bindings[4];
        this.videoAutoPlayButton = (LinearLayout) bindings[5];
        setRootTag(root);
        invalidateAll();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
