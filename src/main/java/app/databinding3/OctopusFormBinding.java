package app.databinding3;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

/**
 * Binds the layout view_ls_octopus_form: the Octopus card form: card number, verification code, info, tutorial, error and submit buttons.
 */
public class OctopusFormBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.info_title, 1);
        sViewsWithIds.put(R.id.tutorial_button, 2);
        sViewsWithIds.put(R.id.octopus_number_input, 3);
        sViewsWithIds.put(R.id.input_underline, 4);
        sViewsWithIds.put(R.id.error_msg_button, 5);
        sViewsWithIds.put(R.id.verification_code_group, 6);
        sViewsWithIds.put(R.id.verification_code_input, 7);
        sViewsWithIds.put(R.id.submit_button, 8);
    }

    @NonNull
    public final android.widget.TextView infoTitle;
    @NonNull
    public final android.widget.TextView tutorialButton;
    @NonNull
    public final android.widget.EditText octopusNumberInput;
    @NonNull
    public final android.view.View inputUnderline;
    @NonNull
    public final android.widget.ImageView errorMsgButton;
    @NonNull
    public final android.widget.LinearLayout verificationCodeGroup;
    @NonNull
    public final android.widget.EditText verificationCodeInput;
    @NonNull
    public final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton submitButton;

    private long mDirtyFlags = -1L;

    public OctopusFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private OctopusFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.infoTitle = (android.widget.TextView) bindings[1];
        this.tutorialButton = (android.widget.TextView) bindings[2];
        this.octopusNumberInput = (android.widget.EditText) bindings[3];
        this.inputUnderline = (android.view.View) bindings[4];
        this.errorMsgButton = (android.widget.ImageView) bindings[5];
        this.verificationCodeGroup = (android.widget.LinearLayout) bindings[6];
        this.verificationCodeInput = (android.widget.EditText) bindings[7];
        this.submitButton = (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static OctopusFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OctopusFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.view_ls_octopus_form, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static OctopusFormBinding bind(@NonNull View view) {
        return new OctopusFormBinding(DataBindingUtil.getDefaultComponent(), view);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
