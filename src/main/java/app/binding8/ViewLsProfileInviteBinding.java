package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;


/**
 * Binds the layout view_ls_profile_invite: its rows are found by
 * id; the layout has no expressions of its own, so a pass only clears the dirty flag.
 */
public class ViewLsProfileInviteBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.invite_friend_button, 1);
        sViewsWithIds.put(R.id.promotion_code_button, 2);
        sViewsWithIds.put(R.id.whatsapp_sticker_button, 3);
        sViewsWithIds.put(R.id.contact_us_button, 4);
        sViewsWithIds.put(R.id.setting_button, 5);
    }

    @NonNull
    public final LinearLayout inviteFriendButton;

    @NonNull
    public final LinearLayout promotionCodeButton;

    @NonNull
    public final LinearLayout whatsappStickerButton;

    @NonNull
    public final LinearLayout contactUsButton;

    @NonNull
    public final LinearLayout settingButton;

    private long mDirtyFlags = -1L;

    public ViewLsProfileInviteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ViewLsProfileInviteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.inviteFriendButton = (LinearLayout) bindings[1];
        this.promotionCodeButton = (LinearLayout) bindings[2];
        this.whatsappStickerButton = (LinearLayout) bindings[3];
        this.contactUsButton = (LinearLayout) bindings[4];
        this.settingButton = (LinearLayout) bindings[5];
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
