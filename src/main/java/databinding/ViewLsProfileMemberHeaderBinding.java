package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

import home.MemberHeaderLiveData;

/**
 * Binds the layout view_ls_profile_member_header: the member card shows the greeting, the member id
 * label and the referral code of the header set through setMemberHeader; the copy button is found
 * by id.
 */
public class ViewLsProfileMemberHeaderBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.copy_button, 4);
    }

    @NonNull
    public final ImageView copyButton;

    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;

    @Nullable
    private MemberHeaderLiveData.MemberHeader mMemberHeader;

    // dirty flags: 0x1 memberHeader, 0x2 full rebind
    private long mDirtyFlags = -1L;

    public ViewLsProfileMemberHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ViewLsProfileMemberHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.copyButton = (ImageView) bindings[4];
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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

    public void setMemberHeader(@Nullable MemberHeaderLiveData.MemberHeader memberHeader) {
        this.mMemberHeader = memberHeader;
        synchronized (this) {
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MemberHeaderLiveData.MemberHeader memberHeader = mMemberHeader;
        if ((dirtyFlags & 0x3L) != 0) {
            // A missing header leaves the card empty.
            mboundView1.setText(memberHeader != null ? memberHeader.greetingMessage : null);
            mboundView2.setText(memberHeader != null ? memberHeader.memberIdLabel : null);
            mboundView3.setText(memberHeader != null ? memberHeader.referralCode : null);
        }
    }
}
